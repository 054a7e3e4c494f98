/*
 * Records a named event with Umeng analytics using the application instance, so callers need no
 * Context of their own.
 */
package com.lorlerex.app.utils;

import com.lorlerex.app.base.BaseApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Counts a user action in Umeng analytics.
 */
public class StatisticUtils {

    private StatisticUtils() {
    }

    public static void onEvent(String eventId) {
        MobclickAgent.onEvent(BaseApplication.getInstance(), eventId);
    }
}
