// Stand-in for Umeng analytics com.umeng.analytics.MobclickAgent: statistics are not sent anywhere, every call does nothing.
package com.umeng.analytics;

import android.content.Context;

/**
 * All methods are empty; Umeng's real agent records and reports analytics.
 */
public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void reportError(Context context, String error) {
    }

    public static void openActivityDurationTrack(boolean enable) {
    }

    public static void setCatchUncaughtExceptions(boolean enable) {
    }
}
