/*
 * Forwards a click to RideLevelActivity.onClick together with the clicked view, so that the one
 * onClick shared by several bindings can tell which view was pressed. The debouncing base class
 * drops taps that arrive before it re-enables clicks.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click binding of RideLevelActivity: forwards a debounced click to its onClick.
 */
final class RideLevelHowToUpdateClickListener extends DebouncingOnClickListener {

    private final RideLevelActivity target;

    RideLevelHowToUpdateClickListener(RideLevelActivity_ViewBinding<? extends RideLevelActivity> binding, RideLevelActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick(v);
    }
}
