/*
 * Reports errors both to the Android log and to Umeng analytics error reporting, with the Umeng
 * copy prefixed by the version, user name and device details from buildBaseInfo.
 */
package com.lorlerex.app.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.lorlerex.app.base.BaseApplication;

public class ReportUtils {

    private final static String TAG = "ReportUtils";

    /**
     * Builds a prefix like "v=<version>,u=<user name or null>,p=<device id>_<model>". Without the
     * phone-state permission the device id is null.
     */
    private static String buildBaseInfo() {
        String deviceId;
        try {
            deviceId = ((TelephonyManager) BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            deviceId = null;
        }
        // A missing user gives the literal text "null" for u, and a missing device id is appended
        // as null by StringBuilder.
        StringBuilder stringBuilder = new StringBuilder().append("v=").append(AppUtils.getVersion()).append(",u=")
                .append(
                        BaseApplication.getInstance().getUserInfoData() != null ?
                                BaseApplication.getInstance().getUserInfoData().getUserName() : "null"
                ).append(",p=")
                .append(deviceId)
                .append("_").append(Build.MODEL);

        return stringBuilder.toString();
    }

    public static void reportError(String error) {

        String baseInfo = buildBaseInfo();
        Log.e(TAG, error);
        // The logged line holds only the error, while the remote report is the base info, a comma
        // and the error.
        MobclickAgent.reportError(BaseApplication.getInstance(), baseInfo + "," + error);
    }
}
