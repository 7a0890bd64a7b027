// Stand-in for the WeChat wrapper's result handling: a paid PayResp answers success; sign-in (needs WeChat's servers) and every other answer fail.
package apache.rio.kluas_third.wx.net;

import apache.rio.kluas_third.wx.WXchatListener;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WxMgr {

    public static void handlerResp(BaseResp resp, WXchatListener listener) {
        if (resp == null) {
            listener.onFailed(new Exception("微信无响应"));
        } else if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            listener.onFailed(new Exception(resp.errStr != null ? resp.errStr
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消" : "操作失败"));
        } else if (resp instanceof PayResp) {
            listener.onSuccess("支付成功");
        } else {
            listener.onFailed(new Exception("微信登录不可用"));
        }
    }
}
