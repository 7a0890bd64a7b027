/*
 * Wraps content views in a selectable box that can be dragged with one finger, pinch-scaled and
 * rotated with two, and widened by dragging a corner handle. Construction reads styled attributes,
 * then builds an inner content FrameLayout inset by the padding radius with delete, edit and scale
 * icons at its corners, then binds the icon images, listeners and visibility. Children are added
 * from MarkCell records through the add and replace methods. Touch state (lastX1, lastY1,
 * pointNum, oldDist, oldRotation) is shared by onTouchEvent and the scale handle's listener.
 * Checked-state changes are reported through MoveLayoutEditCallBack, which must be set before the
 * box is tapped or the edit icon is used.
 */
package com.syvilor.library.photoEdit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.syvilor.library.R;
import com.syvilor.library.svgmarkloader.cell.CellGroup;
import com.syvilor.library.svgmarkloader.cell.MarkCell;
import com.syvilor.library.svgmarkloader.utils.DistanceUtils;

public class MoveLayout extends FrameLayout implements Checkable {
    private static final int deleteViewId = 1;
    private static final int editViewId = 2;
    private static final int rotateViewId = 3;
    private static final int scaleViewId = 4;
    private FrameLayout contentLayout;

    private ImageView deleteView;
    private ImageView editView;
    /**
     * Each instance keeps its own value, so a paddingRadius attribute changes only that layout.
     * Icons are 2r square and the content is inset by r, so with r = 50 each 100px icon is
     * centred on a content corner.
     */
    public int defaultPaddingRadius = 50;
    /**
     * Starts true, so the setChecked(true) call in initLayoutView returns at once and leaves
     * applying the state to applyResources.
     */
    private boolean mChecked = true;
    private float oldDist = 1f;
    private float oldRotation = 0;
    private PointF mid = new PointF();
    private boolean isScale = false;
    private boolean isIntercept = false;

    private ImageView scaleView;
    private int editImageRes = R.drawable.ic_edit;
    private int deleteImageRes = R.drawable.ic_remove;
    private int scaleImageRes = R.drawable.ic_scale_1;

    private int defaultLayoutBackgroundRes = R.drawable.ic_bg_unchecked;
    private int checkedLayoutBackgroundRes = R.drawable.ic_bg_checked;

    public void setMoveLayoutEditCallBack(MoveLayoutEditCallBack moveLayoutEditCallBack) {
        this.moveLayoutEditCallBack = moveLayoutEditCallBack;
    }

    private MoveLayoutEditCallBack moveLayoutEditCallBack;

    /**
     * Last pointer positions: raw screen coordinates with one finger, view-local coordinates of
     * pointers 0 and 1 with two. The scale handle listener reads and writes lastX1 and lastY1 as
     * well.
     */
    float lastX1 = 0, lastY1 = 0, lastX2 = 0, lastY2 = 0;
    /**
     * Pointer count seen on the previous event; a move is applied only when the count has not
     * changed.
     */
    int pointNum = 0;
    /**
     * Down and up timestamps, used to tell a tap from a drag.
     */
    long[] timeClock = new long[2];

    public MoveLayout(Context context) {
        super(context, null);
        initAttrs(context, null, 0, 0);
    }

