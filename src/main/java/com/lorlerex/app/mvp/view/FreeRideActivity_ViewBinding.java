/*
 * Binds FreeRideActivity's single reward-list layout from a source view and clears it on unbind,
 * throwing on a second unbind. No listeners are attached.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.app.R;

public class FreeRideActivity_ViewBinding<T extends FreeRideActivity> implements Unbinder {
    protected T target;

    public FreeRideActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if free_ride_layout is missing or is not a LinearLayout.
        target.freeRideLayout = Utils.findRequiredViewAsType(source, R.id.free_ride_layout, "field 'freeRideLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.freeRideLayout = null;

        this.target = null;
    }
}
