// Replacement for happybubble's BubbleDialog: a Dialog holding the content in a bubble placed beside the clicked view.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog extends Dialog {
    public enum Position { LEFT, TOP, RIGHT, BOTTOM }

    private BubbleLayout mBubble;
    private View mContent, mClicked;
    private Position[] mPositions = {Position.TOP};
    private Auto mAuto;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT, mHeight = ViewGroup.LayoutParams.WRAP_CONTENT, mMargin;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    public BubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) { mBubble = bubbleLayout; return this; }

    public BubbleDialog addContentView(View view) { mContent = view; return this; }

    public BubbleDialog setClickedView(View view) { mClicked = view; return this; }

    /** Preferred sides, first that has room wins. */
    public BubbleDialog setPosition(Position... positions) { mPositions = positions; return this; }

    public BubbleDialog autoPosition(Auto auto) { mAuto = auto; return this; }

    /** Lets the window move up over the soft keyboard. */
    public BubbleDialog softShowUp() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return this;
    }

    /** width/height of the bubble in px or LayoutParams constants; margin: gap to the clicked view. */
    public BubbleDialog setLayout(int width, int height, int margin) {
        mWidth = width;
        mHeight = height;
        mMargin = margin;
        return this;
    }

    /** throughEvent: touches outside reach the screen below; cancelable: a touch outside closes the bubble. */
    public BubbleDialog setThroughEvent(boolean throughEvent, boolean cancelable) {
        if (throughEvent) getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @Override
    public void show() {
        if (mBubble == null) mBubble = new BubbleLayout(getContext());
        if (mContent.getParent() == null) mBubble.addView(mContent);
        setContentView(mBubble, new ViewGroup.LayoutParams(mWidth, mHeight));
        int[] at = new int[2];
        mClicked.getLocationOnScreen(at);
        Rect frame = new Rect();
        mClicked.getWindowVisibleDisplayFrame(frame);
        mBubble.measure(spec(mWidth, frame.width()), spec(mHeight, frame.height()));
        int bw = mBubble.getMeasuredWidth(), bh = mBubble.getMeasuredHeight(), vw = mClicked.getWidth(), vh = mClicked.getHeight();
        int[] room = {at[0] - frame.left, at[1] - frame.top, frame.right - at[0] - vw, frame.bottom - at[1] - vh};
        Position side = null;
        for (Position p : mPositions) {
            if (side == null && fits(p, room, bw, bh)) side = p;
        }
        // Only Auto.UP_AND_DOWN adds fallback sides here; AROUND and LEFT_AND_RIGHT add none,
        // while happybubble also tries the other sides they name.
        for (Position p : new Position[]{Position.TOP, Position.BOTTOM}) {
            if (side == null && mAuto == Auto.UP_AND_DOWN && fits(p, room, bw, bh)) side = p;
        }
        if (side == null) side = mPositions[0];
        int x = side == Position.RIGHT ? at[0] + vw + mMargin : at[0] + (vw - bw) / 2;
        int y = side == Position.TOP ? at[1] - bh - mMargin : side == Position.BOTTOM ? at[1] + vh + mMargin : at[1] + (vh - bh) / 2;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = Math.max(frame.left, Math.min(frame.right - bw, x));
        lp.y = Math.max(frame.top, Math.min(frame.bottom - bh, y)) - frame.top;
        lp.width = mWidth;
        lp.height = mHeight;
        getWindow().setAttributes(lp);
        super.show();
    }

    private static int spec(int size, int max) {
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
    }

    private static boolean fits(Position p, int[] room, int bw, int bh) {
        return room[p.ordinal()] >= (p == Position.RIGHT ? bw : bh);
    }
}
