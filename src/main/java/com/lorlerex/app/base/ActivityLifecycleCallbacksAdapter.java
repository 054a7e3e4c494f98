/*
 * Listens to every activity's lifecycle but acts only on BaseAppCompatActivity instances, logging
 * each one's log tag at every callback. Creation registers the activity as an observer with
 * MessageManager. Destruction undoes that registration and cancels Volley requests keyed by the
 * same log tag, so a screen is registered for messages only between those two callbacks. Other
 * activity types pass through untouched.
 */
package com.lorlerex.app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.http.VolleyManager;
import com.lorlerex.app.mvp.view.BaseAppCompatActivity;
import com.lorlerex.app.utils.Logger;
import com.lorlerex.app.utils.message.MessageManager;

public class ActivityLifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {
    /**
     * Holds no state; the branch never runs because Boolean.FALSE unboxes to false.
     */
    public ActivityLifecycleCallbacksAdapter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Registration here must be matched by the unregister call in onActivityDestroyed, which
     * passes the same instance.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (null != activity && activity instanceof BaseAppCompatActivity) {
            BaseAppCompatActivity baseActivity = (BaseAppCompatActivity) activity;
            if (null != baseActivity) {
                Logger.d(baseActivity.getLogTag());
                MessageManager.getInstance().registerObserver(baseActivity);
            }
        }
    }

    /**
     * The started, resumed, paused, stopped and save-state callbacks only log the tag and change
     * nothing.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        if (null != activity && activity instanceof BaseAppCompatActivity) {
            BaseAppCompatActivity baseActivity = (BaseAppCompatActivity) activity;
            if (null != baseActivity) {
                Logger.d(baseActivity.getLogTag());
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (null != activity && activity instanceof BaseAppCompatActivity) {
            BaseAppCompatActivity baseActivity = (BaseAppCompatActivity) activity;
            if (null != baseActivity) {
                Logger.d(baseActivity.getLogTag());
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (null != activity && activity instanceof BaseAppCompatActivity) {
            BaseAppCompatActivity baseActivity = (BaseAppCompatActivity) activity;
            if (null != baseActivity) {
                Logger.d(baseActivity.getLogTag());
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (null != activity && activity instanceof BaseAppCompatActivity) {
            BaseAppCompatActivity baseActivity = (BaseAppCompatActivity) activity;
            if (null != baseActivity) {
                Logger.d(baseActivity.getLogTag());
            }
        }
    }

    /**
     * The saved-state bundle is neither read nor written.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (null != activity && activity instanceof BaseAppCompatActivity) {
            BaseAppCompatActivity baseActivity = (BaseAppCompatActivity) activity;
            if (null != baseActivity) {
                Logger.d(baseActivity.getLogTag());
            }
        }
    }

    /**
     * Both cleanup steps use the activity itself or its getLogTag value as the key, so requests
     * sent under any other tag outlive the activity.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (null != activity && activity instanceof BaseAppCompatActivity) {
            BaseAppCompatActivity baseActivity = (BaseAppCompatActivity) activity;
            if (null != baseActivity) {
                Logger.d(baseActivity.getLogTag());
                MessageManager.getInstance().unRegisterObserver(baseActivity);
                // 取消该activity里发起的网络请求
                VolleyManager.getInstance().cancelWithTag(baseActivity.getLogTag());
            }
        }
    }
}
