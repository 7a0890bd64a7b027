/*
 * Reports how far a NestedScrollView's content can still scroll toward the edge the panel moves
 * to, and 0 for any other kind of view.
 */
package com.sothree.slidinguppanel;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public class NestedScrollableViewHelper extends ScrollableViewHelper {

    public NestedScrollableViewHelper() {
    }

    @Override
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp){
        if(scrollableView instanceof NestedScrollView) {
            if(isSlidingUp){
                return scrollableView.getScrollY();
            } else {
                NestedScrollView nsv = ((NestedScrollView)scrollableView);
                View child = nsv.getChildAt(0);
                // Space left below the visible area: the content child's bottom minus the
                // viewport's bottom edge. For example, a child bottom of 1000, a height of 400 and
                // a scrollY of 500 give 100.
                return (child.getBottom() - (nsv.getHeight() + nsv.getScrollY()));
            }
        } else {
            return 0;
        }
    }
}
