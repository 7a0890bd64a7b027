/*
 * Template record that LitePal can store, with getters and setters for each column. toString
 * serializes it as JSON through Gson. The adapter reads F_ThumbUrl from it to build thumbnail
 * addresses.
 */
package cn.privitor.watermark.bean;

import com.google.gson.Gson;

import org.litepal.crud.LitePalSupport;

/**
 * Because it extends LitePalSupport, LitePal maps these fields to table columns and gives the
 * instance its save and delete calls.
 */
public class WaterModel extends LitePalSupport {

    /**
     * F_NeedPay	int
     * F_IsDefault	int	是否为默认值
     * F_SortCode	int	排序
     * F_Origin	int	模板来源
     * F_CreateUserId	string	添加人员
     * F_TempletId	string	模板ID
     * F_ItemId	string	分类ID
     * F_TempletCode	string	模板资源编号
     * F_TempletName	string	模板名称
     * F_MarkFileUrl	string	水印模板域名
     * F_DemoFileUrl	string	演示效果域名
     * F_DeleteMark	int	删除标志
     * F_EnabledMark	int	是否有效
     * F_CreateDate	string	创建时间
     * F_ModifyDate	string	修改时间
     * F_VersionCodeMin	int	最低版本号
     * F_VersionCodeMax	int	最大版本号
     * F_ThumbUrl	string	缩略图连接
     */

    private int F_NeedPay;
    /**
     * Field names are used as they stand both as Gson JSON keys and as LitePal columns, so
     * renaming a field changes the JSON output and the stored column.
     */
    private int F_IsDefault;
    private int F_SortCode;
    private int F_Origin;   // 模板来源     --是否为自定义模板
    private int F_VersionCodeMin;
    private int F_VersionCodeMax;
    private String F_CreateUserId;
    private String F_TempletId;   //水印模板ID
    private String F_ItemId;  // 分类ID
    private String F_TempletCode;
    private String F_TempletName;   //水印模板名称
    private int F_DeleteMark; // 删除标志
    private int F_EnabledMark;  // 是否有效
    private String F_CreateDate;
    private String F_ModifyDate;
    private String F_DemoFileUrl;   // 演示效果域名
    private String F_MarkFileUrl;  // 水印模板域名
    private String F_ThumbUrl;

    public int getF_NeedPay() {
        return F_NeedPay;
    }

    /**
     * Like setF_IsDefault, this returns this so calls can be chained. The other setters return
     * void.
     */
    public WaterModel setF_NeedPay(int f_NeedPay) {
        F_NeedPay = f_NeedPay;
        return this;
    }

    public int getF_IsDefault() {
        return F_IsDefault;
    }

    public WaterModel setF_IsDefault(int f_IsDefault) {
        F_IsDefault = f_IsDefault;
        return this;
    }

    public int getF_SortCode() {
        return F_SortCode;
    }

    public void setF_SortCode(int f_SortCode) {
        F_SortCode = f_SortCode;
    }

    public int getF_Origin() {
        return F_Origin;
    }

    public void setF_Origin(int f_Origin) {
        F_Origin = f_Origin;
    }

    public String getF_CreateUserId() {
        return F_CreateUserId;
    }

    public void setF_CreateUserId(String f_CreateUserId) {
        F_CreateUserId = f_CreateUserId;
    }

    public String getF_TempletId() {
        return F_TempletId;
    }

    public void setF_TempletId(String f_TempletId) {
        F_TempletId = f_TempletId;
    }

    public String getF_ItemId() {
        return F_ItemId;
    }

    public void setF_ItemId(String f_ItemId) {
        F_ItemId = f_ItemId;
    }

    public String getF_TempletCode() {
        return F_TempletCode;
    }

    public void setF_TempletCode(String f_TempletCode) {
        F_TempletCode = f_TempletCode;
    }

    public String getF_TempletName() {
        return F_TempletName;
    }

    public void setF_TempletName(String f_TempletName) {
        F_TempletName = f_TempletName;
    }

    public int getF_DeleteMark() {
        return F_DeleteMark;
    }

    public void setF_DeleteMark(int f_DeleteMark) {
        F_DeleteMark = f_DeleteMark;
    }

    public int getF_EnabledMark() {
        return F_EnabledMark;
    }

    public void setF_EnabledMark(int f_EnabledMark) {
        F_EnabledMark = f_EnabledMark;
    }

    public String getF_CreateDate() {
        return F_CreateDate;
    }

    public void setF_CreateDate(String f_CreateDate) {
        F_CreateDate = f_CreateDate;
    }

    public String getF_ModifyDate() {
        return F_ModifyDate;
    }

    public void setF_ModifyDate(String f_ModifyDate) {
        F_ModifyDate = f_ModifyDate;
    }

    public String getF_DemoFileUrl() {
        return F_DemoFileUrl;
    }

    public void setF_DemoFileUrl(String f_DemoFileUrl) {
        F_DemoFileUrl = f_DemoFileUrl;
    }

    public String getF_MarkFileUrl() {
        return F_MarkFileUrl;
    }

    public void setF_MarkFileUrl(String f_MarkFileUrl) {
        F_MarkFileUrl = f_MarkFileUrl;
    }

    public int getF_VersionCodeMin() {
        return F_VersionCodeMin;
    }

    public void setF_VersionCodeMin(int f_VersionCodeMin) {
        F_VersionCodeMin = f_VersionCodeMin;
    }

    public int getF_VersionCodeMax() {
        return F_VersionCodeMax;
    }

    public void setF_VersionCodeMax(int f_VersionCodeMax) {
        F_VersionCodeMax = f_VersionCodeMax;
    }

    /**
     * 获取水印预览链接地址
     *
     * @return String
     */
    public String getF_ThumbUrl() {
        // The adapter appends this value directly to the watermark base URL, so it holds a path
        // relative to that base.
        return F_ThumbUrl;
    }

    /**
     * 设置水印预览链接地址
     *
     * @param f_ThumbUrl String
     */
    public void setF_ThumbUrl(String f_ThumbUrl) {
        F_ThumbUrl = f_ThumbUrl;
    }

    @Override
    public String toString() {
        // A new Gson is built on every call. Keys match the declared field names exactly,
        // including the F_ prefix.
        return new Gson().toJson(this);
    }
}
