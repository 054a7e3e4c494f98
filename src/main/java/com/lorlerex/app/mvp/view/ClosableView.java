/*
 * View contract that adds an onUserInfoChanged callback to BaseView.
 */
package com.lorlerex.app.mvp.view;

public interface ClosableView extends BaseView {

    void onUserInfoChanged();
}
