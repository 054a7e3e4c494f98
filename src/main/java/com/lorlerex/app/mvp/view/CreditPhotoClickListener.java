/*
 * Forwards a click on the bound view to CreditPhotoViewActivity.onClick without passing the view.
 * DebouncingOnClickListener calls doClick only for taps it lets through, so taps that arrive
 * before it re-enables clicks never reach onClick.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click binding of CreditPhotoViewActivity: forwards a debounced click to its onClick.
 */
final class CreditPhotoClickListener extends DebouncingOnClickListener {

    private final CreditPhotoViewActivity target;

    CreditPhotoClickListener(CreditPhotoViewActivity_ViewBinding<? extends CreditPhotoViewActivity> binding, CreditPhotoViewActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick();
    }
}
