// Replacement for the common frame's preference store: typed values in the app's SharedPreferences (false/0/"" when unset).
package com.thl.commonframe.config;

import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class PreferenceConfig {

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("preference_config", 0);
    }

    public static void setKeyValue(String key, Object value) {
        SharedPreferences.Editor e = prefs().edit();
        if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else {
            e.putString(key, value == null ? null : value.toString());
        }
        e.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getKeyValue(String key, Class<T> type) {
        SharedPreferences p = prefs();
        Object v;
        if (type == Boolean.class || type == boolean.class) {
            v = p.getBoolean(key, false);
        } else if (type == Integer.class || type == int.class) {
            v = p.getInt(key, 0);
        } else {
            v = p.getString(key, "");
        }
        return (T) v;
    }
}
