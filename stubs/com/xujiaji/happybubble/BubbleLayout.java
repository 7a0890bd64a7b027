// Replacement for happybubble's bubble: a white rounded box around the dialog's content.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

/**
 * Draws no arrow toward the clicked view, unlike happybubble's BubbleLayout, whose bubble points
 * at it.
 */
public class BubbleLayout extends FrameLayout {
    private final GradientDrawable mBackground = new GradientDrawable();

    public BubbleLayout(Context context) {
        super(context);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mBackground.setColor(0xFFFFFFFF);
        mBackground.setCornerRadius(padding);
        setBackground(mBackground);
    }

    public void setBubbleRadius(int radius) {
        mBackground.setCornerRadius(radius);
    }
}
