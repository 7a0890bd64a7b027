// Replacement for the QQ SDK wrapper's user profile.
package apache.rio.kluas_third.qq.bean;

public class QQUserInfo {
    private String openId;
    private String nickname;
    private String figureurl;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl() {
        return figureurl;
    }

}
