/*
 * Shows a list dialog for choosing a playback countdown, with a themed custom title and a rounded
 * window background, and passes the tapped item to the caller's listener.
 */
package cn.zalronor.inputmethod.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.utils.GraphicUtils;

public class SpanTimeAlertHelper {

    public void showSpanTimeAlert(Context mContext, DialogInterface.OnClickListener listener) {
        // Each item's index equals its countdown in seconds: tapping "2秒" passes which = 2 to the
        // listener, and index 0 means no countdown.
        String[] list = new String[]{"无倒计时", "1秒", "2秒", "3秒"};

        // 自定义标题
        TextView tv = new TextView(mContext);
        tv.setText("选择播放倒计时间");
        // Horizontal padding is given in raw pixels, while vertical padding goes through dp2px.
        tv.setPadding(10, GraphicUtils.dp2px(15f), 12, GraphicUtils.dp2px(12f));
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(mContext.getResources().getColor(R.color.colorTheme));
        tv.setTextColor(mContext.getResources().getColor(R.color.white));// 设置字体颜色
        tv.setTextSize(20);// 设置字体大小
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(tv);

        builder.setItems(list, listener);
        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();
        // The background drawable is applied to the window after show(); a setItems dialog
        // dismisses itself once an item is tapped.
        Window window = mAlertDialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_accent_30_white);

    }


}
