// Stand-in for WeChat billing and sign-in: pay answers failed (ERR_COMM) unless a test's own call to setPayErrCode sets another answer; login answers failure/"not installed".
package apache.rio.kluas_third.wx.net;

import android.app.Activity;
import android.content.Context;

import apache.rio.kluas_third.qq.TencentHelper;
import apache.rio.kluas_third.wx.WXchatListener;
import apache.rio.kluas_third.wx.bean.WxPayBean;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WxRequest {
    private static int payErrCode = BaseResp.ErrCode.ERR_COMM;

    /** For tests only: the errCode the next payments answer with. */
    public static void setPayErrCode(int errCode) {
        payErrCode = errCode;
    }

    public static void goPay(Activity activity, WxPayBean bean, WXchatListener listener) {
        PayResp resp = new PayResp();
        resp.prepayId = bean.getPrepayid();
        resp.errCode = payErrCode;
        resp.errStr = payErrCode == BaseResp.ErrCode.ERR_OK ? null : "支付失败";
        WxMgr.handlerResp(resp, listener);
    }

    public static void goLogin(Context context, WXchatListener listener) {
        listener.onFailed(new Exception(TencentHelper.isAppInstalled(context, "com.tencent.mm") ? "微信登录不可用" : "未安装微信客户端"));
    }
}
