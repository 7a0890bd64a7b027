package cn.privitor.watermark.listener;

/**
 * Reports a save result; success gives both the local path and a URL.
 */
public interface SaveFileCallback {

    void onSuccess(String filepath, String url);
    void onFailed(String filepath);
}
