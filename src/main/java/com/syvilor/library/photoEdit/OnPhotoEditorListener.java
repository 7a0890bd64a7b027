package com.syvilor.library.photoEdit;

import android.view.View;

import com.syvilor.library.svgmarkloader.cell.CellGroup;

/**
 * Events from the watermarks a PhotoEditor places.
 */
public interface OnPhotoEditorListener {

    /** The edit icon of a watermark was tapped. */
    void onEditWater(View view, CellGroup cellGroup);

    /** A watermark was selected; alpha is its current opacity (0-1). */
    void onAlphaSeek(float alpha);

    /** A watermark became selected (true) or none is selected any more (false). */
    void onCheckedWater(boolean checked);
}
