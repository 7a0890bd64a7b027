/*
 * Static helpers used across the app: fetching the share config and then opening the share dialog,
 * checking VIP status, building cache folder paths, AES-encrypting and decrypting strings,
 * refreshing the signed-in user, and opening common dialogs and screens. Network results are
 * written into the static fields MyApplication.configShareVo and MyApplication.userInfo, which
 * other code reads later. Encryption and decryption both take their key from getPasswordOfAES, so
 * a string only decrypts with the key it was encrypted with.
 */
package cn.zalronor.inputmethod.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import apache.rio.kluas_update.AESEncrypUtil;

import cn.zalronor.inputmethod.MyApplication;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.BaseEntity;
import cn.zalronor.inputmethod.bean.response.ConfigShareVo;
import cn.zalronor.inputmethod.bean.response.UserVo;
import cn.zalronor.inputmethod.dialog.CommonTTypeDialog;
import cn.zalronor.inputmethod.dialog.RectangleDialog;
import cn.zalronor.inputmethod.helper.ShareHelper;
import cn.zalronor.inputmethod.net.MethodsRequest;
import cn.zalronor.inputmethod.net.retrofit.BaseObserver;
import cn.zalronor.inputmethod.ui.activity.LoginActivity;
import cn.zalronor.inputmethod.ui.activity.PhotoViewActivity;
import cn.zalronor.inputmethod.ui.activity.VipUpdateActivity;

import com.blankj.utilcode.util.LogUtils;
import com.common.nicedialog.OnDialogClickListener;

import org.greenrobot.eventbus.EventBus;

public class MyCommonUtils {
    /**
     * The config is stored only when the response succeeds, but the dialog is opened in onComplete
     * after onNext has run, so it can still appear with whatever config was stored earlier.
     */
    public static void goToShare(final Activity activity){
        final ShareHelper shareHelper=new ShareHelper(activity);
        MethodsRequest.getShare(new BaseObserver<BaseEntity<ConfigShareVo>>(activity) {
            @Override
            public void onNext(BaseEntity<ConfigShareVo> entity) {
                if (MyUtils.isResponseSuccess(entity)){
                    MyApplication.configShareVo=entity.getData();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                shareHelper.showShareDialog(false, R.mipmap.im_logo);//显示分享框
            }
        });
    }

    /**
     * 是否会员并提示
     * @return 是否VIP
     */
    public static boolean isVipAndVipHint(Context context){
        // A VIP user gets true with no side effect; anyone else is sent to the upgrade screen and
        // gets false, so the caller should stop the gated action.
        if (MyUtils.isVip()){
            return true;
        }
        MyUtils.startActivity(context,VipUpdateActivity.class);
        return false;
    }

    public static String getCameraPath(Context context) {
        // The folder sits under a fixed "grabcut" directory, so it does not change when the app
        // name changes.
        return FileUtils.getExternalStorageCachePath(context,"/"+ "grabcut" + "/cache/DCIM/Camera/");
    }

    public static void showBigPicView(Context context,String url){
        Bundle bundle = new Bundle();
        bundle.putString("img_url", url);
        // PhotoViewActivity receives the image URL in the bundle under the "img_url" key.
        MyUtils.startActivity(context, PhotoViewActivity.class, bundle);
    }

    public static String getCachePath(Context context) {
        // The folder name comes from the app_name string resource, so it follows whichever
        // localized value is active when this is called.
        return FileUtils.getExternalStorageCachePath(context,"/"+ context.getString(R.string.app_name) + "/");
    }

    /**
     * 加密
     */
    public static String encryptString(String content) {
        // This uses the same key as decryptString, so decryptString(encryptString(s)) only works
        // while getPasswordOfAES returns the same value.
        return AESEncrypUtil.Encrypt(content,getPasswordOfAES());
    }


    /**
     * 获取AES加密解密密码
     */
    public static String getPasswordOfAES(){
        return "AES_PASSWORD_PLACEHOLDER";
    }

    /**
     * 解密
     */
    public static String decryptString(String content) {
        return AESEncrypUtil.Decrypt(content,getPasswordOfAES());
    }

    /**
     * 获取并保存用户信息
     * @param isPost 是否发送通知更新
     */
    public static void getAndSaveUserInfo(final boolean isPost ,final Context context){
        MethodsRequest.getUserInfo(new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> entity) {
                if (MyUtils.isResponseSuccess(entity)) {
                    // The global user is overwritten before the null check, so a successful
                    // response with no data leaves MyApplication.userInfo null and only shows a
                    // toast.
                    MyApplication.userInfo = entity.getData();
                    if (MyApplication.userInfo != null){
                        LogUtils.d("thl: 更新用户信息"+MyApplication.userInfo.toString());
                        // The user is saved locally before the event is posted, so subscribers see
                        // data that is already saved.
                        MyUtils.saveUserToLocal(context);
                        if (isPost){
                            // The event is the UserVo object itself, so only subscribers to that
                            // type receive it.
                            EventBus.getDefault().post(MyApplication.userInfo);
                        }
                    }else {
                        MyUtils.showToast(context,"没有更新到用户信息");
                    }
                }
            }
        });
    }

    public static void hintUpdateVip(final Context context, FragmentManager fragmentManager){
        String text="该功能为会员专属，\n升级会员即可拥有！";
        // The "下次" button has no listener, so it only closes the dialog; "马上升级" opens the upgrade
        // screen with the context given here.
        CommonTTypeDialog.newInstance(text).setOutCancel(true).setCancel("下次", null)
                .setConfirm("马上升级", new OnDialogClickListener() {
            @Override public void onClick(View v) {
                MyUtils.startActivity(context,VipUpdateActivity.class);
            }
        }).show(fragmentManager);
    }

    public static void hintLogin(Context context){
        // The login screen is started directly from the given context, with no result expected and
        // no extras.
        Intent intent=new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void showCommonDialog(FragmentManager fragmentManager,String text){
        // Shows a rectangle dialog with the given text and a slide-in animation.
        RectangleDialog.newInstance(text)
                .setAnimStyle(R.style.view_slide_anim).show(fragmentManager);
    }
}
