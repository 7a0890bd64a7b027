/*
 * Holds one bitmap, either set directly or decoded from encoded image bytes.
 */
package com.syvilor.library.svgmarkloader.cell;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A picture; setResource decodes encoded image bytes (PNG, JPEG) into it.
 */
public class CellImg extends MarkCell {
    private Bitmap pngBitmap;

    public Bitmap getPngBitmap() { return pngBitmap; }

    public void setPngBitmap(Bitmap pngBitmap) { this.pngBitmap = pngBitmap; }

    public void setResource(byte[] bytes) {
        // BitmapFactory returns null for bytes it cannot decode, and that null then replaces any
        // earlier bitmap; null bytes throw at bytes.length.
        pngBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
