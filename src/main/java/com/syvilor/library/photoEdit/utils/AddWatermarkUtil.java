/*
 * Makes the bitmaps for a tiled full-screen watermark. One method redraws a mark at reduced
 * opacity; the other repeats that mark across a bitmap the size of a view.
 */
package com.syvilor.library.photoEdit.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Builds the tiled full-screen watermark.
 */
public class AddWatermarkUtil {

    /**
     * A copy of the bitmap drawn at the given opacity in percent.
     */
    public static Bitmap getAlphaBitmap(Bitmap bitmap, int percent) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // Maps percent to a 0–255 alpha with integer division: 100 gives 255, 50 gives 127.
        paint.setAlpha(percent * 255 / 100);
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /**
     * A bitmap the size of the view, covered with copies of the mark in rows and columns.
     */
    public static Bitmap createWaterMaskImage(View view, Bitmap mark) {
        // Needs a laid-out view: the result takes the view's current width and height.
        Bitmap out = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Tiles step by the mark's size from the top-left. The last row and column are cut at the
        // edge: a 1080 px width with a 400 px mark draws at x = 0, 400 and 800, and the third tile
        // is partly clipped.
        for (int y = 0; y < out.getHeight(); y += mark.getHeight()) {
            for (int x = 0; x < out.getWidth(); x += mark.getWidth()) {
                canvas.drawBitmap(mark, x, y, null);
            }
        }
        return out;
    }
}
