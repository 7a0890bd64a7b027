/*
 * A relative layout whose touch handling is driven by two flags. isChildCanTouch is returned from
 * onInterceptTouchEvent, so when it is true this view takes gestures away from its children.
 * isInterceptor decides whether this view consumes the events it receives. Dispatch and intercept
 * calls are logged with the action code.
 */
package com.syvilor.library.photoEdit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class PhotoEditorView extends RelativeLayout {

    private boolean isInterceptor = false;

    public PhotoEditorView(Context context) {
        super(context);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Log.d("yy", "ViewGroupA dispatchTouchEvent" + event.getAction());
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Log.d("yy", "ViewGroupA onInterceptTouchEvent" + event.getAction());
        return isChildCanTouch;
    }

    private boolean isChildCanTouch;

    public boolean isChildCanTouch() {
        return isChildCanTouch;
    }

    public void setChildCanTouch(boolean childCanTouch) {
        isChildCanTouch = childCanTouch;
    }

    public void setInterceptor(boolean interceptor) {
        isInterceptor = interceptor;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true and consumes the gesture unless setInterceptor(true) was called, in which
        // case events go back up to the parent.
        return !(isInterceptor);
    }
}
