/*
 * Tells Xiaomi devices apart by Build.MANUFACTURER. Asks AppOpsManager, through reflection,
 * whether this app's uid and package are allowed the background-start op.
 */
package cn.zalronor.inputmethod.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.lang.reflect.Method;

/**
 * MIUI keeps its own switch for opening screens from the background (app op 10021).
 */
public class WindowPermissionCheck {
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    public static boolean isMIUI() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean canBackgroundStart(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // The int-op overload of checkOpNoThrow is hidden from the public SDK, so it is looked
            // up by reflection.
            Method check = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            return (int) check.invoke(ops, OP_BACKGROUND_START_ACTIVITY, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            // Any failure (method missing, access denied, bad cast) counts as allowed.
            return true;
        }
    }
}
