/*
 * Copies one file to another path on a background thread and reports the outcome on the main
 * thread through SaveFileCallback. Call execute with the source path first and the destination
 * second. The copy is refused, with a message kept in errorMsg, when either path is empty or the
 * source is missing, not a regular file or unreadable. Otherwise any missing destination folders
 * are created and the bytes are copied, replacing an existing destination file.
 */
package cn.privitor.watermark.utils;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import cn.privitor.watermark.listener.SaveFileCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class SaveFileTask extends AsyncTask<String,Void,Boolean> {
    private static final int SOURCE = 0;
    private static final int DEST = 1;
    private SaveFileCallback callback;
    private String srcPath;
    private String savePath;
    private String errorMsg;
	
	public SaveFileTask(SaveFileCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected Boolean doInBackground(String... paths) {
        // At least two strings are required, and these reads happen before the try.
        srcPath = paths[SOURCE];
        savePath = paths[DEST];
        boolean copySuccess = false;
        try {
            if (TextUtils.isEmpty(srcPath)) {
                errorMsg = "copyFile:  oldFile path is empty.";
                Log.e("--SaveFileTask--", "copyFile:  oldFile path is empty.");
                return copySuccess;
            }
            if (TextUtils.isEmpty(savePath)) {
                errorMsg = "copyFile:  saveFile path is empty.";
                Log.e("--SaveFileTask--", "copyFile:  saveFile path is empty.");
                return copySuccess;
            }
            File oldFile = new File(srcPath);
            if (!oldFile.exists()) {
                errorMsg = "copyFile:  oldFile not exist.";
                Log.e("--SaveFileTask--", "copyFile:  oldFile not exist.");
                return copySuccess;
            }
            if (!oldFile.isFile()) {
                errorMsg = "copyFile:  oldFile not file.";
                Log.e("--SaveFileTask--", "copyFile:  oldFile not file.");
                return copySuccess;
            }
            if (!oldFile.canRead()) {
                errorMsg = "copyFile:  oldFile cannot read.";
                Log.e("--SaveFileTask--", "copyFile:  oldFile cannot read.");
                return copySuccess;
            }

            File parentFile = new File(savePath).getParentFile();
            if (!parentFile.exists()) {
                // 如果文件夹不存在，则创建新的的文件夹
                parentFile.mkdirs();
            }

            // 读取原文件
            FileInputStream fis = new FileInputStream(srcPath);
            FileOutputStream fos = new FileOutputStream(savePath);
            // read fills up to 1024 bytes and returns the count, so only len bytes are written
            // each time: a 2500-byte file goes as 1024, 1024 and 452, then -1 ends the loop.
            byte[] bs = new byte[1024];
            int len = 0;
            while ((len = fis.read(bs)) != -1) {
                fos.write(bs, 0, len);
            }
            fis.close();
            fos.flush();
            fos.close();
            copySuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            // getMessage can be null, in which case onFailed receives null.
            errorMsg = e.getMessage();
            Log.e("--SaveFileTask--", "error :" + errorMsg);
        }
        return copySuccess;
    }

    @Override
    protected void onPostExecute(Boolean copySuccess) {
        // Runs on the main thread and reads the fields set in doInBackground; without a callback
        // the result is dropped.
        if (callback != null) {
            if (copySuccess) {
                callback.onSuccess(srcPath,savePath);
            } else {
                callback.onFailed(errorMsg);
            }
        }
    }
}
