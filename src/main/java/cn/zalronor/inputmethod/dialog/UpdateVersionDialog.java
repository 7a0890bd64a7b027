/*
 * Uses RectangleDialog's logic with its own layout; only the factory and the layout id differ.
 */
package cn.zalronor.inputmethod.dialog;

import android.os.Bundle;

import cn.zalronor.inputmethod.R;

/**
 * New-version prompt: title, image and the update message.
 */
public class UpdateVersionDialog extends RectangleDialog {

    /**
     * No spannable_string is set, so content is shown as plain text; imageId 0 hides the image.
     */
    public static UpdateVersionDialog newInstance(String title, int imageId, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("imageId", imageId);
        bundle.putString("content", content);
        UpdateVersionDialog dialog = new UpdateVersionDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_update_version;
    }
}
