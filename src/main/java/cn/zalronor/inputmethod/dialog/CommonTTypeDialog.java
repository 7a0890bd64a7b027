/*
 * A RectangleDialog that shows the dialog_t_type layout. Each factory packs a different mix of
 * title, image id and either plain or styled content into the argument bundle. Content goes under
 * content for a String and under spannable_string for a MySpannableString.
 */
package cn.zalronor.inputmethod.dialog;

import android.os.Bundle;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.MySpannableString;

/**
 * T型弹窗
 */
public class CommonTTypeDialog extends RectangleDialog {

    /**
     * Delegates with an empty title, which resolves to the (String, String) overload.
     */
    public static CommonTTypeDialog newInstance(String content) {
        return newInstance("", content);
    }


    /**
     * Used by AgreementAlert.showAlertForZhouqixian to show the agreement text with its clickable
     * links.
     */
    public static CommonTTypeDialog newInstance(String title, MySpannableString spannableString) {

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("spannable_string", spannableString);
        CommonTTypeDialog CommonTTypeDialog = new CommonTTypeDialog();
        CommonTTypeDialog.setArguments(bundle);
        return CommonTTypeDialog;
    }


    /**
     * Like the title-and-text form, but also stores an image id.
     */
    public static CommonTTypeDialog newInstance(String title, int imageId, MySpannableString spannableString) {

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("imageId", imageId);
        bundle.putSerializable("spannable_string", spannableString);
        CommonTTypeDialog CommonTTypeDialog = new CommonTTypeDialog();
        CommonTTypeDialog.setArguments(bundle);
        return CommonTTypeDialog;
    }


    /**
     * Plain-text variant that stores no image id.
     */
    public static CommonTTypeDialog newInstance(String title, String content) {

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        CommonTTypeDialog CommonTTypeDialog = new CommonTTypeDialog();
        CommonTTypeDialog.setArguments(bundle);
        return CommonTTypeDialog;
    }

    /**
     * Stores the same three keys as the (String, int, MySpannableString) overload, except that the
     * text is plain.
     */
    public static CommonTTypeDialog newInstance(String title, int imageId, String content) {

        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("imageId", imageId);
        bundle.putString("title", title);
        CommonTTypeDialog CommonTTypeDialog = new CommonTTypeDialog();
        CommonTTypeDialog.setArguments(bundle);
        return CommonTTypeDialog;
    }


    @Override
    public int intLayoutId() {
        return R.layout.dialog_t_type;
    }
}
