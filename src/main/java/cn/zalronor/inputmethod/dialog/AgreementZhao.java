/*
 * A RectangleDialog that shows the dialog_agreement_zou layout. Its factories differ only in which
 * of the keys title, imageId, spannable_string and content they put into the argument bundle for
 * the dialog to read.
 */
package cn.zalronor.inputmethod.dialog;

import android.os.Bundle;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.MySpannableString;

/**
 * 隐私协议弹窗
 */
public class AgreementZhao   extends RectangleDialog{
    /**
     * Stores only the styled text; no title or image key is set.
     */
    public static AgreementZhao newInstance(MySpannableString spannableString) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("spannable_string", spannableString);
        AgreementZhao dialog = new AgreementZhao();
        dialog.setArguments(bundle);
        return dialog;
    }


    /**
     * Used by AgreementAlert.showAlertForZhaoruixing, which passes 0 as the image id.
     */
    public static AgreementZhao newInstance(String title, int imageId, MySpannableString spannableString) {

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("imageId", imageId);
        bundle.putSerializable("spannable_string", spannableString);
        AgreementZhao dialog = new AgreementZhao();
        dialog.setArguments(bundle);
        return dialog;
    }


    /**
     * Plain-string variant that stores content and imageId but no title.
     */
    public static AgreementZhao newInstance(int imageId, String content) {

        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("imageId", imageId);
        AgreementZhao dialog = new AgreementZhao();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_agreement_zou;
    }
}
