/*
 * Dialog subclass whose factories put the title, content and image id strings or values into the
 * fragment's argument Bundle under fixed keys, where they survive recreation; intLayoutId names
 * the layout resource.
 */
package cn.zalronor.inputmethod.dialog;

import android.os.Bundle;

import cn.zalronor.inputmethod.R;

public class VipHintDialog extends RectangleDialog {

    public static VipHintDialog newInstance(String title, int imageId, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        VipHintDialog vipHintDialog = new VipHintDialog();
        vipHintDialog.setArguments(bundle);
        return vipHintDialog;
    }

    /**
     * This form sets no "title" key.
     */
    public static VipHintDialog newInstance(int imageId, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("imageId", imageId);
        VipHintDialog vipHintDialog = new VipHintDialog();
        vipHintDialog.setArguments(bundle);
        return vipHintDialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_vip_hint;
    }
}
