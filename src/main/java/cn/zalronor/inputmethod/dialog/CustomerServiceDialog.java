/*
 * A MyDialog for the dialog_service layout. Its two factories store the image id and content, and
 * optionally a title, in the argument bundle.
 */
package cn.zalronor.inputmethod.dialog;

import android.os.Bundle;

import cn.zalronor.inputmethod.R;

/**
 * 联系客服弹窗
 */
public class CustomerServiceDialog extends MyDialog {

    /**
     * Stores all three keys: title, imageId and content.
     */
    public static CustomerServiceDialog newInstance(String title, int imageId, String content) {

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("imageId", imageId);
        bundle.putString("content", content);
        CustomerServiceDialog CustomerServiceDialog = new CustomerServiceDialog();
        CustomerServiceDialog.setArguments(bundle);
        return CustomerServiceDialog;
    }


    /**
     * Leaves out the title key, so only imageId and content are set.
     */
    public static CustomerServiceDialog newInstance(int imageId, String content) {

        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("imageId", imageId);
        CustomerServiceDialog CustomerServiceDialog = new CustomerServiceDialog();
        CustomerServiceDialog.setArguments(bundle);
        return CustomerServiceDialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_service;
    }
}
