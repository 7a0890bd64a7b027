// Replacement for the H5 library's banner click handler: clicks reach it only for adverts, and no advert is configured.
package cn.sqcat.h5lib.util;

import android.app.Activity;
import android.view.View;

public class BannerUtils {
    private static final BannerUtils INSTANCE = new BannerUtils();

    public static BannerUtils get() {
        return INSTANCE;
    }

    public void clickBanner(View banner, Activity activity, String advertType, String userId, String param1,
                            String param2, String param3, String jsFunction, BannerInnerPageCallBack callBack) {
    }
}
