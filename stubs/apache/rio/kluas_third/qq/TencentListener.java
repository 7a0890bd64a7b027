// Replacement for the QQ SDK wrapper's listener.
package apache.rio.kluas_third.qq;

import apache.rio.kluas_third.qq.bean.QQUserInfo;

public abstract class TencentListener {
    public abstract void onFailed(Exception e);

    public void onSuccess(String response) {
    }

    public void onLoginSuccess(QQUserInfo user, String openId) {
    }
}
