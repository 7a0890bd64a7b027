// Stand-in for the ad SDK's express advert helper: only its listener type is used.
package com.thl.thl_advertlibrary.helper;

public class NewTTExpressAdvHelper {

    public interface TTExpressAdvListener {
        void onSkip();

        void onNetworkError();
    }
}
