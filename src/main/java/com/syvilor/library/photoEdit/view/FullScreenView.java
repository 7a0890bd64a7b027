/*
 * Lays out the cell views of one watermark inside a FrameLayout. Both add methods go through
 * addCellView and differ only in the child index: the end puts the view on top, 0 puts it at the
 * bottom.
 */
package com.syvilor.library.photoEdit.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.syvilor.library.svgmarkloader.cell.MarkCell;

/**
 * The square holding one copy of a watermark for the tiled full-screen mode: each cell view is
 * centred and then moved, turned and scaled as its cell says.
 */
public class FullScreenView extends FrameLayout {

    public FullScreenView(Context context) {
        super(context);
    }

    /** Adds the view above the others. */
    public void addMoveChildView(View view, MarkCell markCell) {
        addCellView(view, markCell, getChildCount());
    }

    /** Adds the view beneath the others. */
    public void addMoveChildViewBelow(View view, MarkCell markCell) {
        addCellView(view, markCell, 0);
    }

    private void addCellView(View view, MarkCell markCell, int index) {
        // The transform is set before addView and counts from the centred position, so dx and dy
        // are px offsets from the square's centre.
        view.setScaleX(markCell.getDeltaScale());
        view.setScaleY(markCell.getDeltaScale());
        view.setRotation(markCell.getDeltaAngle());
        view.setTranslationX(markCell.getDeltaX());
        view.setTranslationY(markCell.getDeltaY());
        addView(view, index, new LayoutParams(size(markCell.getWidth()), size(markCell.getHeight()), Gravity.CENTER));
    }

    private static int size(int cellSize) {
        // Cell sizes 0 and 1 are codes, not px: 0 becomes WRAP_CONTENT, 1 becomes MATCH_PARENT,
        // and any other value, such as 200, is taken as px. So a true 1 px size cannot be
        // expressed.
        return cellSize == 0 ? LayoutParams.WRAP_CONTENT : cellSize == 1 ? LayoutParams.MATCH_PARENT : cellSize;
    }
}
