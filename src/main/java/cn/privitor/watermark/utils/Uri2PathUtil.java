/*
 * Returns the path of a file Uri directly and asks the content resolver for the DATA column of any
 * other Uri.
 */
package cn.privitor.watermark.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a file or media-store Uri; null when there is none (or no Uri).
 */
public class Uri2PathUtil {

    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // try-with-resources accepts a null cursor and closes a non-null one after reading. A
        // query that finds no row gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
