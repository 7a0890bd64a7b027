/*
 * Builds AlertDialogs from inflated layouts: a share sheet with four targets and an optional title
 * image, a nickname edit dialog, and a loading dialog that the user cannot cancel. Instance
 * methods go through a singleton that is created lazily, while createEditDialog is static. The
 * share and progress builders return dialogs that have not been shown, so the caller shows and
 * dismisses them. The edit dialog shows itself and closes on cancel, or on confirm once the text
 * is non-empty.
 */
package cn.zalronor.inputmethod.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.utils.GraphicUtils;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.common.nicedialog.OnDialogClickListener;
import com.common.widget.RioImgText;
import com.common.widget.dialog.DialogHelper;

public class MyDialogHelper {
    public static MyDialogHelper instance = null;

    /**
     * Created on the first call and reused after that; createEditDialog is static and does not
     * need the instance.
     */
    public static MyDialogHelper getInstance() {
        if (instance == null) {
            synchronized (MyDialogHelper.class) {
                if (instance == null) {
                    instance = new MyDialogHelper();
                }
            }
        }
        return instance;
    }

    public AlertDialog createShareDialog(Context context, int titleImageId, int wxIconId, int pyqIconId, int qqIconId, int qqZoneIconId, DialogHelper.ShareCallback callback) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_center, null);
        // A zero or negative id leaves the title image as the layout defines it.
        if (titleImageId > 0) {
            initialTitleImage(titleImageId, view);
        }
        AlertDialog dialog = initialContent(context, wxIconId, pyqIconId, qqIconId, qqZoneIconId, callback, view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Each target keeps its layout icon when its id is not positive, except pyq and qqZone, which
     * are hidden in that case.
     */
    private AlertDialog initialContent(Context context, int wxIconId, int pyqIconId, int qqIconId, int qqZoneIconId, DialogHelper.ShareCallback callback, View view) {
        RioImgText wx = (RioImgText) view.findViewById(R.id.share_wx);
        if (wxIconId > 0) {
            wx.setImageResource(wxIconId);
        }
        RioImgText pyq = (RioImgText) view.findViewById(R.id.share_pyq);
        if (pyqIconId > 0) {
            pyq.setImageResource(pyqIconId);
        } else {
            pyq.setVisibility(View.GONE);
        }

        RioImgText qq = (RioImgText) view.findViewById(R.id.share_qq);
        if (qqIconId > 0) {
            qq.setImageResource(qqIconId);
        }
        RioImgText qqZone = (RioImgText) view.findViewById(R.id.share_qq_zone);
        if (qqZoneIconId > 0) {
            qqZone.setImageResource(qqZoneIconId);
        } else {
            qqZone.setVisibility(View.GONE);
        }
        Button btn_cancel = (Button) view.findViewById(R.id.dialog_button);
        // The dialog is created before the listeners are attached, so each lambda can pass it to
        // the callback, and the callback decides whether to dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog_share).create();
        dialog.setView(view);
        wx.setOnClickListener(v1 -> callback.onWX(dialog));
        pyq.setOnClickListener(v -> callback.onPYQ(dialog));
        qq.setOnClickListener(v -> callback.onQQ(dialog));
        qqZone.setOnClickListener(v -> callback.onQQZone(dialog));
        btn_cancel.setOnClickListener(v -> callback.onCancle(dialog));
        return dialog;
    }

    private ImageView initialTitleImage(int imageId, View view) {
        ImageView titleImage = (ImageView) view.findViewById(R.id.dialog_title_img);
        titleImage.setVisibility(View.VISIBLE);
        titleImage.setImageResource(imageId);
        return titleImage;
    }

    /**
     * Top margin is half the title image's measured height plus 30 dp. For example, a 120 px image
     * on a density where dp2px(30) is 90 gives 60 + 90 = 150 px. The image must already be
     * measured, or its height reads as 0.
     */
    private void adjustMarginTopOfContent(View view, ImageView titleImage) {
        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.ll_share_content);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.topMargin = titleImage.getMeasuredHeight() / 2 + GraphicUtils.dp2px(30.0F);
        contentLayout.setLayoutParams(layoutParams);
    }

    private void adjustShareContentLayoutPos(View view, ImageView titleImage) {
        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.ll_share_layout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();

        // 测量titleImage的大小：一般来说，无法直接获取View对象的宽度和高度。但是如果想要获取，必须在onCreate()、onStart()、onResume()时，获取都是0,因为View组件布局要在onResume()等方法执行完成后才进行。
        titleImage.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // Offsets the content by half the image's natural height, so a 200 px image gives a 100 px
        // top margin and the image overlaps the content's top edge by half.
        layoutParams.setMargins(0, titleImage.getMeasuredHeight() / 2, 0, 0);
        contentLayout.setLayoutParams(layoutParams);

    }

    /**
     * Shows the dialog at once and returns nothing; the result is given to sureListener as the
     * EditText itself.
     */
    public static void createEditDialog(Context context, OnDialogClickListener sureListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rename3, null);
        final EditText edit = (EditText) view.findViewById(R.id.id_edit_text);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.NiceDialogStyle).create();
        dialog.setView(view);
        dialog.show();
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and keeps the dialog open; only non-empty input
                // reaches the listener and closes the dialog.
                if (TextUtils.isEmpty(edit.getText().toString())) {
                    MyUtils.showToast(context, "昵称不能空！");
                } else {
                    if (sureListener != null) {
                        sureListener.onClick(edit);
                    }
                    dialog.dismiss();
                }

            }
        });

    }

    /**
     * Back and outside touches cannot close this dialog, so the caller must dismiss it once the
     * work is done.
     */
    public AlertDialog createCommonProgress(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.load_net_layout, null);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.TransparentDialog).create();
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }
}
