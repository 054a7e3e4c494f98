/*
 * Keeps the RealNameAuthView from its constructor and adds no behavior beyond BasePresenter.
 */
package com.lorlerex.app.mvp.presenter;

import com.lorlerex.app.mvp.view.RealNameAuthView;

public class RealNameAuthPresenter extends BasePresenter<RealNameAuthView> {
    private RealNameAuthView view;

    public RealNameAuthPresenter(RealNameAuthView view) {
        this.view = view;
    }
}
