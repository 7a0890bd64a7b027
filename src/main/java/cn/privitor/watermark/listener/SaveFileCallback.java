package cn.privitor.watermark.listener;

/**
 * Reports a save result; success gives the source path and the path it was saved to, failure the
 * reason.
 */
public interface SaveFileCallback {

    void onSuccess(String sourcePath, String savePath);
    void onFailed(String error);
}
