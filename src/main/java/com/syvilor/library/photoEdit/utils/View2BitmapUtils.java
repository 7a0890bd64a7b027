/*
 * Draws a view into a new ARGB_8888 bitmap of its current size. Callers must handle null for views
 * not yet laid out.
 */
package com.syvilor.library.photoEdit.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class View2BitmapUtils {

    /**
     * Draws the view at its laid-out size; null while it has no size yet.
     */
    public static Bitmap getViewBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
