/*
 * Two file helpers built on BitmapUtils. One renders a view to a JPEG in the cache folder; the
 * other writes a lower-quality JPEG copy of an image file next to it.
 */
package cn.zalronor.inputmethod.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.File;

public class BitmapUtil {
    /** The view's picture saved as a JPEG in the app's cache folder. */
    public static File saveViewToFile(Context context, View view) {
        // The file is named by the current millisecond time. Null is returned instead of the file
        // when saveToSdCard reports failure.
        File file = new File(MyCommonUtils.getCachePath(context) + System.currentTimeMillis() + ".jpeg");
        return BitmapUtils.saveToSdCard(file.getPath(), BitmapUtils.getViewBitmap(view)) ? file : null;
    }

    /** A JPEG copy at quality 60 beside the file ("_c" added to the name); null when it fails. */
    public static File compressFile(File file) {
        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return null;
        }
        // The regex replaces the last extension, or the empty end when there is none. For example,
        // "a.png" becomes "a_c.jpeg", "a.b.png" becomes "a.b_c.jpeg", and "photo" becomes
        // "photo_c.jpeg".
        File out = new File(file.getParent(), file.getName().replaceFirst("(\\.[^.]*)?$", "_c.jpeg"));
        try (java.io.FileOutputStream stream = new java.io.FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            return out;
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
