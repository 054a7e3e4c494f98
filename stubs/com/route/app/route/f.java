// Stand-in for the in-house router's obfuscated set-up class com.route.app.route.f: f.a().a(scheme).a(context)
// registers the scheme that RouteManager and UriRouter route.
package com.route.app.route;

import android.content.Context;

public final class f {

    private String scheme;

    private f() {
    }

    public static f a() {
        return new f();
    }

    /** scheme */
    public f a(String scheme) {
        this.scheme = scheme;
        return this;
    }

    /** init */
    public void a(Context context) {
        RouteManager.getInstance().init(context.getApplicationContext(), scheme);
    }
}
