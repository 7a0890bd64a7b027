/*
 * Builds the consent prompts shown from a splash screen before ads load. The three showAlertFor
 * methods format the same agreement string with the app name and make its two bracketed document
 * titles into clickable links. Each shows that text in a different dialog type and routes the
 * buttons back to methods of the splash activity. showAgreement instead inflates a plain dialog
 * whose two buttons report to a confirm/cancel listener. It keeps that dialog in a static field so
 * that a later call first closes the earlier one.
 */
package cn.zalronor.inputmethod.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.MySpannableString;
import cn.zalronor.inputmethod.custom.ClickText;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.common.nicedialog.OnDialogClickListener;
import com.thl.commonframe.config.AppConfig;
import com.thl.thl_advertlibrary.activity.Fhad_BaseSplashActivity;
import com.thl.thl_advertlibrary.config.AdvertConfig;
import com.thl.thl_advertlibrary.dialog.DialogManager;

public class AgreementAlert {
    /**
     * Set only by showAgreement and reset to null when either of its buttons is pressed, so it
     * holds the most recently shown agreement dialog or nothing.
     */
    private static Dialog mCommonDialog;


    /**
     * 协议弹窗，两个按钮都会继续加载广告
     */
    public static void showAlertForZhouqixian(Context context, Fhad_BaseSplashActivity baseSplashActivity) {
        // The resource takes four format arguments, and each one is filled with the app name.
        String tips = context.getString(R.string.fhad_app_agreement, AdvertConfig.appName, AdvertConfig.appName, AdvertConfig.appName, AdvertConfig.appName);
        MySpannableString mySpannableString = new MySpannableString(tips);
        ClickText clickText = new ClickText(context, AppConfig.url_agreement, "用户协议", MyUtils.getColor(context, R.color.colorPrimary));
        // The formatted text must contain 《用户协议》; the span starts there and covers 6 characters,
        // the two brackets and the four characters between them, and links to the user agreement
        // URL.
        mySpannableString.setSpan(clickText, tips.indexOf("《用户协议》"), tips.indexOf("《用户协议》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickText clickText1 = new ClickText(context, AppConfig.url_private, "隐私政策", MyUtils.getColor(context, R.color.colorPrimary));
        // Same rule for 《隐私政策》, which links to the privacy URL.
        mySpannableString.setSpan(clickText1, tips.indexOf("《隐私政策》"), tips.indexOf("《隐私政策》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both buttons call updateAdvert, so ad loading goes on whether the user agrees or only
        // browses.
        CommonTTypeDialog.newInstance("温馨提示", mySpannableString)
                .setOutCancel(true)
                .setCancel("仅浏览", new OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseSplashActivity.updateAdvert();
                    }
                })
                .setConfirm("同意", new OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseSplashActivity.updateAdvert();
                    }
                })
                .show(baseSplashActivity.getSupportFragmentManager());
    }


    /**
     * 带图片的上下按钮协议弹窗
     */
    public static void showAlertForGuoYu(Context context, Fhad_BaseSplashActivity baseSplashActivity) {
        // Same text and link spans as showAlertForZhouqixian; only the dialog type, the image and
        // the callback differ.
        String tips = context.getString(R.string.fhad_app_agreement, AdvertConfig.appName, AdvertConfig.appName, AdvertConfig.appName, AdvertConfig.appName);
        MySpannableString mySpannableString = new MySpannableString(tips);
        ClickText clickText = new ClickText(context, AppConfig.url_agreement, "用户协议", MyUtils.getColor(context, R.color.colorPrimary));
        mySpannableString.setSpan(clickText, tips.indexOf("《用户协议》"), tips.indexOf("《用户协议》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickText clickText1 = new ClickText(context, AppConfig.url_private, "隐私政策", MyUtils.getColor(context, R.color.colorPrimary));
        mySpannableString.setSpan(clickText1, tips.indexOf("《隐私政策》"), tips.indexOf("《隐私政策》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both buttons call showAdvert rather than updateAdvert.
        UpDownButtonDialog.newInstance("温馨提示", R.mipmap.popup_img, mySpannableString)
                .setOutCancel(true)
                .setCancel("仅浏览", new OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseSplashActivity.showAdvert();
                    }
                })
                .setConfirm("同意并继续", new OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseSplashActivity.showAdvert();
                    }
                })
                .show(baseSplashActivity.getSupportFragmentManager());
    }


