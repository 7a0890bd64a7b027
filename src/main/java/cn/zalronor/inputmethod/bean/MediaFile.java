/*
 * Pairs a media file's path with its thumbnail path. Both are set once in the constructor and have
 * no setters.
 */
package cn.zalronor.inputmethod.bean;

public class MediaFile {
    private String path;
    private String thumbPath;

    public MediaFile(String path, String thumbPath) {
        this.path = path;
        this.thumbPath = thumbPath;
    }

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return thumbPath;
    }
}
