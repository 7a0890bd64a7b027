/*
 * Reads and writes single int values in a private preferences file chosen on each call. Writes go
 * through apply, so the in-memory value changes at once and reaches disk in the background.
 */
package cn.zalronor.inputmethod.utils;

import android.content.Context;

/**
 * Ints kept in a named SharedPreferences file; 0 when unset.
 */
public class SharePreferencesUtils {
    public static int getIntValue(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putIntValue(Context context, String fileName, String key, int value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
