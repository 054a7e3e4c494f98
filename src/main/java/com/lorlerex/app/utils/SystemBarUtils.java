/*
 * Makes screens draw under a coloured status bar once the static flag is on. Until
 * setContainStatus(true) is called, tintSystemBar does nothing, and after it the flag holds for
 * every activity.
 */
package com.lorlerex.app.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets the title bar reach under the status bar and gives the status bar the title's colour.
 */
public class SystemBarUtils {
    private static boolean sContainStatus;

    private SystemBarUtils() {
    }

    /**
     * Whether screens draw under the status bar (tintSystemBar acts only then).
     */
    public static void setContainStatus(boolean containStatus) {
        sContainStatus = containStatus;
    }

    public static void tintSystemBar(Activity activity, int colorRes) {
        if (!sContainStatus) {
            return;
        }
        Window window = activity.getWindow();
        // These flags lay the content out behind the status bar. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // must be set for setStatusBarColor to take effect.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(colorRes));
    }

    public static int getStatusBarHeight(Activity activity) {
        // Looks up the framework's status_bar_height dimension by name. getIdentifier gives 0 when
        // it is absent, and then 0 is returned.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
