/*
 * Holds an EvaluateView passed in at construction and offers no operations on it.
 */
package com.lorlerex.app.utils;

import com.lorlerex.app.mvp.view.EvaluateView;

/**
 * Trip detail holder of the evaluate screen; the screen loads through EvaluatePresenter.
 */
public class TripDetailPresenter {
    private EvaluateView view;

    public TripDetailPresenter(EvaluateView view) {
        this.view = view;
    }
}
