// Stand-in for the map SDK's privacy switches: nothing to switch (there is no map SDK here).
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    /**
     * Empty here, whereas the map SDK records this privacy consent and needs it before its map and
     * search work.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
