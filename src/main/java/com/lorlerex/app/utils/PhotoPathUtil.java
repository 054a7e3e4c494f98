/*
 * Turns a picked image Uri into a file path. A file Uri gives its path directly; any other Uri is
 * queried through the content resolver for the media DATA column.
 */
package com.lorlerex.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File path of an image picked from the gallery.
 */
public class PhotoPathUtil {

    private PhotoPathUtil() {
    }

    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Null comes back when the query gives no cursor or no row. The cursor is closed in
            // every case, including when reading throws.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
