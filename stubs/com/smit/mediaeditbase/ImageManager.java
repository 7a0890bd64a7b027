// Replacement for the media-edit image loader: decodes an image file off the main thread (at most 2048 px a side) and reports on the main thread.
package com.smit.mediaeditbase;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ImageManager {
    private static final ImageManager INSTANCE = new ImageManager();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Set<OnImageStateChangeListener> mListeners = Collections.synchronizedSet(new HashSet<>());

    public interface OnImageStateChangeListener {
        /** bitmap and original: the decoded image. */
        void onDecodeSuccess(String imagePath, Bitmap bitmap, Bitmap original, Object payload);

        void onDecodeFail(String imagePath, String errorMessage, Object payload);
    }

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    /** sync: the decoding runs on its own thread either way. */
    public void loadImage(String imagePath, boolean sync, Object payload, OnImageStateChangeListener listener) {
        mListeners.add(listener);
        new Thread(() -> {
            Bitmap bitmap = null;
            if (imagePath != null) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, o);
                o.inSampleSize = 1;
                while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 2048) o.inSampleSize *= 2;
                o.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(imagePath, o);
            }
            Bitmap image = bitmap;
            mMain.post(() -> {
                if (!mListeners.contains(listener)) return;
                if (image != null) listener.onDecodeSuccess(imagePath, image, image, payload);
                else listener.onDecodeFail(imagePath, "cannot decode " + imagePath, payload);
            });
        }).start();
    }

    /** After this the listener hears nothing more. */
    public void releaseImage(Object payload, OnImageStateChangeListener listener) {
        mListeners.remove(listener);
    }
}