    public MoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0, 0);
    }

    public MoveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, 0, 0);
    }

    /**
     * Attributes are read before initLayoutView, so a paddingRadius attribute already sets the
     * icon sizes and the content margins.
     */
    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MoveLayout, defStyleAttr, defStyleRes);
            editImageRes = a.getResourceId(R.styleable.MoveLayout_editImageRes, editImageRes);
            deleteImageRes = a.getResourceId(R.styleable.MoveLayout_deleteImageRes, deleteImageRes);
            scaleImageRes = a.getResourceId(R.styleable.MoveLayout_scaleImageRes, scaleImageRes);
            defaultLayoutBackgroundRes = a.getResourceId(R.styleable.MoveLayout_defaultLayoutBackgroundRes, defaultLayoutBackgroundRes);
            checkedLayoutBackgroundRes = a.getResourceId(R.styleable.MoveLayout_checkedLayoutBackgroundRes, checkedLayoutBackgroundRes);
            defaultPaddingRadius = a.getDimensionPixelSize(R.styleable.MoveLayout_paddingRadius, defaultPaddingRadius);
            a.recycle();
        }
        initLayoutView();
        applyResources();
    }

    public boolean isScale() {
        return isScale;
    }

    public void setScale(boolean scale) {
        isScale = scale;
        applyCheckState();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When isIntercept is true, every event is refused, so neither this layout nor its icons
        // or content receive touches.
        return isIntercept ? false : super.dispatchTouchEvent(ev);
    }

    public void addMoveChildView(View view, MarkCell markCell) {
        addChildViewByIndex(view, markCell, 0, true);
    }

    private boolean isShowEdit = true;

    public void addMoveChildViewBelow(View view, MarkCell markCell) {
        addChildViewByIndex2(view, markCell, 0, true);
    }

    /**
     * src must be a child of contentLayout. The replacement takes src's index, also when it is 0,
     * so the layer order stays.
     */
    public void replaceMoveChildView(View src, View target, MarkCell markCell) {
        int index = contentLayout.indexOfChild(src);
        contentLayout.removeViewAt(index);
        addChildViewByIndex(target, markCell, index, false);
    }

    private void addChildViewByIndex(View view, MarkCell markCell, int index, boolean isCount) {
        // Width 0 maps to WRAP_CONTENT, 1 to MATCH_PARENT, and any other value is used as pixels;
        // for example, 240 gives a child 240px wide.
        int width = markCell.getWidth() == 0 ? FrameLayout.LayoutParams.WRAP_CONTENT : markCell.getWidth() == 1 ? FrameLayout.LayoutParams.MATCH_PARENT : markCell.getWidth();
        int height = markCell.getHeight() == 0 ? FrameLayout.LayoutParams.WRAP_CONTENT : markCell.getHeight() == 1 ? FrameLayout.LayoutParams.MATCH_PARENT : markCell.getHeight();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        // Index 0 together with isCount means append: with 3 children the view goes to index 3 and
        // is drawn on top. Replacement passes isCount false, so a real index 0 stays at the
        // bottom.
        index = index == 0 && isCount ? contentLayout.getChildCount() : index;
        // The layer is kept as the tag; clearAllLayoutBox acts only on children whose tag is an
        // Integer.
        view.setTag(markCell.getLayer());
        view.setEnabled(markCell.isEditAble());
        view.setLayoutParams(layoutParams);
        // The child starts with the scale, rotation and offset stored in the cell.
        view.setScaleX(markCell.getDeltaScale());
        view.setScaleY(markCell.getDeltaScale());
        view.setRotation(markCell.getDeltaAngle());
        view.setTranslationX(markCell.getDeltaX());
        view.setTranslationY(markCell.getDeltaY());
        contentLayout.addView(view, index);
    }

    private void addChildViewByIndex2(View view, MarkCell markCell, int index, boolean isCount) {
        int width = markCell.getWidth() == 0 ? FrameLayout.LayoutParams.WRAP_CONTENT : markCell.getWidth() == 1 ? FrameLayout.LayoutParams.MATCH_PARENT : markCell.getWidth();
        int height = markCell.getHeight() == 0 ? FrameLayout.LayoutParams.WRAP_CONTENT : markCell.getHeight() == 1 ? FrameLayout.LayoutParams.MATCH_PARENT : markCell.getHeight();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        view.setTag(markCell.getLayer());
        view.setEnabled(markCell.isEditAble());
        view.setLayoutParams(layoutParams);
        view.setScaleX(markCell.getDeltaScale());
        view.setScaleY(markCell.getDeltaScale());
        view.setRotation(markCell.getDeltaAngle());
        view.setTranslationX(markCell.getDeltaX());
        view.setTranslationY(markCell.getDeltaY());
        // Inserts at the given index with no append rule, so addMoveChildViewBelow puts the view
        // under all existing children.
        contentLayout.addView(view, index);
    }

    public void clearAllLayoutBox() {
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            if (contentLayout.getChildAt(i).getTag() instanceof Integer) {
                contentLayout.getChildAt(i).setBackgroundResource(R.drawable.border_unchecked);
            }
        }
    }

    private void initLayoutView() {
        deleteView = new ImageView(getContext());
        editView = new ImageView(getContext());
        scaleView = new ImageView(getContext());
        contentLayout = new FrameLayout(getContext());

        deleteView.setId(deleteViewId);
        editView.setId(editViewId);
        scaleView.setId(scaleViewId);


        FrameLayout.LayoutParams deleteLp = new FrameLayout.LayoutParams(defaultPaddingRadius * 2, defaultPaddingRadius * 2);
        deleteLp.gravity = Gravity.LEFT | Gravity.TOP;

        FrameLayout.LayoutParams scaleLp = new FrameLayout.LayoutParams(defaultPaddingRadius * 2, defaultPaddingRadius * 2);
        scaleLp.gravity = Gravity.RIGHT | Gravity.BOTTOM;

        FrameLayout.LayoutParams editLp = new FrameLayout.LayoutParams(defaultPaddingRadius * 2, defaultPaddingRadius * 2);
        editLp.gravity = Gravity.RIGHT | Gravity.TOP;


        FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentLp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        contentLp.setMargins(defaultPaddingRadius, defaultPaddingRadius, defaultPaddingRadius, defaultPaddingRadius);

        // Content is added first so that the corner icons are drawn over it.
        addView(contentLayout, contentLp);
        addView(deleteView, deleteLp);
        addView(scaleView, scaleLp);
        addView(editView, editLp);
        setChecked(true);
    }

    private void applyCheckState() {
        deleteView.setVisibility(mChecked ? VISIBLE : GONE);
        // The scale handle also needs setScale(true), and the edit icon is hidden after
        // setOnlyImg.
        scaleView.setVisibility(mChecked && isScale ? VISIBLE : GONE);
        editView.setVisibility(mChecked && isShowEdit ? VISIBLE : GONE);
        contentLayout.setBackgroundResource(mChecked ? checkedLayoutBackgroundRes : defaultLayoutBackgroundRes);
    }

    private void applyResources() {
        applyResourcesIdToView(editView, editImageRes);
        applyResourcesIdToView(deleteView, deleteImageRes);
        applyResourcesIdToView(scaleView, scaleImageRes);
        // The edit callback receives this layout's own tag cast to CellGroup, so the tag must be a
        // CellGroup or null when the icon is tapped.
        editView.setOnClickListener(v -> moveLayoutEditCallBack.onEdit(this, (CellGroup) getTag()));
        deleteView.setOnClickListener(v -> {
            if (moveLayoutEditCallBack != null) {
                moveLayoutEditCallBack.onDelete(this);
                // After a delete, onChecked(true) is reported.
                moveLayoutEditCallBack.onChecked(true);
            }
        });
        scaleView.setOnTouchListener(new OnScaleXTouchListener());
        applyCheckState();
    }

    public class OnScaleXTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent e) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Width grows by the horizontal raw movement since the previous event: a down
                    // at x 300 followed by a move to 320 adds 20px. Vertical movement is recorded
                    // but not applied.
                    int disX = (int) (e.getRawX() - lastX1);
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    layoutParams.width += disX;
                    setLayoutParams(layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    lastX1 = 0;
                    lastY1 = 0;
                    return true;
                default:
                    break;

            }
            // ACTION_DOWN falls through to here, which gives the first move its reference point.
            lastX1 = e.getRawX();
            lastY1 = e.getRawY();
            return true;
        }
    }

    private void applyResourcesIdToView(ImageView view, int res) {
        // A resource id of -1 hides the icon instead of setting an image.
        if (res != -1) {
            view.setImageDrawable(ContextCompat.getDrawable(getContext(), res));
        } else {
            view.setVisibility(GONE);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state again does nothing, so the callbacks and views are not touched.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        applyCheckState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer index, so ACTION_POINTER_DOWN matches for any extra finger.
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                timeClock[0] = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = DistanceUtils.spacing(event);
                oldRotation = DistanceUtils.rotation(event);
                DistanceUtils.midPoint(mid, event);
                break;
            case MotionEvent.ACTION_MOVE:
                // When the finger count has changed since the last event, the move is skipped and
                // only the tail below resyncs, so adding or lifting a finger does not make the
                // view jump.
                if (event.getPointerCount() == pointNum) {
                    if (event.getPointerCount() > 1) {
                        float newDist = DistanceUtils.spacing(event);

                        // The current scale is multiplied by the distance ratio: scale 1, oldDist
                        // 200 and newDist 300 give 1.5. Results of 0.5 or less, or NaN from a zero
                        // distance, are ignored.
                        float scale = getScaleX() * (newDist / oldDist);
                        if (!Float.isNaN(scale) && scale > 0.5f) {
                            setScaleX(scale);
                            setScaleY(scale);
                        }
                        // Adds the change in the finger angle since oldRotation to the current
                        // rotation.
                        float rotation = getRotation() + DistanceUtils.rotation(event) - oldRotation;
                        setRotation(rotation);
                        // Returning here skips the tail, so oldDist and oldRotation keep the
                        // values from the last event that reached it.
                        return true;
                    } else {
                        // Raw coordinates are used because the view's own translation would shift
                        // local ones.
                        setTranslationX(getTranslationX() + event.getRawX() - lastX1);
                        setTranslationY(getTranslationY() + event.getRawY() - lastY1);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A down at time t and an up 100 ms later toggle the box; an up 200 ms later does
                // not.
                timeClock[1] = System.currentTimeMillis();
                // A short press counts as a tap and toggles the checked state
                if (timeClock[1] - timeClock[0] < 150) {
                    toggle();
                }
                lastX1 = 0;
                lastY1 = 0;
                lastX2 = 0;
                lastY2 = 0;
                pointNum = 0;
                // Returns before the tail, so pointNum stays 0 for the next gesture.
                return true;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }
        // Every event that is not returned early stores its pointer count and positions as the
        // reference for the next move.
        pointNum = event.getPointerCount();
        if (event.getPointerCount() > 1) {
            lastX1 = event.getX(0);
            lastY1 = event.getY(0);
            lastX2 = event.getX(1);
            lastY2 = event.getY(1);
            oldDist = DistanceUtils.spacing(event);
            oldRotation = DistanceUtils.rotation(event);
        } else {
            lastX1 = event.getRawX();
            lastY1 = event.getRawY();
            lastX2 = 0;
            lastY2 = 0;
        }

        return true;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        // onThisClick is reported only when going from unchecked to checked, and onChecked then
        // gets the state from before the flip: an unchecked box fires onThisClick and
        // onChecked(false), then becomes checked.
        if (!mChecked) {
            moveLayoutEditCallBack.onThisClick(this);
        }
        moveLayoutEditCallBack.onChecked(mChecked);
        setChecked(!mChecked);
    }

    public void setOnlyImg() {
        // No method in this class sets isShowEdit back to true.
        isShowEdit = false;
        applyCheckState();
    }

    /**
     * Receives delete, edit, selection and checked-state events from the box; the layout itself is
     * passed as the view.
     */
    public interface MoveLayoutEditCallBack {
        public void onDelete(View view);

        public void onEdit(View view, CellGroup cellGroup);

        public void onThisClick(View view);

        public void onChecked(boolean isCheck);
    }
}
