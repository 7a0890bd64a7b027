/*
 * Holds the profile the business server returns from appStart, login and getUserInfo.
 * MethodsRequest reads userId and token from the instance kept in MyApplication.userInfo and adds
 * both to every request body. The getters and setters also serve fastjson, which toString uses.
 */
package cn.zalronor.inputmethod.bean.response;

import com.alibaba.fastjson.JSONObject;

/**
 * userType: -1 visitor, 1 phone, 2 WeChat, 3 QQ. vip 1 = member until vipExpireDate
 * ("yyyy-MM-dd HH:mm:ss").
 */
public class UserVo {
    private long userId;
    /**
     * While this object is MyApplication.userInfo, this value and userId are added to every
     * business-server request body.
     */
    private String token;
    private int userType;
    private String mobile;
    private String nickname;
    private String avatar;
    private int vip;
    private String vipExpireDate;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getVipExpireDate() {
        return vipExpireDate;
    }

    public void setVipExpireDate(String vipExpireDate) {
        this.vipExpireDate = vipExpireDate;
    }

    /**
     * JSON with the field names as keys: it is stored and read back with Gson.
     */
    @Override
    public String toString() {
        // fastjson reads the public getters, so a field added without a getter would be missing
        // from this text.
        return JSONObject.toJSONString(this);
    }
}
