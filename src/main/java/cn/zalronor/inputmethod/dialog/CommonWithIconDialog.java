/*
 * A MyDialog that shows the dialog_common layout, built from factories that put a title, an image
 * id and content text into the argument bundle.
 */
package cn.zalronor.inputmethod.dialog;

import android.os.Bundle;

import cn.zalronor.inputmethod.R;

public class CommonWithIconDialog extends MyDialog {

    public static CommonWithIconDialog newInstance(String title, int imageId, String content) {

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("imageId", imageId);
        bundle.putString("content", content);
        CommonWithIconDialog CommonWithIconDialog = new CommonWithIconDialog();
        CommonWithIconDialog.setArguments(bundle);
        return CommonWithIconDialog;
    }


    /**
     * Same as the three-argument factory but without a title key.
     */
    public static CommonWithIconDialog newInstance(int imageId, String content) {

        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("imageId", imageId);
        CommonWithIconDialog CommonWithIconDialog = new CommonWithIconDialog();
        CommonWithIconDialog.setArguments(bundle);
        return CommonWithIconDialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_common;
    }
}
