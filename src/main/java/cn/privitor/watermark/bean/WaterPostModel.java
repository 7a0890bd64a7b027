/*
 * Plain holder of four string fields, category ID, mark file, creator name and creator ID, with a
 * getter and setter for each and no logic.
 */
package cn.privitor.watermark.bean;

public class WaterPostModel {

    /**
     * F_ItemId 表分类ID
     * F_MarkFile 文件
     * CreateUserName 添加用户名
     * F_CreateUserId 添加用户ID
     */

    private String F_ItemId;
    private String F_MarkFile;
    /**
     * Unlike its neighbours, this field has no F_ prefix, so a serializer that uses field names
     * writes the key without one.
     */
    private String CreateUserName;
    private String F_CreateUserId;

    public String getF_ItemId() {
        return F_ItemId;
    }

    public void setF_ItemId(String f_ItemId) {
        F_ItemId = f_ItemId;
    }

    public String getF_MarkFile() {
        return F_MarkFile;
    }

    public void setF_MarkFile(String f_MarkFile) {
        F_MarkFile = f_MarkFile;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getF_CreateUserId() {
        return F_CreateUserId;
    }

    public void setF_CreateUserId(String f_CreateUserId) {
        F_CreateUserId = f_CreateUserId;
    }


}
