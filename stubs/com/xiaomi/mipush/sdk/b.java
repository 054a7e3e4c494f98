// Stand-in for MiPush's client entry com.xiaomi.mipush.sdk.b (MiPushClient): there is no push service here, so
// registering sends nothing and no registration result arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class b {

    private b() {
    }

    public static void a(Context context, String appId, String appKey) {
    }
}
