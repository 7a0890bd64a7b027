/*
 * Callback that is handed a raw MotionEvent and returns a boolean result.
 */
package cn.zalronor.inputmethod.listener;

import android.view.MotionEvent;

public interface MyTouchListener {
    boolean onTouchEvent(MotionEvent event);
}
