/*
 * Keeps the current Toast in a static field; show cancels that toast before making and showing a
 * new short one.
 */
package com.lorlerex.app.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast at a time: a new message replaces the one on screen.
 */
public class ToastUtils {
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void show(Context context, String message) {
        cancelToast();
        // The application context keeps the static toast from holding on to an activity.
        sToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void cancelToast() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
