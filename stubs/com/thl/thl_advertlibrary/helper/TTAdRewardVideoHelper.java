// Stand-in for the ad SDK's reward video: no video advert is configured, so the listener is told "skip" at once.
package com.thl.thl_advertlibrary.helper;

import android.content.Context;

public class TTAdRewardVideoHelper {

    public interface TTAdVideoListener {
        void onPlayComplete();

        void onSkip();

        void onNetworkError();
    }

    public TTAdRewardVideoHelper(Context context) {
    }

    public void showWaterModel(TTAdVideoListener listener) {
        listener.onSkip();
    }

    public void showWaterModel(String hint, TTAdVideoListener listener) {
        listener.onSkip();
    }
}
