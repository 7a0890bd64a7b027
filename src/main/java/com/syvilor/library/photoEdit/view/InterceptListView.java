/*
 * Lets a ListView sit inside a draggable watermark without scrolling or taking touches.
 */
package com.syvilor.library.photoEdit.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list of info lines inside a watermark: it shows all its rows at full height and leaves every
 * touch to the watermark around it, so the watermark can be dragged by the list.
 */
public class InterceptListView extends ListView {

    public InterceptListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height this large lets the list measure every row. Shifting by 2 keeps the
        // size inside the 30 bits a MeasureSpec has for it.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false means neither the list nor its rows handle any touch, so the event goes
        // back to the parent.
        return false;
    }
}
