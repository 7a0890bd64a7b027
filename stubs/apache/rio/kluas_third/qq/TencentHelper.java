// Stand-in for QQ sign-in and share: with no QQ SDK here every call answers failure ("not installed" when QQ is absent).
package apache.rio.kluas_third.qq;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class TencentHelper {
    private static final String QQ = "com.tencent.mobileqq";

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void toTencentlogin(Context context, TencentListener listener) {
        listener.onFailed(new Exception(isAppInstalled(context, QQ) ? "QQ登录不可用" : "未安装QQ"));
    }

    public static void toTencentShare(Context context, TencentListener listener, Bundle params) {
        listener.onFailed(new Exception(isAppInstalled(context, QQ) ? "QQ分享不可用" : "未安装QQ"));
    }
}
