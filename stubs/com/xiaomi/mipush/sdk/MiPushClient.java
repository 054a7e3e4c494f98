// Stand-in for MiPush's client entry com.xiaomi.mipush.sdk.MiPushClient: there is no push service here, so
// registering sends nothing and no registration result arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
