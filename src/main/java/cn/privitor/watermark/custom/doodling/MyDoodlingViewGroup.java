/*
 * RelativeLayout that turns drawing mode on or off for its children and passes its own touches on
 * to doodle children. setCanTouch sets the flag on each MyDoodlingView and PhotoEditorView child
 * that exists at the time of the call. Children added later keep their own state. While enabled,
 * onTouchEvent sends each event to every MyDoodlingView child directly.
 */
package cn.privitor.watermark.custom.doodling;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvilor.library.photoEdit.view.PhotoEditorView;

public class MyDoodlingViewGroup extends RelativeLayout {

    private boolean canTouch = false;

    public MyDoodlingViewGroup(Context context) {
        super(context);
    }

    public MyDoodlingViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDoodlingViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;

        // The loop walks the current children only, so this needs calling again after children are
        // added.
        for (int i = 0; i < getChildCount(); i++) {

            View childAt = getChildAt(i);

            if (childAt instanceof MyDoodlingView) {
                ((MyDoodlingView) childAt).setCanTouch(canTouch);
            } else if (childAt instanceof PhotoEditorView) {
                ((PhotoEditorView) childAt).setChildCanTouch(canTouch);
            }

        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        Log.d("------------", "onTouchEvent() called with: event = [" + canTouch + "]");

        if (canTouch) {

            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                if (childAt instanceof MyDoodlingView) {
                    ((MyDoodlingView) childAt).onTouchEvent(event);
                }
            }
            // Returning false after forwarding means that, on ACTION_DOWN, the group declines the
            // gesture, so this method gets no later events of that gesture.
            return false;
        }

        // While drawing is off, the group consumes the touch, so it does not reach views behind
        // the group.
        return true;
    }

}
