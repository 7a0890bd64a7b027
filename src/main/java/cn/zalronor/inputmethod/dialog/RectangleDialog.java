/*
 * newInstance and the subclasses' factories put title, imageId, content or spannable_string into
 * the arguments, and convertView reads them when the view is built and hides whatever is absent.
 * setConfirm and setCancel store the button texts and listeners on the instance for convertView to
 * wire up, so they must be called before it runs. Each button runs its listener, then dismisses.
 */
package cn.zalronor.inputmethod.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.MySpannableString;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.OnDialogClickListener;
import com.common.nicedialog.ViewHolder;

/**
 * Rectangular prompt with optional title, image and cancel button. The content is plain text
 * ("content") or clickable spans ("spannable_string"). Subclasses give their own layout with the
 * same ids.
 */
public class RectangleDialog extends BaseNiceDialog {
    private OnDialogClickListener sureListener;
    private OnDialogClickListener cancelListener;
    private String sureText;
    private String cancelText;

    /**
     * Only content is set, so the title and image are hidden and plain text is shown.
     */
    public static RectangleDialog newInstance(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        RectangleDialog dialog = new RectangleDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        Bundle args = getArguments();
        TextView titleView = (TextView) holder.getView(R.id.dialog_title);
        String title = args.getString("title");
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);

        ImageView imageView = (ImageView) holder.getView(R.id.imageview_title_image);
        // getInt returns 0 for a missing key, so 0 means no image.
        int imageId = args.getInt("imageId");
        imageView.setVisibility(imageId == 0 ? View.GONE : View.VISIBLE);
        if (imageId != 0) {
            imageView.setImageResource(imageId);
        }

        TextView contentView = (TextView) holder.getView(R.id.dialog_content);
        // A spannable string takes precedence over content; LinkMovementMethod is what makes its
        // ClickText spans respond to taps.
        MySpannableString spannableString = (MySpannableString) args.getSerializable("spannable_string");
        if (spannableString != null) {
            contentView.setText(spannableString);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            contentView.setText(args.getString("content"));
        }

        TextView sureButton = (TextView) holder.getView(R.id.btn_my_sure);
        // An empty or unset text keeps the layout's own button label.
        if (!TextUtils.isEmpty(sureText)) {
            sureButton.setText(sureText);
        }
        sureButton.setOnClickListener(v -> {
            if (sureListener != null) {
                sureListener.onClick(v);
            }
            dialog.dismiss();
        });

        TextView cancelButton = (TextView) holder.getView(R.id.btn_my_cancel);
        // The cancel button shows if either a text or a listener was given; a text alone gives a
        // button that only dismisses.
        if (TextUtils.isEmpty(cancelText) && cancelListener == null) {
            cancelButton.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(cancelText)) {
                cancelButton.setText(cancelText);
            }
            cancelButton.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                dialog.dismiss();
            });
        }
    }

    @Override
    public int intLayoutId() {
        // Subclasses return their own layout, which must hold the same six view ids that
        // convertView reads.
        return R.layout.dialog_rectangle;
    }

    @Override
    public BaseNiceDialog setCancel(String cancel, OnDialogClickListener listener) {
        cancelText = cancel;
        cancelListener = listener;
        return this;
    }

    @Override
    public BaseNiceDialog setConfirm(String confirm, OnDialogClickListener listener) {
        sureText = confirm;
        sureListener = listener;
        return this;
    }
}
