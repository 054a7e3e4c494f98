/*
 * Debounced click listener that calls onClick on its BikeParkImageViewActivity target. The binding
 * argument is not stored, and the clicked view is ignored.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click binding of BikeParkImageViewActivity: forwards a debounced click to its onClick.
 */
final class BikeParkClickListener extends DebouncingOnClickListener {

    private final BikeParkImageViewActivity target;

    BikeParkClickListener(BikeParkImageViewActivity_ViewBinding<? extends BikeParkImageViewActivity> binding, BikeParkImageViewActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick();
    }
}
