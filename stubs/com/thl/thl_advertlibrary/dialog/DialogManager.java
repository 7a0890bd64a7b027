// Replacement for the ad SDK's dialog manager: the second agreement prompt after a refusal (read again / leave).
package com.thl.thl_advertlibrary.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public class DialogManager {

    public interface OnConfirmListener {
        void confirm();

        void cancel();
    }

    public static void showAgreement(Activity activity, OnConfirmListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("您需要同意《用户协议》和《隐私政策》后才能使用本应用。")
                .setCancelable(false)
                .setPositiveButton("查看协议", (d, w) -> listener.confirm())
                .setNegativeButton("退出应用", (d, w) -> listener.cancel())
                .show();
    }
}
