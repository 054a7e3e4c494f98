/*
 * Hands the clicked view to ZhimaAuthResultActivity.onClick, the method shared with the other
 * result-screen binding, so onClick can tell which was pressed. The debouncing base class lets
 * only the first of a rapid series of taps through.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click binding of ZhimaAuthResultActivity: forwards a debounced click to its onClick.
 */
final class ZhimaAuthResultTakePicClickListener extends DebouncingOnClickListener {

    private final ZhimaAuthResultActivity target;

    ZhimaAuthResultTakePicClickListener(ZhimaAuthResultActivity_ViewBinding<? extends ZhimaAuthResultActivity> binding, ZhimaAuthResultActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick(v);
    }
}
