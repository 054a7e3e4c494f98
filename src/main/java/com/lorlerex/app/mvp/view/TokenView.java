/*
 * View contract that exposes the user name and a callback for when it changes.
 */
package com.lorlerex.app.mvp.view;

public interface TokenView extends BaseView {

    void onUserNameChanged();

    String getUserName();
}
