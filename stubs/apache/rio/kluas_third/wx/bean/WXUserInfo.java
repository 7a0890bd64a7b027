// Replacement for the WeChat wrapper's user profile.
package apache.rio.kluas_third.wx.bean;

public class WXUserInfo {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

}
