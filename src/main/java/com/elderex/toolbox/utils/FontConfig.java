package com.elderex.toolbox.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Finds the file behind a picked Uri.
 */
public final class FontConfig {

    private FontConfig() {
    }

    /** A file Uri gives its path; a content Uri the file path its provider records, or null. */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_data");
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
