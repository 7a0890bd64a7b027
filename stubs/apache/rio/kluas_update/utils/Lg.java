// Replacement for the update library's logger: android.util.Log.
package apache.rio.kluas_update.utils;

import android.util.Log;

public class Lg {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
