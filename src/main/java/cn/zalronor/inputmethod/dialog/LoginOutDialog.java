/*
 * MyDialog variant that only swaps in the dialog_login_out layout; both factories store their
 * values under the same keys MyDialog reads in onCreate, so all binding and button handling is
 * inherited.
 */
package cn.zalronor.inputmethod.dialog;

import android.os.Bundle;

import cn.zalronor.inputmethod.R;

/**
 * @description: 提示框
 */

public class LoginOutDialog extends MyDialog {

    /**
     * No image id is stored here, so MyDialog reads imageId as 0.
     */
    public static LoginOutDialog newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString("title",title);
        args.putString("content", content);
        LoginOutDialog dialog = new LoginOutDialog();
        dialog.setArguments(args);
        return dialog;
    }


    public static LoginOutDialog newInstance(int imageId, String message) {
        Bundle args = new Bundle();
        args.putString("content", message);
        args.putInt("imageId", imageId);
        LoginOutDialog dialog = new LoginOutDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public int intLayoutId() {
        return R.layout.dialog_login_out;
    }

}
