/*
 * addItemViews turns items into TextViews whose taps call the listener with index, name and tag.
 * onMeasure and onLayout walk the children with the same row-breaking rule: the first pass sums
 * the row heights into the group's height, and the second places each label.
 */
package cn.zalronor.inputmethod.custom.labelselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zalronor.inputmethod.utils.GraphicUtils;

import java.util.List;

/**
 * Lays labels out left to right, wrapping to a new row when one does not fit, and reports taps.
 */
public class LabelViewGroup extends ViewGroup {

    public interface OnGroupItemClickListener {
        void onGroupItemClick(int position, String labelName, String labelTag);
    }

    /**
     * Used both between labels in a row and between rows.
     */
    private final int gap = GraphicUtils.dp2px(10);
    private OnGroupItemClickListener groupClickListener;

    public LabelViewGroup(Context context) {
        super(context);
    }

    public LabelViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGroupClickListener(OnGroupItemClickListener listener) {
        groupClickListener = listener;
    }

    public void addItemViews(List<LabelViewGroupItem> items) {
        // Earlier labels are removed, so each call replaces the whole set; position is the index
        // in the given list.
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final LabelViewGroupItem item = items.get(i);
            TextView label = new TextView(getContext());
            label.setText(item.getName());
            // The listener is read at tap time, so setGroupClickListener works whether called
            // before or after the labels are added.
            label.setOnClickListener(v -> {
                if (groupClickListener != null) {
                    groupClickListener.onGroupItemClick(position, item.getName(), item.getTag());
                }
            });
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A label starts a new row only if it is not first in its row, so one wider than the
            // group sits alone instead of leaving an empty row.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            // x carries the gap after each label, so the next label must fit after that gap: with
            // maxWidth 300, gap 10 and labels 120 wide, the second is tested at 130+120 = 250 and
            // fits, the third at 260+120 = 380 and wraps.
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same break test as onMeasure, shifted by the left padding; if the two rules differ, the
        // rows would not match the measured height.
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxWidth) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
