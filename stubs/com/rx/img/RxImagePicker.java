// Replacement for the Rx image picker: MediaSelector's system picker, the chosen images emitted as one list.
package com.rx.img;

import androidx.fragment.app.Fragment;

import com.cmcy.medialib.utils.MediaSelector;
import com.rx.img.bean.Image;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxImagePicker {
    private boolean mSingle, mShowCamera;

    public static RxImagePicker with() {
        return new RxImagePicker();
    }

    public RxImagePicker single(boolean single) { mSingle = single; return this; }

    public RxImagePicker showCamera(boolean show) { mShowCamera = show; return this; }

    public Observable<List<Image>> start(Fragment fragment) {
        return Observable.create(emitter -> MediaSelector.get(fragment.requireActivity())
                .showCamera(mShowCamera)
                .setSelectMode(mSingle ? MediaSelector.MODE_SINGLE : MediaSelector.MODE_MULTI)
                .setMediaType(1)
                .setListener(paths -> {
                    List<Image> images = new ArrayList<>();
                    for (String path : paths) images.add(new Image(path));
                    emitter.onNext(images);
                    emitter.onComplete();
                }).jump());
    }
}