    /**
     * 隐私条款弹窗，不同意时再次确认
     */
    public static void showAlertForZhaoruixing(Context context, Fhad_BaseSplashActivity baseSplashActivity) {
        String tips = context.getString(R.string.fhad_app_agreement, AdvertConfig.appName, AdvertConfig.appName, AdvertConfig.appName, AdvertConfig.appName);
        MySpannableString mySpannableString = new MySpannableString(tips);
        ClickText clickText = new ClickText(context, AppConfig.url_agreement, "用户协议", MyUtils.getColor(context, R.color.colorPrimary));
        mySpannableString.setSpan(clickText, tips.indexOf("《用户协议》"), tips.indexOf("《用户协议》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickText clickText1 = new ClickText(context, AppConfig.url_private, "隐私政策", MyUtils.getColor(context, R.color.colorPrimary));
        mySpannableString.setSpan(clickText1, tips.indexOf("《隐私政策》"), tips.indexOf("《隐私政策》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Passes 0 as the image id.
        AgreementZhao.newInstance("用户隐私条款", 0, mySpannableString)
                .setOutCancel(true)
                .setCancel("不同意", new OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining opens a second confirmation through DialogManager. Confirming
                        // there reopens this same dialog by calling this method again, so the user
                        // can decline any number of times. Cancelling there calls negative on the
                        // splash activity.
                        DialogManager.showAgreement(baseSplashActivity, new DialogManager.OnConfirmListener() {
                            @Override
                            public void confirm() {
                                showAlertForZhaoruixing(context, baseSplashActivity);
                            }

                            @Override
                            public void cancel() {
                                baseSplashActivity.negative();
                            }
                        });
                    }
                })
                .setConfirm("同意", new OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Agreeing goes straight to the activity's confirm, with no second prompt.
                        baseSplashActivity.confirm();
                    }
                })
                .show(baseSplashActivity.getSupportFragmentManager());
    }


    /**
     * 同意协议弹窗
     */
    public static void showAgreement(Activity activity, DialogManager.OnConfirmListener onConfirmListener) {
        // Inflated with no parent; the width is set on the dialog window further down instead.
        View viewAgreement = LayoutInflater.from(activity).inflate(R.layout.fhad_dialog_agrement, null);
        // Closes a dialog left open by an earlier call before the static reference is replaced.
        if (mCommonDialog != null) {
            mCommonDialog.dismiss();
        }
        mCommonDialog = new Dialog(activity, R.style.fhad_dialog_from_center_bg_transparent);
        mCommonDialog.setContentView(viewAgreement);
        // Not cancelable, so the back key does not close it; only the two buttons do.
        mCommonDialog.setCancelable(false);
        mCommonDialog.show();
        // Width is fixed at 328 dp converted to pixels for the screen density, e.g. 656 px at
        // density 2.0.
        WindowManager.LayoutParams layoutParams = mCommonDialog.getWindow().getAttributes();
        layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 328, activity.getResources().getDisplayMetrics());
        mCommonDialog.getWindow().setAttributes(layoutParams);

        viewAgreement.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            // The listener runs before dismissal; the static reference is then cleared so the next
            // call starts with nothing to close.
            onConfirmListener.confirm();
            mCommonDialog.dismiss();
            mCommonDialog = null;
        });
        viewAgreement.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            onConfirmListener.cancel();
            mCommonDialog.dismiss();
            mCommonDialog = null;
        });
    }


}
