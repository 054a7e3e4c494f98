/*
 * Gives the external storage root as an absolute path ending in the separator, so callers can
 * append a file name directly.
 */
package com.lorlerex.app.utils;

import android.os.Environment;

import java.io.File;

public class SDCardUtils {

    private SDCardUtils() {
    }

    /**
     * Root of the external storage, ending with the separator.
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
