/*
 * File helpers for the app's storage, with saveFile as the single stream-copy routine that
 * copyFile, saveRawFile and download build on. The two URL methods run the blocking Glide download
 * on a new thread and copy the cached file into either the picture folder or the cache folder.
 * They then return to the UI thread to show a toast or share. Failures surface as null paths or
 * false, except in saveFile and copyFile, which throw IOException.
 */
package cn.zalronor.inputmethod.utils;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import cn.zalronor.inputmethod.helper.ShareHelper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /** The app's external files folder (internal when there is none) plus subPath, created. */
    public static String getExternalStorageCachePath(Context context, String subPath) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, subPath);
        dir.mkdirs();
        return root.getAbsolutePath() + subPath;
    }

    public static File saveFile(InputStream in, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // The caller's stream is declared as a resource too, so it is closed here on success or
        // failure; callers hand over ownership. An existing file at path is truncated and
        // rewritten.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    /** Copies src to dest; an existing dest is kept unless overwrite. */
    public static void copyFile(String src, String dest, boolean overwrite) throws IOException {
        // With overwrite false, an existing destination returns silently, with no sign that
        // nothing was copied.
        if (!overwrite && new File(dest).exists()) {
            return;
        }
        // The input stream is opened here and closed by saveFile.
        saveFile(new FileInputStream(src), dest);
    }

    public static boolean deleteFile(String path) {
        // False for a null path, a missing file or a failed delete.
        return path != null && new File(path).delete();
    }

    /** Tells the media store about the file so galleries show it. */
    public static void refreshDCIM(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /** Copies a raw resource to the cache folder and gives its path. */
    public static String saveRawFile(Context context, int rawId) {
        // The file name comes from the resource's entry name, so repeated calls for one id rewrite
        // the same path. The ".mp3" suffix is added whatever the resource holds.
        String path = MyCommonUtils.getCachePath(context) + context.getResources().getResourceEntryName(rawId) + ".mp3";
        try {
            saveFile(context.getResources().openRawResource(rawId), path);
        } catch (IOException e) {
            return null;
        }
        return path;
    }

    /** Downloads the picture into the app's picture folder and shows it in the gallery. */
    public static void saveImageFromUrl(final Activity activity, final String url) {
        // download blocks on Glide, so it must stay off the main thread; the toast is posted back
        // with runOnUiThread.
        new Thread(() -> {
            String path = download(activity, url, MyCommonUtils.getCameraPath(activity));
            if (path != null) {
                // Only a successful copy is announced to the media scanner.
                refreshDCIM(activity, new File(path));
            }
            activity.runOnUiThread(() -> Toast.makeText(activity, path != null ? "图片已保存至系统相册" : "图片保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }

    /** Downloads the picture, then shares it through shareHelper to moments (SEND_PYQ_TYPE) or a chat. */
    public static void shareImagePathFromUrl(final Activity activity, final String url, final ShareHelper shareHelper, final int type) {
        new Thread(() -> {
            String path = download(activity, url, MyCommonUtils.getCachePath(activity));
            // setMediaInfo and the share calls run on the UI thread, after the download has
            // finished.
            activity.runOnUiThread(() -> {
                if (path == null) {
                    Toast.makeText(activity, "图片获取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                shareHelper.setMediaInfo(ShareHelper.IMG_TYPE, path);
                if (type == ShareHelper.SEND_PYQ_TYPE) {
                    shareHelper.shareImageToPYQ(activity);
                } else {
                    shareHelper.shareImageToWX(activity);
                }
            });
        }).start();
    }

    /** Blocking: the picture at url copied into dir, null on failure. */
    private static String download(Context context, String url, String dir) {
        try {
            // submit().get() waits for Glide's download into its own cache. The application
            // context keeps the request from being tied to the activity's lifecycle.
            File cached = Glide.with(context.getApplicationContext()).downloadOnly().load(url).submit().get();
            // The copy gets a millisecond-time name appended directly to dir, so dir is expected
            // to end with a separator.
            String path = dir + System.currentTimeMillis() + ".jpeg";
            copyFile(cached.getAbsolutePath(), path, true);
            return path;
        } catch (Exception e) {
            return null;
        }
    }
}
