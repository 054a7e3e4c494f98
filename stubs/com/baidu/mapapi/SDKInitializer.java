// Stand-in for Baidu map SDK's com.baidu.mapapi.SDKInitializer: the stand-in map needs no engine or key, so there is
// nothing to initialise.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
