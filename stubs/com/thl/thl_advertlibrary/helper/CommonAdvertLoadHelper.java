// Stand-in for the ad SDK's express advert loader: no advert is configured, so the listener is told "skip" at once.
package com.thl.thl_advertlibrary.helper;

import android.app.Activity;

public class CommonAdvertLoadHelper {

    public static void shoNewExpressAdv(Activity activity, NewTTExpressAdvHelper.TTExpressAdvListener listener, String location) {
        listener.onSkip();
    }
}
