// Replacement for the H5 library's banner click handler: mini-program and in-app adverts go to the app's callback, others open their link.
package cn.sqcat.h5lib.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class BannerUtils {
    public static final String TYPE_INNER = "inner", TYPE_MINI_PROGRAM = "miniprogram";
    private static final BannerUtils INSTANCE = new BannerUtils();

    public static BannerUtils get() {
        return INSTANCE;
    }

    /**
     * advertType inner: param1 is an in-app page; miniprogram: param1 original id, param2 user name, param3 path;
     * otherwise param1 is a web link. The web page asks for the user through jsFunction, which only the H5 tab serves.
     */
    public void clickBanner(View banner, Activity activity, String advertType, String userId, String param1,
                            String param2, String param3, String jsFunction, BannerInnerPageCallBack callBack) {
        if (TYPE_INNER.equals(advertType)) {
            callBack.goInnerPage(param1);
        } else if (TYPE_MINI_PROGRAM.equals(advertType)) {
            callBack.toSmallProgram(activity, param1, param2, param3);
        } else if (param1 != null && !param1.isEmpty()) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(param1)));
        }
    }
}
