package cn.zalronor.inputmethod.utils;

/**
 * Global double-tap guard shared by every caller through one static timestamp, which starts at 0
 * so the first call is not fast.
 */
public class ClickUtils {
    private static long lastClickTime;

    /** True when this click comes within a second of the previous one. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 1000;
        // The time is updated even for a fast click, so taps every 900 ms keep reporting fast.
        lastClickTime = now;
        return fast;
    }
}
