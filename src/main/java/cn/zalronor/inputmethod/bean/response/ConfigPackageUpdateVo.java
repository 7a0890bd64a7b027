/*
 * Has no getters or setters, so renaming a field breaks its match with the reply's keys.
 */
package cn.zalronor.inputmethod.bean.response;

/**
 * updateStatus 1 = a newer version (versionCode) exists; updateContent tells what changed.
 * UpdateManager reads the fields through Gson.
 */
public class ConfigPackageUpdateVo {
    private int versionCode;
    private String updateContent;
    private int updateStatus;
}
