// Stand-in for the analytics SDK's agent: records nothing.
package com.umeng.analytics;

import android.content.Context;

/**
 * Every method here does nothing, while the Umeng SDK's MobclickAgent records events and session
 * data for its analytics service.
 */
public class MobclickAgent {

    public enum PageMode {
        LEGACY_MANUAL
    }

    public static void setSessionContinueMillis(long millis) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
