// Replacement for the H5 library's banner callback: the app handles in-app pages and WeChat mini programs.
package cn.sqcat.h5lib.util;

import android.content.Context;

public interface BannerInnerPageCallBack {
    void goInnerPage(String url);

    void toSmallProgram(Context context, String original_id, String userName, String path);
}
