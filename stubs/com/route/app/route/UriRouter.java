// Stand-in for the in-house router's com.route.app.route.UriRouter: opens "<scheme>://<activity class name>", an
// intent action of the app, or any other uri, with extras (also the uri's query parameters), flags, request code, animation, finish-self and fallback.
package com.route.app.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UriRouter {

    private final Context context;
    private String uri;
    private String action;
    private String fallbackUri;
    private final Bundle extras = new Bundle();
    private int flags;
    private int requestCode = -1;
    private int enterAnim;
    private int exitAnim;
    private boolean animation;
    private boolean finishSelf;

    public UriRouter(Context context) {
        this.context = context;
    }

    public UriRouter setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public UriRouter setAction(String action) {
        this.action = action;
        return this;
    }

    public UriRouter putExtra(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public UriRouter addFlags(int flags) {
        this.flags |= flags;
        return this;
    }

    public UriRouter setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public UriRouter setAnimation(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.animation = true;
        return this;
    }

    public UriRouter setFinishSelf(boolean finishSelf) {
        this.finishSelf = finishSelf;
        return this;
    }

    public UriRouter setFallbackUri(String fallbackUri) {
        this.fallbackUri = fallbackUri;
        return this;
    }

    public boolean openUri(String uri) {
        return setUri(uri).open();
    }

    public boolean start() {
        return open();
    }

    /** Opens the uri, else the action, else the fallback uri; false when none of them leads to a screen. */
    public boolean open() {
        Intent intent = uri != null ? intentFor(uri) : null;
        if (intent == null && action != null) {
            intent = resolvable(new Intent(action).setPackage(context.getPackageName()));
        }
        if (intent == null && fallbackUri != null) {
            intent = intentFor(fallbackUri);
        }
        if (intent == null) {
            return false;
        }
        intent.putExtras(extras);
        intent.addFlags(flags);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            if (animation) {
                activity.overridePendingTransition(enterAnim, exitAnim);
            }
            if (finishSelf) {
                activity.finish();
            }
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return true;
    }

    private Intent intentFor(String uriString) {
        Uri target = Uri.parse(uriString);
        Class<?> clazz = RouteManager.getInstance().activityClass(target);
        if (clazz != null) {
            Intent intent = new Intent(context, clazz);
            for (String name : target.getQueryParameterNames()) {
                intent.putExtra(name, target.getQueryParameter(name));
            }
            return action != null ? intent.setAction(action) : intent;
        }
        return resolvable(new Intent(Intent.ACTION_VIEW, target));
    }

    private Intent resolvable(Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }
}
