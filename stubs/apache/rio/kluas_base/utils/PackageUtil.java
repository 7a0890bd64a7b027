// Replacement for the base library's package helper: keeps the application context it is started with.
package apache.rio.kluas_base.utils;

import android.content.Context;

public class PackageUtil {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
