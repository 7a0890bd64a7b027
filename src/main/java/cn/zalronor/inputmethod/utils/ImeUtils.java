/*
 * Uses the secure settings to check whether the keyboard identified by IME_ID is enabled and
 * whether it is the selected input method. It also opens the system screen where the user enables
 * it.
 */
package cn.zalronor.inputmethod.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * State of the app's own keyboard (com.android.inputmethod.pinyin.PinyinIME) in the system.
 */
public class ImeUtils {
    /**
     * The id has the package/class form that the two settings store.
     */
    public static final String IME_ID = "cn.zalronor.inputmethod/com.android.inputmethod.pinyin.PinyinIME";

    /** The keyboard is enabled in the system input settings. */
    public static boolean isActiveIME(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS);
        if (enabled != null) {
            // The setting lists input methods separated by ':', each optionally followed by
            // ';'-separated subtype ids, so only the part before the first ';' is compared.
            for (String entry : enabled.split(":")) {
                if (entry.split(";")[0].equals(IME_ID)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The keyboard is the current input method. */
    public static boolean isDefaultIME(Context context) {
        return IME_ID.equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD));
    }

    /** Opens the system input settings, where the user enables the keyboard. */
    public static void addInputMethod(Context context) {
        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
        // NEW_TASK lets a non-activity context start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
