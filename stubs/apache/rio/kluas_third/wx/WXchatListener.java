// Replacement for the WeChat wrapper's listener.
package apache.rio.kluas_third.wx;

import apache.rio.kluas_third.wx.bean.WXUserInfo;

public abstract class WXchatListener {
    public abstract void onFailed(Exception e);

    public void onSuccess(String msg) {
    }

    public void onLoginSuccess(WXUserInfo user) {
    }
}
