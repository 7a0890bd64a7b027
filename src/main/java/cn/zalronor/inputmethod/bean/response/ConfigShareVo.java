/*
 * Holds the share settings kept in MyApplication.configShareVo. It has only getters, so fields are
 * filled by matching names, and a key missing from the reply leaves its field null.
 */
package cn.zalronor.inputmethod.bean.response;

public class ConfigShareVo {
    private String title;
    private String description;
    private String url;
    private String icon;
    private String shareContent;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getShareContent() {
        return shareContent;
    }
}
