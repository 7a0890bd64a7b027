/*
 * Manages the watermark overlays placed on a photo editing container. Each mark group becomes a
 * MoveLayout whose child views come from getChildViewFromCell. It is placed centered in parentView
 * with the group's stored offset, rotation and scale, and is tracked in addedViews for undo and
 * redo. Callbacks from each MoveLayout write its translation, rotation and scale back into the
 * group and forward selection, edit and alpha events to the listener. A separate FullScreenView
 * holds a full-screen mark: it is either shown centered for editing, or parked off-position and
 * faint, rendered to a bitmap after a delay, and tiled into parentView's background. Snapshots are
 * read from parentView's drawing cache after selection boxes are cleared.
 */
package com.syvilor.library.photoEdit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.syvilor.library.R;
import com.syvilor.library.photoEdit.utils.AddWatermarkUtil;
import com.syvilor.library.photoEdit.utils.View2BitmapUtils;
import com.syvilor.library.photoEdit.view.CustomCirclePathView;
import com.syvilor.library.photoEdit.view.FullScreenView;
import com.syvilor.library.photoEdit.view.InterceptListView;
import com.syvilor.library.photoEdit.view.MarkTVIVAdapter;
import com.syvilor.library.photoEdit.view.MoveLayout;
import com.syvilor.library.photoEdit.view.PhotoEditorView;
import com.syvilor.library.svgmarkloader.cell.CellChangeImage;
import com.syvilor.library.svgmarkloader.cell.CellCircleText;
import com.syvilor.library.svgmarkloader.cell.CellGroup;
import com.syvilor.library.svgmarkloader.cell.CellImg;
import com.syvilor.library.svgmarkloader.cell.CellText;
import com.syvilor.library.svgmarkloader.cell.CellWXB;
import com.syvilor.library.svgmarkloader.cell.CellWeather;
import com.syvilor.library.svgmarkloader.cell.MarkCell;
import com.syvilor.library.svgmarkloader.cell.MarkFactory;

import java.util.ArrayList;
import java.util.List;

public class PhotoEditor {
    private static final String TAG = PhotoEditor.class.getName();
    /**
     * Side length in pixels of the square layout given to rootView in both full-screen modes.
     */
    private int itemSize = 380;
    private Context mContext;
    private RelativeLayout parentView;
    /**
     * Overlays in the order they were added; undo pops from the end. redoViews holds the views
     * undo removed, with the most recent last.
     */
    private List<View> addedViews;
    private List<View> redoViews;
    private OnPhotoEditorListener photoEditorListener;
    /**
     * Index 0 is when the latest overlay was added, and index 1 is that time plus 1400 ms. Each
     * delayed hide in addViewToParent compares against index 1, so only the newest overlay's timer
     * fires.
     */
    long[] lastWater = new long[2];

    /**
     * Created once in the constructor and reused; both full-screen methods clear its children
     * before refilling it.
     */
    FullScreenView rootView;


    public PhotoEditor(Context context, RelativeLayout parentView) {
        mContext = context;
        this.parentView = parentView;
        addedViews = new ArrayList<>();
        redoViews = new ArrayList<>();
        if (rootView == null) {
            rootView = new FullScreenView(context);
        }
    }

    /**
     * Applies alpha to each checked overlay and also to rootView. Unchecked overlays keep their
     * own alpha.
     */
    public void updateAlpha(float alpha) {
        for (int i = parentView.getChildCount(); i > 0; i--) {
            View v = parentView.getChildAt(i - 1);
            if (v instanceof MoveLayout) {
                if (((MoveLayout) v).isChecked()) {
                    v.setAlpha(alpha);
                }
            }
        }
        if (rootView != null) {
            rootView.setAlpha(alpha);
        }
    }

    public void setPhotoEditorListener(OnPhotoEditorListener onPhotoEditorListener) {
        this.photoEditorListener = onPhotoEditorListener;
    }

