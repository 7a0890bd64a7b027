/*
 * Holds hand-run checks rather than runner-driven tests: an AES round trip through MyUtils, an
 * external-storage file lookup and a download listener that logs finished tasks. Results appear
 * only in the log or console, and nothing asserts or throws on failure. main runs just the empty
 * Base64 check before printing a greeting.
 */
package cn.zalronor.inputmethod.test;

import android.content.Context;
import android.os.Environment;

import cn.zalronor.inputmethod.utils.MyUtils;

import com.blankj.utilcode.util.LogUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;

public class SimpleTest {

    /**
     * Download listener whose only non-empty callback is completed, which logs the task tag;
     * pending, progress, errors, retries and the rest are ignored, so a failed download leaves no
     * trace here.
     */
    final FileDownloadListener queueTarget = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void completed(BaseDownloadTask task) {
            LogUtils.d("thl  aaa 已经完成:" + task.getTag());
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {

        }

        @Override
        protected void warn(BaseDownloadTask task) {

        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
        }
    };

    /**
     * Encrypts a sample string, decrypts the result and logs success only when the round trip
     * returns the exact input; getPasswordOfAES is called first and its return value is discarded.
     */
    public void test_MyUtils_encryptString_decryptString() {
        MyUtils.getPasswordOfAES();
        String beforeToEncryption = "欢迎来到chacuo.net";
        String encryptionString = MyUtils.encryptString(beforeToEncryption);
        String decryptionString = MyUtils.decryptString(encryptionString);
        LogUtils.d("test", "AESEncrypUtil is  " + encryptionString);
        if (beforeToEncryption.equals(decryptionString)) {
            LogUtils.d("test", "AES is Successful");
        }
    }

    public void test(Context context) {
    }

    public static void main(String[] args) {
        test_base64();
        System.out.println("Hello World!");
    }

    public static void testUnException() {
        String temp = null;
        temp.startsWith("");
    }

    public static void testVoice() {
        // Builds an absolute path to a fixed recording under the external storage root and logs
        // only when that file is absent.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() +  "/recorder/wav/20200521021009.wav";
        File mediaStorageDir = new File(path);
        if (!mediaStorageDir.exists()) {
            LogUtils.d("thl ccc file is not exit" + path);
        }
    }

    public static void test_base64() {
    }
}
