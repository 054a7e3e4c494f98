// Stand-in for the unidentified obfuscated library class com.a.a.a (one call at application start; nothing to do here).
package com.a.a;

import android.content.Context;

public final class a {

    private a() {
    }

    public static void a(Context context) {
    }
}