    /**
     * Helper boxes are cleared first so selection outlines don't appear in the capture. Returns
     * null if parentView is null or the cache call throws.
     */
    public Bitmap getBitmapFromEditView() {
        clearHelperBox();
        Bitmap bmOverlay = null;
        try {
            if (parentView != null) {
                parentView.setDrawingCacheEnabled(true);
                bmOverlay = parentView.getDrawingCache();
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return bmOverlay;
    }


    /**
     * Wraps one text cell in a new group 300 px wider and 200 px taller than the text. For
     * example, a 100x50 text gives a 400x250 group. Setting type 0 lets addWater enable scaling
     * for it.
     */
    public void addCellText(CellText cellText) {
        CellGroup cellGroup = (CellGroup) MarkFactory.getMarkCell(MarkFactory.ViewType.GROUP);
        cellGroup.setWidth(cellText.getWidth() + 300);
        cellGroup.setHeight(cellText.getHeight() + 200);
        List<MarkCell> cellTexts = new ArrayList<>();
        cellText.setType(0);
        cellTexts.add(cellText);

        cellGroup.setChildrenCell(cellTexts);
        addWater(cellGroup);
    }

    /**
     * Same wrapping as addCellText but with 200 px of extra room on both axes and no type change.
     */
    public void addCellPng(CellImg cellImg) {
        CellGroup cellGroup = (CellGroup) MarkFactory.getMarkCell(MarkFactory.ViewType.GROUP);
        List<MarkCell> cellImgs = new ArrayList<>();
        cellImgs.add(cellImg);
        cellGroup.setChildrenCell(cellImgs);
        cellGroup.setWidth(cellImg.getWidth() + 200);
        cellGroup.setHeight(cellImg.getHeight() + 200);

        addWater(cellGroup);
    }

    public void deleteWater(CellGroup cellGroup) {
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View v = parentView.getChildAt(i);
            if (v instanceof MoveLayout) {
                // Matches by reference to the CellGroup stored as the view's tag by
                // addViewToParent, not by equality.
                if (v.getTag() == cellGroup) {
                    parentView.removeView(v);
                    addedViews.remove(v);
                }
            }
        }
    }

    /**
     * Tells the listener a mark is now selected and clears the boxes of every existing overlay, so
     * only the new one shows its box.
     */
    public void addWater(CellGroup cellGroup) {
        if (photoEditorListener != null) {
            photoEditorListener.onCheckedWater(true);
        }
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View v = parentView.getChildAt(i);
            if (v instanceof MoveLayout) {
                ((MoveLayout) v).clearAllLayoutBox();
            }
        }

        MoveLayout moveLayout = new MoveLayout(mContext);

        int childSize = cellGroup.getChildrenCell().size();
        if (childSize > 0) {
            // The single-child cases pick a MoveLayout mode: a lone text cell of type 0 that is
            // not a CellCircleText can be scaled, and a lone CellImg is image-only.
            if (childSize == 1) {
                MarkCell markCell = cellGroup.getChildrenCell().get(0);
                if (markCell instanceof CellText && (!(markCell instanceof CellCircleText))) {
                    if(((CellText) markCell).getType()==0)
                    moveLayout.setScale(true);
                }
                if (markCell instanceof CellImg) {
                    moveLayout.setOnlyImg();
                }
            }
            for (int j = 0; j < childSize; j++) {
                MarkCell cellChild = cellGroup.getChildrenCell().get(j);
                // The layer is the cell's index in the group's child list; editCellView relies on
                // it to replace the right entry.
                cellChild.setLayer(j);
                // Plain images use addMoveChildViewBelow; weather and change-image cells go through
                // addMoveChildView like text.
                if (cellChild instanceof CellImg && !(cellChild instanceof CellWeather) && !(cellChild instanceof CellChangeImage)) {
                    moveLayout.addMoveChildViewBelow(getChildViewFromCell(mContext, cellChild), cellChild);

                } else {
                    moveLayout.addMoveChildView(getChildViewFromCell(mContext, cellChild), cellChild);
                }

            }
        }

        // onDelete, onEdit, onThisClick and onChecked close over addedViews, parentView and the
        // listener, so each overlay reports back to this editor.
        moveLayout.setMoveLayoutEditCallBack(
                new MoveLayout.MoveLayoutEditCallBack() {
                    @Override
                    public void onDelete(View v) {
                        // Only views still tracked are removed, so a view already taken out by
                        // undo or clearAllViews is left alone.
                        if (addedViews.contains(v)){
                            addedViews.remove(v);
                            parentView.removeView(v);
                        }
                    }

                    @Override
                    public void onEdit(View v, CellGroup cellGroup) {
                        // Stores the view's live transform in the group so that re-adding it
                        // through addViewToParent restores the same placement.
                        cellGroup.setDeltaX(v.getTranslationX());
                        cellGroup.setDeltaY(v.getTranslationY());
                        cellGroup.setDeltaAngle(v.getRotation());
                        cellGroup.setDeltaScale(v.getScaleX());
                        if (photoEditorListener != null) {
                            photoEditorListener.onEditWater(v, cellGroup);
                        }
                    }

                    @Override
                    public void onThisClick(View v) {
                        clearHelperBox();
                        if (photoEditorListener != null) {
                            photoEditorListener.onAlphaSeek(v.getAlpha());
                        }
                    }

                    @Override
                    public void onChecked(boolean isHidden) {
                        if (photoEditorListener != null) {
                            photoEditorListener.onCheckedWater(!isHidden);
                        }
                    }

                });
        addViewToParent(moveLayout, cellGroup);


    }

