/*
 * Writes debug lines under one fixed tag and error lines under a tag the caller gives.
 */
package com.lorlerex.app.utils;

import android.util.Log;

/**
 * Debug log: d takes a printf-style format ("[%s]") and its arguments.
 */
public class Logger {
    private static final String TAG = "lorlerex";

    private Logger() {
    }

    public static void d(String format, Object... args) {
        // Without arguments the format string is logged as it is, so a lone percent sign in it is
        // never read as a format specifier.
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
