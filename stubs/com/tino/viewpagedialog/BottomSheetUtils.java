// Replacement for the ViewPager bottom-sheet helper: only the shown page's lists scroll the sheet.
package com.tino.viewpagedialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public class BottomSheetUtils {
    public static void setupViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != ViewPager.SCROLL_STATE_IDLE) return;
                // The page at the pager's scroll position is the shown one.
                View shown = null;
                for (int i = 0; i < viewPager.getChildCount(); i++) {
                    View page = viewPager.getChildAt(i);
                    if (shown == null || Math.abs(page.getLeft() - viewPager.getPaddingLeft() - viewPager.getScrollX())
                            < Math.abs(shown.getLeft() - viewPager.getPaddingLeft() - viewPager.getScrollX())) shown = page;
                }
                for (int i = 0; i < viewPager.getChildCount(); i++) {
                    setNestedScrolling(viewPager.getChildAt(i), viewPager.getChildAt(i) == shown);
                }
                viewPager.requestLayout(); // the sheet's behavior looks for its scrolling child again on layout
            }
        });
    }

    private static void setNestedScrolling(View view, boolean enabled) {
        if (view instanceof NestedScrollingChild) ViewCompat.setNestedScrollingEnabled(view, enabled);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) setNestedScrolling(((ViewGroup) view).getChildAt(i), enabled);
        }
    }
}
