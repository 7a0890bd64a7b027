/*
 * Holds the fields for every login kind in one bean. fastjson leaves unset String fields out of
 * the JSON, while userType is always written, as 0 if never set.
 */
package cn.zalronor.inputmethod.bean.request;

/**
 * userType 1 = phone, 2 = WeChat, 3 = QQ.
 */
public class LoginRequestBean extends UserRequestBean {
    private int userType;
    private String mobile;
    private String code;
    private String openid;
    private String nickname;
    private String avatar;

    /**
     * Read by fastjson when the bean is serialized. Removing a getter drops that field from the
     * sent JSON.
     */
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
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
}
