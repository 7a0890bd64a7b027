package cn.zalronor.inputmethod.bean.response;

/**
 * updateStatus 1 = a newer version (versionCode) exists; updateContent tells what changed.
 */
public class ConfigPackageUpdateVo {
    private int versionCode;
    private String versionName;
    private String updateContent;
    private int forceUpdate;
    private int updateStatus;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }
}
