/*
 * Calls ZhimaAuthActivity.onClick with no arguments, so onClick cannot tell which view was
 * clicked. DebouncingOnClickListener runs doClick only for taps it lets through, which keeps
 * repeat taps from reaching onClick.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click binding of ZhimaAuthActivity: forwards a debounced click to its onClick.
 */
final class ZhimaAuthSubmitClickListener extends DebouncingOnClickListener {

    private final ZhimaAuthActivity target;

    ZhimaAuthSubmitClickListener(ZhimaAuthActivity_ViewBinding<? extends ZhimaAuthActivity> binding, ZhimaAuthActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick();
    }
}
