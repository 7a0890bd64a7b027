/*
 * Static helpers used across the app. They cover reply codes of BaseEntity, user state kept in
 * MyApplication.userInfo and preferences, a stored count of free uses, and launching screens from
 * activities or the keyboard service. They also handle permissions, toasts and clipboard access.
 * Several methods only pass through to MyCommonUtils. The user checks all read the in-memory
 * userInfo, so they report a logged-out non-member until it has been set.
 */
package cn.zalronor.inputmethod.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import apache.rio.kluas_base.utils.SPUtils;

import cn.zalronor.inputmethod.MyApplication;
import cn.zalronor.inputmethod.bean.BaseEntity;
import cn.zalronor.inputmethod.config.MyConstant;
import cn.zalronor.inputmethod.config.TestConfig;
import cn.zalronor.inputmethod.listener.IOnGrantedPermission;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.thl.commonframe.config.PreferenceConfig;

import java.util.List;

public class MyUtils {
    /** Reply code of a successful business request. */
    public static final int RESPONSE_SUCCESS = 200;
    /** Reply code when the user (token) is not known to the server. */
    public static final int RESPONSE_INVALID = 401;

    public static boolean isResponseSuccess(BaseEntity entity) {
        // A null entity counts as failure.
        return entity != null && entity.getCode() == RESPONSE_SUCCESS;
    }

    public static boolean isResponseInvalid(BaseEntity entity) {
        // A null entity is neither success nor invalid, so both checks can be false for the same
        // reply.
        return entity != null && entity.getCode() == RESPONSE_INVALID;
    }

    public static boolean isMyDebug() {
        return !TestConfig.IS_PRODUCT_ENVIRONMENT;
    }

    // ---------- user ----------

    public static boolean isLogin() {
        // Both the in-memory user and the stored login flag are required. A flag left true after
        // userInfo is cleared still means logged out.
        return MyApplication.userInfo != null && PreferenceConfig.getKeyValue(MyConstant.LOGIN_FLAG, boolean.class);
    }

    public static void setLoginFlag(boolean login) {
        PreferenceConfig.setKeyValue(MyConstant.LOGIN_FLAG, login);
    }

    public static boolean isVip() {
        return MyApplication.userInfo != null && MyApplication.userInfo.getVip() == 1;
    }

    /** The member's expiry date has passed. */
    public static boolean isExpired() {
        // A missing user or an unreadable date gives -1, which the next line treats as not
        // expired.
        long expire = MyApplication.userInfo == null ? -1 : DateUtils.toMillis(MyApplication.userInfo.getVipExpireDate());
        // expire >= 0 separates a real time from the -1 marker.
        return expire >= 0 && expire < System.currentTimeMillis();
    }

    public static String getUserId(Context context) {
        // Returns an empty string, not null, when no user is loaded.
        return MyApplication.userInfo == null ? "" : String.valueOf(MyApplication.userInfo.getUserId());
    }

    public static void setNickName(String nickName) {
        PreferenceConfig.setKeyValue(MyConstant.NICK_NAME, nickName);
    }

    public static String getHeaderImagePath() {
        return PreferenceConfig.getKeyValue(MyConstant.HEADER_IMAGE, String.class);
    }

    /** Keeps the current user, encrypted, for the next launch (read by AppInitialHelper). */
    public static void saveUserToLocal(Context context) {
        if (MyApplication.userInfo != null) {
            // Nothing is written when no user is loaded, so an earlier saved user stays.
            SPUtils.put(context, "login_info", encryptString(MyApplication.userInfo.toString()));
        }
    }

    public static void getAndSaveUserInfo(boolean isPost) {
        MyCommonUtils.getAndSaveUserInfo(isPost, MyApplication.getContext());
    }

    public static void hintLogin(Context context) {
        MyCommonUtils.hintLogin(context);
    }

    public static String encryptString(String content) {
        return MyCommonUtils.encryptString(content);
    }

