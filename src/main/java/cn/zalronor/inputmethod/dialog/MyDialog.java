/*
 * General prompt dialog with an image, an optional title, a content text and one or two buttons.
 * The factories put content, imageId and title into the arguments, onCreate copies them into
 * fields, and convertView binds them to the layout, then wires the cancel and confirm buttons.
 * setCancel and setConfirm only store text and listeners: button text and whether the cancel side
 * shows are decided when convertView runs, while the listeners are read at click time. Subclasses
 * reuse all of this and supply their own layout through intLayoutId.
 */
package cn.zalronor.inputmethod.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.utils.GraphicUtils;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.OnDialogClickListener;
import com.common.nicedialog.ViewHolder;

/**
 * @description: 提示框
 */

public class MyDialog extends BaseNiceDialog {
    TextView titleView;

    private OnDialogClickListener sureListener;
    private OnDialogClickListener cancelListener;

    private int imageId;
    private String sureText;
    private String cancelText;
    private String content;
    private String title;

    private int type = SINGLE_BUTTON_TYPE;
    private final static int SINGLE_BUTTON_TYPE = 0;
    private final static int DOUBLE_BUTTON_TYPE = 1;

    public static MyDialog newInstance(int imageId, String message) {
        Bundle args = new Bundle();
        args.putString("content", message);
        args.putInt("imageId", imageId);
        MyDialog dialog = new MyDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static MyDialog newInstance(String title, int imageId, String message) {
        Bundle args = new Bundle();
        args.putString("content", message);
        args.putInt("imageId", imageId);
        args.putString("title", title);
        MyDialog dialog = new MyDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgumentsFromBundle();
    }

    /**
     * 获取传递来的数据
     */
    private void getArgumentsFromBundle() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // Missing keys leave content and title null and imageId 0; a null title hides the title
        // view.
        content = args.getString("content");
        imageId = args.getInt("imageId");
        title = args.getString("title");
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        // titleView must be assigned before initialContentAndTitleImage, which toggles its
        // visibility.
        titleView = (TextView) holder.getView(R.id.dialog_title);
        // This call stores holder in viewHolder, which both button methods then read, so it has to
        // come first.
        initialContentAndTitleImage(holder);
        initialCancelButton(dialog);
        initialSureButton(dialog);
    }

    private void initialSureButton(final BaseNiceDialog dialog) {
        Button sureButton = (Button)viewHolder.getView(R.id.btn_my_sure);
        // Without confirm text the button keeps the text from the layout.
        if (!TextUtils.isEmpty(sureText)) {
            sureButton.setText(sureText);
        }
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog is dismissed after it in every case.
                if (sureListener != null) {
                    sureListener.onClick(v);
                }
                dialog.dismiss();
            }
        });

    }

    private void initialCancelButton(final BaseNiceDialog dialog) {
        Button cancelButton = (Button)viewHolder.getView(R.id.btn_my_cancel);
        // The whole left button container is hidden only when there is neither cancel text nor a
        // cancel listener; setting either one shows the button.
        if (TextUtils.isEmpty(cancelText) && cancelListener == null) {
            viewHolder.getView(R.id.ll_left_btn).setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelText);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 利用imageview的measure的hight的的一半设置内容详情layout的margin top的hight
     * 将图片一半放在layout上，本方法必须在initialContentAndTitleImage()后调用
     */
    private void adjustMarginTopOfContentLayout() {
        ImageView imageView = (ImageView) viewHolder.getView(R.id.imageview_title_image);
        LinearLayout contentLayout = (LinearLayout)viewHolder.getView(R.id.ll_my_dialog_content);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();

        // UNSPECIFIED specs in both directions measure the image at its natural size before
        // layout; half its measured height becomes the top margin, so a 200 px tall image gives
        // 100 px, with 30 dp on the left and right.
        imageView.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        params.setMargins(GraphicUtils.dp2px(30), imageView.getMeasuredHeight() / 2,
                GraphicUtils.dp2px(30), 0);
        contentLayout.setLayoutParams(params);
        adjustMarginTopOfContent(imageView);
    }

    /**
     * 调整内容的margintop
     * @param imageView
     */
    private void adjustMarginTopOfContent(ImageView imageView) {
        TextView content = (TextView) viewHolder.getView(R.id.dialog_content);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) content.getLayoutParams();
        // The text is pushed down by half the image height plus 40 dp: with a 200 px image at a
        // density where 40 dp is 120 px, the top margin is 100 + 120 = 220 px.
        layoutParams.topMargin = imageView.getMeasuredHeight() / 2 + GraphicUtils.dp2px(40);
        content.setLayoutParams(layoutParams);
        showDiffWithLineNumWhenViewDrawDone(content);
    }

    /**
     * 根据不同的行数设置不同的参数
     * @param content 内容textview
     */
    private void showDiffWithLineNumWhenViewDrawDone(final TextView content) {
        // The line count is only known once the text is laid out, so gravity is chosen in a global
        // layout listener: one line is centred both ways, more lines align to the start.
        content.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (content.getLineCount() == 1) {
                            content.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                        } else {
                            content.setGravity(Gravity.START);
                        }
                    }
                });

    }

    private void initialContentAndTitleImage(ViewHolder holder) {
        this.viewHolder = holder;
        this.viewHolder.setText(R.id.dialog_content, content);
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            this.viewHolder.setText(R.id.dialog_title, title);
        } else{
            titleView.setVisibility(View.GONE);
        }
        this.viewHolder.setImage(R.id.imageview_title_image, imageId);
    }

    @Override
    public BaseNiceDialog setCancel(String cancel, OnDialogClickListener listener) {
        // Stores the text and listener for convertView and returns this so calls can be chained.
        this.cancelText = cancel;
        this.cancelListener = listener;
        return this;
    }

    @Override
    public BaseNiceDialog setCancel(OnDialogClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    @Override
    public BaseNiceDialog setConfirm(OnDialogClickListener listener) {
        this.sureListener= listener;
        return this;
    }

    @Override
    public BaseNiceDialog setConfirm(String confirm, OnDialogClickListener listener) {
        this.sureText = confirm;
        this.sureListener = listener;
        return this;
    }

    public int intLayoutId() {
        return R.layout.dialog_common;
    }


}
