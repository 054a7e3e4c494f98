/*
 * Binds MyWalletActivity's balance TextView and makes the recharge button call the activity's
 * no-argument onClick through a DebouncingOnClickListener. unbind clears the field and the
 * listener. It throws IllegalStateException if called a second time.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlerex.app.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only to remove the listener in unbind, since target has no field for the recharge
     * button.
     */
    private View viewRecharge;

    public MyWalletActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.balanceTextView = Utils.findRequiredViewAsType(source, R.id.balance_textView, "field 'balanceTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.recharge_button, "method 'onClick'");
        viewRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The activity's onClick takes no argument, so the tapped view is not passed on.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.balanceTextView = null;

        viewRecharge.setOnClickListener(null);
        viewRecharge = null;

        this.target = null;
    }
}