    public static String decryptString(String content) {
        return MyCommonUtils.decryptString(content);
    }

    public static String getPasswordOfAES() {
        return MyCommonUtils.getPasswordOfAES();
    }

    // ---------- free uses ----------

    public static int getAwardNum(Context context) {
        // Reading and writing pass the same constant in both places, so they address one stored
        // value.
        return SharePreferencesUtils.getIntValue(context, MyConstant.AWARD_NUM, MyConstant.AWARD_NUM);
    }

    public static void setAwardNum(Context context, int num) {
        SharePreferencesUtils.putIntValue(context, MyConstant.AWARD_NUM, MyConstant.AWARD_NUM, num);
    }

    /** One use spent; the count never goes below 0. */
    public static void reduceAwardNum(Context context) {
        // With 0 uses left, the count stays 0, since max(0, -1) = 0.
        setAwardNum(context, Math.max(0, getAwardNum(context) - 1));
    }

    // ---------- screens ----------

    public static void startActivity(Context context, Class<?> clazz) {
        startActivity(context, clazz, null);
    }

    public static void startActivity(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A context that is not an Activity, such as a service or the application, cannot start an
        // activity without FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityThenKill(Activity activity, Class<?> clazz) {
        // The current screen finishes right after starting the next one, so pressing back does not
        // return to it.
        startActivity(activity, clazz);
        activity.finish();
    }

    /** Opens an app screen from the keyboard service. */
    public static void startActivityInService(Context context, Class<?> clazz, boolean isCountInService) {
        Intent intent = new Intent(context, clazz);
        // REORDER_TO_FRONT brings an existing instance of the screen forward instead of creating
        // another in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * When the app is in the foreground the screen is opened at once and true is returned;
     * otherwise false (the caller then has to start it from the background).
     */
    public static boolean isRunningForegroundToApp(Context context, Class<?> clazz, boolean isCountInService) {
        // The screen is started here only when the top task's top activity belongs to this
        // package.
        if (context.getPackageName().equals(getTopActivity(context))) {
            startActivityInService(context, clazz, isCountInService);
            return true;
        }
        return false;
    }

    /** Package of the top activity of the top task, "" when unknown. */
    public static String getTopActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only one entry is requested, the top task. Its topActivity may be null, which counts as
        // unknown.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getPackageName();
    }

    /** Runs the listener once all permissions are granted, else says they are needed. */
    public static void requestGrantedPermissions(Activity activity, String[] permissions, IOnGrantedPermission listener) {
        // RxPermissions emits one result for the whole request, true only when every permission in
        // the array is granted.
        new RxPermissions(activity).request(permissions).subscribe(granted -> {
            if (granted) {
                listener.granted();
            } else {
                showToast(activity, "请授予所需权限后重试");
            }
        });
    }

    public static void showCommonDialog(FragmentManager fragmentManager, String text) {
        MyCommonUtils.showCommonDialog(fragmentManager, text);
    }

    public static void showToast(String text) {
        showToast(MyApplication.getContext(), text);
    }

    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    // ---------- misc ----------

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static int getRawResId(Context context, String rawName) {
        // getIdentifier returns 0 when no raw resource has that name.
        return context.getResources().getIdentifier(rawName, "raw", context.getPackageName());
    }

    /** Text of the first clipboard item, "" when the clipboard is empty. */
    public static String getClipboardContent(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText turns a non-text item, such as a URI, into text.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    public static void optimizeRecyclerView(RecyclerView recyclerView) {
        // setHasFixedSize tells RecyclerView that item changes do not alter its own size. Up to 20
        // off-screen item views are kept for reuse before being recycled.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
    }

    /** Content drawn under a transparent status bar. */
    public static void setImmersionBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The layout flags are OR-ed into the current ones, so flags set earlier stay. Content is
        // laid out behind the status bar, which the next line makes transparent.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
