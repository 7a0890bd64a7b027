/*
 * Draws a jigsaw template: each photo slot (CellPath) shows its photo inside the slot's outline.
 * initCellGroup records the template size and gives out the photos. onMeasure reports that size.
 * onDraw scales template px to the actual view size with kx and ky. Touches go to a
 * GestureDetector. On a long press, findSlot divides the point by the same factors to find the
 * slot in template px, clears every slot's clicked flag and hands the slot to the OnLongClick
 * listener. The slot list is kept in template order, which is both drawing order and, read
 * backwards, the order hits are tested in.
 */
package com.syvilor.library.photoEdit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.syvilor.library.svgmarkloader.cell.CellGroup;
import com.syvilor.library.svgmarkloader.cell.CellPath;
import com.syvilor.library.svgmarkloader.cell.MarkCell;

import java.util.ArrayList;
import java.util.List;

/**
 * The jigsaw canvas: every photo slot (CellPath) of a template shows its photo, centre-cropped and
 * clipped to the slot's outline, with the template scaled to this view's size. Help lines trace
 * the outlines (the clicked slot in orange); a long press hands back the slot under the finger.
 */
public class MyMixView extends View {
    /**
     * Later slots are drawn over earlier ones.
     */
    private final List<CellPath> slots = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint();
    private final GestureDetector detector;
    /**
     * Template size in px; 0 until initCellGroup runs.
     */
    private int groupWidth, groupHeight;
    private boolean showHelpLine = true;
    private OnLongClick longClick;

    public MyMixView(Context context) {
        this(context, null);
    }

    public MyMixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        linePaint.setPathEffect(new DashPathEffect(new float[]{16, 8}, 0));
        emptyPaint.setColor(0xFFDDDDDD);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture, so a long
                // press can fire.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                CellPath slot = findSlot(e.getX(), e.getY());
                if (slot != null && longClick != null) {
                    // Every flag is cleared before the callback, so the listener starts from no
                    // slot marked and can mark the one it chooses.
                    for (CellPath p : slots) p.setClicked(false);
                    longClick.onLongClick(slot);
                }
            }
        });
    }

    /**
     * Takes the template's slots in order and gives slot i the photo i, while photos last.
     */
    public void initCellGroup(CellGroup cellGroup, List<Bitmap> bitmaps) {
        slots.clear();
        groupWidth = cellGroup.getWidth();
        groupHeight = cellGroup.getHeight();
        for (MarkCell cell : cellGroup.getChildrenCell()) {
            if (cell instanceof CellPath) {
                CellPath slot = (CellPath) cell;
                slot.owner = this;
                // Photos pair with slots by position. With 3 slots and 2 photos, the third slot
                // gets null and is drawn as a grey fill.
                slot.setBitmap(slots.size() < bitmaps.size() ? bitmaps.get(slots.size()) : null);
                slots.add(slot);
            }
        }
        invalidate();
    }

    /**
     * The topmost slot under a point in view px, or null.
     */
    public CellPath findSlot(float x, float y) {
        // Scans from the end so the slot drawn on top wins where outlines overlap.
        for (int i = slots.size() - 1; i >= 0; i--) {
            // Converts view px to template px. With a view 360 px wide and a template 720 px wide,
            // kx is 0.5, so a touch at x 100 is tested at 200.
            if (slots.get(i).contains(x / kx(), y / ky())) return slots.get(i);
        }
        return null;
    }

    public void setShowHelpLine(boolean showHelpLine) {
        this.showHelpLine = showHelpLine;
        invalidate();
    }

    public void setLongClick(OnLongClick longClick) {
        this.longClick = longClick;
    }

    /** Template px to view px; 1 until the view has been laid out. */
    private float kx() {
        return getWidth() > 0 ? getWidth() / (float) groupWidth : 1;
    }

    private float ky() {
        return getHeight() > 0 ? getHeight() / (float) groupHeight : 1;
    }

    /** The view keeps the template's own size; the screen scales it (a parent may offer less room). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view reports the template's size and ignores the parent's limits. Before
        // initCellGroup it measures normally.
        if (groupWidth > 0) setMeasuredDimension(groupWidth, groupHeight);
        else super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Scaling once here lets every slot path and bounds stay in template px.
        canvas.scale(kx(), ky());
        for (CellPath slot : slots) {
            RectF r = slot.getBounds();
            Bitmap b = slot.getBitmap();
            canvas.save();
            // Each slot gets its own save and restore, so its clip does not carry over to the next
            // slot.
            canvas.clipPath(slot.getPath());
            if (b == null) {
                canvas.drawRect(r, emptyPaint);
            } else {
                // Centre-crop: take the larger scale so the photo covers the slot. A 300×200 slot
                // with a 600×600 photo gives k = max(0.5, 0.333) = 0.5, so the photo is drawn
                // 300×300 around the slot's centre and its top and bottom are clipped.
                float k = Math.max(r.width() / b.getWidth(), r.height() / b.getHeight());
                float w = b.getWidth() * k / 2, h = b.getHeight() * k / 2;
                canvas.drawBitmap(b, null, new RectF(r.centerX() - w, r.centerY() - h, r.centerX() + w, r.centerY() + h), null);
            }
            canvas.restore();
            if (showHelpLine) {
                linePaint.setColor(slot.isClicked() ? 0xFFFF9800 : Color.WHITE);
                // The help line is drawn after the restore, so the stroke is not cut by the slot's
                // own clip.
                canvas.drawPath(slot.getPath(), linePaint);
            }
        }
        canvas.restore();
    }

    public interface OnLongClick {
        void onLongClick(CellPath cellPath);
    }
}
