/*
 * Small helpers: regex checks for phone-number and digit-only strings, and a countdown that drives
 * a text view it holds only weakly.
 */
package cn.zalronor.inputmethod.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class SimpleUtils {
    /** 11 digits starting with 1. */
    public static boolean isMobile(String number) {
        // matches needs the whole string to fit, so "12345678901" passes but a leading "+86" or a
        // space fails.
        return number != null && number.matches("1\\d{10}");
    }

    public static boolean isNumeric(String text) {
        return text != null && text.matches("\\d+");
    }

    /**
     * Counts down on the view ("59s", ...) every interval seconds for total seconds, disabled
     * meanwhile; then shows text again and enables it.
     */
    public static void startTimer(final WeakReference<TextView> view, final String text, int total, int interval) {
        // The view may be collected while the timer runs, so every use rechecks the weak reference
        // and skips the update when it is gone.
        if (view.get() != null) {
            view.get().setEnabled(false);
        }
        new CountDownTimer(total * 1000L, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (view.get() != null) {
                    // Rounds the remaining time up to whole seconds: 59001 ms shows "60s" and
                    // 59000 ms shows "59s".
                    view.get().setText((millisUntilFinished + 999) / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                if (view.get() != null) {
                    view.get().setText(text);
                    view.get().setEnabled(true);
                }
            }
        }.start();
    }
}
