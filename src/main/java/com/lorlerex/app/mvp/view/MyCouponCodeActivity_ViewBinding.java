/*
 * Binds the three TextViews of MyCouponCodeActivity by id and clears them in unbind, with no click
 * handling. The constructor throws if an id is missing from source or the view is not a TextView.
 * unbind throws IllegalStateException if it is called a second time.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.app.R;

public class MyCouponCodeActivity_ViewBinding<T extends MyCouponCodeActivity> implements Unbinder {
    protected T target;

    public MyCouponCodeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.couponCodeTextView = Utils.findRequiredViewAsType(source, R.id.coupon_code_textView, "field 'couponCodeTextView'", TextView.class);
        target.tipTextView = Utils.findRequiredViewAsType(source, R.id.tip_textView, "field 'tipTextView'", TextView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.couponCodeTextView = null;
        target.tipTextView = null;
        target.titleTextView = null;

        this.target = null;
    }
}