    public void editCellView(View childView, MarkCell markCell) {

        // The MoveLayout is expected to be the child view's grandparent. Without both parents it
        // shows a short toast and returns.
        if (childView == null || childView.getParent() == null || childView.getParent().getParent() == null) {
            Toast.makeText(mContext, "编辑异常，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Puts the new cell at its layer index in the group's children, then swaps the old child
        // view for a freshly built one.
        MoveLayout moveLayout = (MoveLayout) (childView.getParent().getParent());
        ((CellGroup) (moveLayout.getTag())).getChildrenCell().set(markCell.getLayer(), markCell);

        moveLayout.replaceMoveChildView(childView, getChildViewFromCell(mContext, markCell), markCell);
    }


    private void addViewToParent(MoveLayout moveLayout, MarkCell markCell) {
        // The layout box is the cell size plus the MoveLayout padding on each side, so the content
        // is surrounded by room for the helper box.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(markCell.getWidth() + moveLayout.defaultPaddingRadius * 2, markCell.getHeight() + moveLayout.defaultPaddingRadius * 2);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        moveLayout.setScaleX(markCell.getDeltaScale());
        moveLayout.setScaleY(markCell.getDeltaScale());
        moveLayout.setTranslationX(markCell.getDeltaX());
        moveLayout.setTranslationY(markCell.getDeltaY());
        moveLayout.setRotation(markCell.getDeltaAngle());
        // The tag links the view to its group; deleteWater and editCellView read it back.
        moveLayout.setTag(markCell);
        parentView.addView(moveLayout, params);
        addedViews.add(moveLayout);
        // Suppose overlay A is added at t=0, giving a deadline of 1400, and overlay B at t=1000,
        // giving 2400. A's check at 1500 sees 1500 < 2400 and does nothing, while B's check at
        // 2500 passes and clears B.
        lastWater[0] = System.currentTimeMillis();
        lastWater[1] = lastWater[0] + 1400;

        // Hide the helper box only if no newer watermark was added in the meantime
        moveLayout.postDelayed(() -> {
            // When the check passes, the listener gets the overlay's alpha, and the boxes are
            // cleared and toggled off.
            if (System.currentTimeMillis() > lastWater[1]) {
                if (photoEditorListener != null) {
                    photoEditorListener.onAlphaSeek(moveLayout.getAlpha());
                }
                moveLayout.clearAllLayoutBox();
                moveLayout.toggle();


            }
        }, 1500);

    }

    /**
     * Builds the view for one cell by its runtime class. It returns null when the cell matches
     * none of the branches, and each call makes a new view.
     */
    public static View getChildViewFromCell(Context context, MarkCell markCell) {
        View childView = null;
        // Tested before CellText so that a cell matching both gets the circular path view rather
        // than a plain TextView.
        if (markCell instanceof CellCircleText) {
            CellCircleText cellCircleText = ((CellCircleText) markCell);
            CustomCirclePathView pathView = new CustomCirclePathView(context);
            pathView.setCircleBitmap(cellCircleText.getPngBitmap());
            pathView.setHint(cellCircleText.getHint());
            pathView.setText(cellCircleText.getContent());
            pathView.widthBit = cellCircleText.widthBit;
            pathView.widthText = cellCircleText.widthText;
            pathView.heightBit = cellCircleText.heightBit;
            pathView.heightText = cellCircleText.heightText;
            pathView.setHintTextColor(cellCircleText.getFontColor());
            pathView.setTextColor(cellCircleText.getFontColor());
            // An empty font style means the default typeface; otherwise it is loaded from assets
            // by that path.
            if (TextUtils.isEmpty(cellCircleText.getFontStyle())) {
                pathView.setTypeface(Typeface.DEFAULT);

            } else {
                pathView.setTypeface(Typeface.createFromAsset(context.getAssets(), cellCircleText.getFontStyle()));

            }
            pathView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellCircleText.getFontSize());
            childView = pathView;

        } else if (markCell instanceof CellText) {
            TextView textView = new TextView(context);
            CellText cellText = ((CellText) markCell);
            if (TextUtils.isEmpty(cellText.getFontStyle())) {
                textView.setTypeface(Typeface.DEFAULT);

            } else {
                textView.setTypeface(Typeface.createFromAsset(context.getAssets(), cellText.getFontStyle()));
            }
            // Each of types 7 to 10 adds its own icon on the left of the text.
            if (cellText.getType() == 7 || cellText.getType() == 8 || cellText.getType() == 9 || cellText.getType() == 10) {
                Drawable drawable = null;
                switch (cellText.getType()) {
                    case 7:
                        drawable = ContextCompat.getDrawable(context, R.drawable.ic_info_wx);
                        break;
                    case 8:
                        drawable = ContextCompat.getDrawable(context, R.drawable.ic_info_phone);
                        break;
                    case 9:
                        drawable = ContextCompat.getDrawable(context, R.drawable.ic_info_qq);
                        break;
                    case 10:
                        drawable = ContextCompat.getDrawable(context, R.drawable.ic_info_net);
                        break;
                }
                // The icon is a square twice the font size, with padding of half the font size.
                // For example, a 30 px font gives a 60x60 icon and a 15 px gap.
                drawable.setBounds(0, 0, (int) cellText.getFontSize() * 2, (int) cellText.getFontSize() * 2);
                textView.setCompoundDrawables(
                        drawable, null, null, null);
                textView.setCompoundDrawablePadding((int) cellText.getFontSize() / 2);
            }
            // The hint is shown when the content is empty, in the same color as real text.
            textView.setText(TextUtils.isEmpty(cellText.getContent()) ? cellText.getHint() : cellText.getContent());

            // Removing font and view padding keeps the view's bounds tight around the glyphs.
            textView.setIncludeFontPadding(false);
            textView.setPadding(0, 0, 0, 0);
            textView.setHintTextColor(cellText.getFontColor());
            textView.setTextColor(cellText.getFontColor());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellText.getFontSize());

            childView = textView;
        } else if (markCell instanceof CellImg) {
            CellImg cellImg = ((CellImg) markCell);
            ImageView imageView = new ImageView(context);
            imageView.setImageBitmap(cellImg.getPngBitmap());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setAdjustViewBounds(true);
            childView = imageView;
        } else if (markCell instanceof CellWXB) {
            CellWXB cellWXB = ((CellWXB) markCell);

            List<CellText> cellTexts = new ArrayList<>();
            // Only info entries marked as shown go into the list adapter.
            for (CellText cellText : cellWXB.getInfoCells()) {
                if (cellText.isShow())
                    cellTexts.add(cellText);
            }

            InterceptListView listView = new InterceptListView(context);
            // A zero divider and hidden scroll bars keep the list looking like one block of rows.
            listView.setDividerHeight(0);

            listView.setVerticalScrollBarEnabled(false);
            listView.setHorizontalScrollBarEnabled(false);

            listView.setAdapter(new MarkTVIVAdapter(context, R.layout.view_item_tv_iv,
                    cellTexts));
            childView = listView;
        }

        return childView;
    }

