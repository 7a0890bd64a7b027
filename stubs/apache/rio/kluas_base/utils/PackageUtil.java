// Replacement for the base library's package helper: init has nothing to set up here.
package apache.rio.kluas_base.utils;

import android.content.Context;

public class PackageUtil {

    public static void init(Context context) {
    }
}
