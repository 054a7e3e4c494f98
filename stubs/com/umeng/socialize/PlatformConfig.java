// Stand-in for Umeng share com.umeng.socialize.PlatformConfig: no platform SDK is present, so the keys are not used.
package com.umeng.socialize;

public final class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String id, String secret) {
    }

    public static void setSinaWeibo(String key, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }
}
