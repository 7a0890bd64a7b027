/*
 * Extends a text cell with a bitmap and four size fields, all public and set directly;
 * getPngBitmap only reads the field.
 */
package com.syvilor.library.svgmarkloader.cell;

import android.graphics.Bitmap;

/**
 * Text laid along a circle of diameter widthText around a centre picture of widthBit x heightBit.
 */
public class CellCircleText extends CellText {
    public Bitmap pngBitmap;
    public float widthBit, heightBit, widthText, heightText;

    public Bitmap getPngBitmap() { return pngBitmap; }
}
