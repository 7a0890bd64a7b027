// Stand-in for the analytics SDK's setup: remembers that init ran, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean isInit;

    /**
     * Only sets isInit here, while the Umeng SDK's init sets up the SDK with the app key and
     * channel.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        isInit = true;
    }
}
