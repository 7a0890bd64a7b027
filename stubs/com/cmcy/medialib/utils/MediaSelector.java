// Replacement for the media picker: the system picker (ACTION_GET_CONTENT) chooses the files, copied to app cache and handed back as paths.
package com.cmcy.medialib.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MediaSelector {
    public static final int MODE_SINGLE = 0, MODE_MULTI = 1;

    public interface MediaSelectorListener {
        void onMediaResult(ArrayList<String> paths);
    }

    private final FragmentActivity mActivity;
    private boolean mShowCamera;
    private int mSelectMode = MODE_SINGLE, mMediaType = 1, mMaxCount = 9, mMinCount = 1;
    private MediaSelectorListener mListener;

    private MediaSelector(FragmentActivity activity) {
        mActivity = activity;
    }

    public static MediaSelector get(Context context) {
        return new MediaSelector((FragmentActivity) context);
    }

    /** The system picker offers its own camera source; the flag is kept. */
    public MediaSelector showCamera(boolean show) { mShowCamera = show; return this; }

    public MediaSelector setSelectMode(int mode) { mSelectMode = mode; return this; }

    /** 1 = images, otherwise videos. */
    public MediaSelector setMediaType(int type) { mMediaType = type; return this; }

    public MediaSelector setMaxCount(int count) { mMaxCount = count; return this; }

    public MediaSelector setMinCount(int count) { mMinCount = count; return this; }

    public MediaSelector setListener(MediaSelectorListener listener) { mListener = listener; return this; }

    /** Opens the picker; the listener gets the paths only when the user chose an allowed number of files. */
    public void jump() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mMediaType == 1 ? "image/*" : "video/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mSelectMode == MODE_MULTI && mMaxCount > 1);
        PickFragment fragment = new PickFragment();
        fragment.intent = intent;
        fragment.callback = this::onResult;
        mActivity.getSupportFragmentManager().beginTransaction().add(fragment, "media_selector").commitAllowingStateLoss();
    }

    private void onResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) return;
        if (mSelectMode == MODE_SINGLE) {
            uris = uris.subList(0, 1);
        } else if (uris.size() < mMinCount || uris.size() > mMaxCount) {
            Toast.makeText(mActivity, mMinCount == mMaxCount ? "请选择" + mMinCount + "个文件"
                    : "请选择" + mMinCount + "到" + mMaxCount + "个文件", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        try {
            for (Uri uri : uris) paths.add(toPath(uri));
        } catch (Exception e) {
            Toast.makeText(mActivity, "读取文件失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mListener != null) mListener.onMediaResult(paths);
    }

    /** file: Uris give their path; content is copied into the app's cache. */
    private String toPath(Uri uri) throws Exception {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        ContentResolver resolver = mActivity.getContentResolver();
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File dir = new File(mActivity.getCacheDir(), "media_selector");
        dir.mkdirs();
        File file = File.createTempFile("media", "." + (ext == null ? (mMediaType == 1 ? "jpg" : "mp4") : ext), dir);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file.getAbsolutePath();
    }

    /** Headless fragment that starts the picker and passes on its result. */
    public static class PickFragment extends Fragment {
        Intent intent;
        Callback callback;

        interface Callback {
            void onResult(Intent data);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                startActivityForResult(intent, 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode == Activity.RESULT_OK && data != null && callback != null) callback.onResult(data);
        }
    }
}
