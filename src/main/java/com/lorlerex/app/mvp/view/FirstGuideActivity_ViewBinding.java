/*
 * Binds a FirstGuideActivity's start button and banner pager fields from a source view and sends
 * debounced button taps to onClick. unbind clears the fields and the listener, and it fails if
 * called a second time.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlerex.app.R;
import com.lorlerex.app.views.viewpager.ViewPagerWithDot;

public class FirstGuideActivity_ViewBinding<T extends FirstGuideActivity> implements Unbinder {
    protected T target;

    private View btnBeginView;

    public FirstGuideActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click listener, which is why the error
        // description names both.
        view = Utils.findRequiredView(source, R.id.btn_begin, "field 'mBtnBegin' and method 'onClick'");
        target.mBtnBegin = Utils.castView(view, R.id.btn_begin, "field 'mBtnBegin'", Button.class);
        btnBeginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // Fails if vp_banner is absent or is not a ViewPagerWithDot.
        target.mVpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'mVpBanner'", ViewPagerWithDot.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBtnBegin = null;
        target.mVpBanner = null;

        // Detaching the listener releases its hold on the activity.
        btnBeginView.setOnClickListener(null);
        btnBeginView = null;

        this.target = null;
    }
}
