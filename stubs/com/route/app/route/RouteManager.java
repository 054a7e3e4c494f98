// Stand-in for the in-house router's com.route.app.route.RouteManager: knows the registered scheme and whether a
// "<scheme>://<activity class name>" uri names an Activity of the app.
package com.route.app.route;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

public final class RouteManager {

    private static final RouteManager INSTANCE = new RouteManager();

    private Context context;
    private String scheme;

    private RouteManager() {
    }

    public static RouteManager getInstance() {
        return INSTANCE;
    }

    void init(Context context, String scheme) {
        this.context = context;
        this.scheme = scheme;
    }

    public boolean canRoute(Uri uri) {
        return activityClass(uri) != null;
    }

    Class<?> activityClass(Uri uri) {
        if (uri == null || scheme == null || !scheme.equals(uri.getScheme()) || uri.getAuthority() == null) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(uri.getAuthority(), false, context.getClassLoader());
            return Activity.class.isAssignableFrom(clazz) ? clazz : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
