/*
 * Hands a picture file's absolute path to ShareHelper for sending. A null file stops early with a
 * toast.
 */
package cn.zalronor.inputmethod.utils;

import android.content.Context;

import cn.zalronor.inputmethod.helper.ShareHelper;

import java.io.File;

public class ShareUtil {
    /** Sends the picture file to a WeChat chat. */
    public static void shareFile(Context context, File file) {
        if (file == null) {
            MyUtils.showToast(context, "图片获取失败");
            return;
        }
        ShareHelper.shareWeChatWithPicPath(context, file.getAbsolutePath());
    }
}
