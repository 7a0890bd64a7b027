/*
 * Uses RectangleDialog's logic with its own layout; only the factory and the layout id differ.
 */
package cn.zalronor.inputmethod.dialog;

import android.os.Bundle;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.MySpannableString;

/**
 * Agreement prompt with an image and the two buttons stacked one above the other.
 */
public class UpDownButtonDialog extends RectangleDialog {

    /**
     * No content key is set, so the text comes only from spannableString, whose ClickText spans
     * become tappable in RectangleDialog; a null spannable leaves the text empty.
     */
    public static UpDownButtonDialog newInstance(String title, int imageId, MySpannableString spannableString) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("imageId", imageId);
        bundle.putSerializable("spannable_string", spannableString);
        UpDownButtonDialog dialog = new UpDownButtonDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_up_down_button;
    }
}