    /**
     * Removes the last added view and keeps it for redo.
     * Does nothing if no view has been added.
     */
    @SuppressWarnings("WeakerAccess")

    public void undo() {
        // Removes the newest overlay from the screen but keeps it in redoViews with its layout
        // params and tag intact.
        if (addedViews.size() > 0) {
            View removedView = addedViews.get(addedViews.size() - 1);
            addedViews.remove(addedViews.size() - 1);
            parentView.removeView(removedView);
            redoViews.add(removedView);
        }
    }

    /**
     * Adds back the last view removed by undo.
     * Does nothing if there is nothing to redo.
     */
    @SuppressWarnings("WeakerAccess")
    public void redo() {
        if (redoViews.size() > 0) {
            View redoView = redoViews.get(redoViews.size() - 1);
            redoViews.remove(redoViews.size() - 1);
            // The view is re-added with the layout params it kept, so it comes back at its old
            // place and size.
            parentView.addView(redoView);
            addedViews.add(redoView);
        }
    }

    @SuppressWarnings("WeakerAccess")

    public void clearHelperBox() {
        // Unlike addWater's loop, this also unchecks each overlay.
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View v = parentView.getChildAt(i);
            if (v instanceof MoveLayout) {
                MoveLayout moveLayout = (MoveLayout) v;
                moveLayout.clearAllLayoutBox();
                moveLayout.setChecked(false);
            }
        }

    }

    @SuppressWarnings("WeakerAccess")
    public void clearAllViews() {
        // Only tracked overlays are removed; rootView is never in addedViews, so it stays. Both
        // history lists are emptied, so neither undo nor redo has anything left.
        for (int i = 0; i < addedViews.size(); i++) {
            parentView.removeView(addedViews.get(i));
        }
        addedViews.clear();
        redoViews.clear();
    }


    /**
     * Rebuilds rootView with the group's cells in index order, giving each cell its layer the same
     * way addWater does.
     */
    public void addFullViewEdit(CellGroup cellGroup) {
        rootView.removeAllViews();
        int childSize = cellGroup.getChildrenCell().size();
        if (childSize > 0) {
            for (int j = 0; j < childSize; j++) {
                cellGroup.getChildrenCell().get(j).setLayer(j);
                MarkCell cellChild = cellGroup.getChildrenCell().get(j);
                View view = getChildViewFromCell(mContext, cellChild);

                if (cellChild instanceof CellImg && !(cellChild instanceof CellWeather) && !(cellChild instanceof CellChangeImage)) {
                    rootView.addMoveChildViewBelow(view, cellChild);

                } else {
                    rootView.addMoveChildView(view, cellChild);
                }

            }
        }

        // Removes rootView before re-adding it so that it is never attached twice.
        parentView.removeView(rootView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getItemSize(), getItemSize());
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rootView.setLayoutParams(params);
        // addFullView leaves it at -800,-800 with low alpha, so both are put back first.
        rootView.setTranslationX(0);
        rootView.setTranslationY(0);
        rootView.setAlpha(1f);
        parentView.addView(rootView);
    }

    /**
     * Builds the same content as addFullViewEdit, but shows it only as a tiled background through
     * addFullViewToParent.
     */
    public void addFullView(CellGroup cellGroup) {
        rootView.removeAllViews();
        int childSize = cellGroup.getChildrenCell().size();
        if (childSize > 0) {
            for (int j = 0; j < childSize; j++) {
                cellGroup.getChildrenCell().get(j).setLayer(j);
                MarkCell cellChild = cellGroup.getChildrenCell().get(j);
                View view = getChildViewFromCell(mContext, cellChild);

                if (cellChild instanceof CellImg && !(cellChild instanceof CellWeather) && !(cellChild instanceof CellChangeImage)) {
                    rootView.addMoveChildViewBelow(view, cellChild);

                } else {
                    rootView.addMoveChildView(view, cellChild);
                }

            }
        }
        addFullViewToParent();
    }

    public void removeFullView() {

        // Removing rootView alone would leave the tiled background, so the background is cleared
        // too.
        parentView.removeView(rootView);

        parentView.setBackground(null);

    }


    private void addFullViewToParent() {
        parentView.removeView(rootView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getItemSize(), getItemSize());
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rootView.setLayoutParams(params);
        // rootView stays attached so it can be measured and drawn for the snapshot, but it is
        // pushed off its place and made faint.
        rootView.setX(-800);
        rootView.setY(-800);
        rootView.setAlpha(0.2f);
        Log.d(TAG, "rootView.getHeight():" + rootView.getHeight());
        Log.d(TAG, "rootView.getWidth():" + rootView.getWidth());
        parentView.addView(rootView);
        // The snapshot is taken after a delay, once rootView has been laid out.
        setFullScreen();

    }

    /**
     * Copies the given view's layout params onto this editor's container, then re-renders the
     * tiled background for the new size.
     */
    public void refresh(PhotoEditorView parentView) {
        ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
        this.parentView.setLayoutParams(layoutParams);
        setFullScreen();
    }

    private void setFullScreen() {
        // Runs 400 ms later. It captures rootView, reduces its alpha with a value of 20, builds a
        // watermark image across parentView, and sets it as the background. A null capture skips
        // all of this, and any exception shows a toast.
        rootView.postDelayed(() -> {
            try {
                Bitmap bitmap = View2BitmapUtils.getViewBitmap(rootView);
                if (bitmap == null) {
                    return;
                }
                Bitmap alphaBitmap = AddWatermarkUtil.getAlphaBitmap(bitmap, 20);
                Bitmap waterMaskBitmap = AddWatermarkUtil.createWaterMaskImage(parentView, alphaBitmap);
                Drawable drawable = new BitmapDrawable(waterMaskBitmap);
                parentView.setBackground(drawable);
            } catch (Exception e) {
                Toast.makeText(mContext, "未知异常，错误码003", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }, 400);
    }

    public int getItemSize() {

        return itemSize;
    }
}
