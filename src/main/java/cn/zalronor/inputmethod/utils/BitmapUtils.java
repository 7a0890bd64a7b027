/*
 * Stateless bitmap helpers for photos and view snapshots. They read EXIF rotation and apply it,
 * decode a large file at a reduced power-of-two sample, draw a view into a bitmap, stretch one
 * bitmap over another, scale, and write full-quality JPEG. None of them recycles its inputs.
 */
package cn.zalronor.inputmethod.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /** Rotation stored in the photo's EXIF data, 0 when none. */
    public static int getBitmapDegree(String path) {
        try {
            // Mirrored and transposed orientations fall into default, so they report 0 just like a
            // missing tag.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        // When there is nothing to do, the same bitmap object comes back, so callers must not
        // recycle the input assuming it is a copy.
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The filter flag smooths the resampled pixels. For 90 or 270 degrees the result's width
        // and height are swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Decodes the file sampled down to about 480x800 at most. */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while both halved sides still reach 480 and 800. A 3000x4000 photo
        // goes from 1 to 2 (1500x2000) to 4 (750x1000), then stops because 3000/8 = 375 is below
        // 480, so it decodes at 750x1000.
        while (options.outWidth / (sample * 2) >= 480 && options.outHeight / (sample * 2) >= 800) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** What the view shows, drawn into a new bitmap of its size. */
    public static Bitmap getViewBitmap(View view) {
        // Bitmap.createBitmap rejects a zero size, so a view that is not yet laid out gives a 1x1
        // bitmap instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The overlay drawn over the whole background, scaled to its size. */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap overlay) {
        // Drawing goes into a mutable copy, leaving the background bitmap unchanged.
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        // The null source rectangle takes the whole overlay, so an overlay of a different aspect
        // ratio is stretched.
        new Canvas(result).drawBitmap(overlay, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        return result;
    }

    /** Writes the bitmap as JPEG; false when it cannot be written. */
    public static boolean saveToSdCard(String path, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // compress returns false when encoding fails, and that value passes through. A path
            // that cannot be opened is caught and also gives false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // Each side is rounded and kept at least 1. At scale 0.5 a 101x3 bitmap becomes 51x2,
        // since 50.5 rounds to 51 and 1.5 to 2.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
