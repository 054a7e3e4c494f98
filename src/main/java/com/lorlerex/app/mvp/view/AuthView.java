/*
 * View contract that adds an onLoggedOut callback to the shared BaseView methods.
 */
package com.lorlerex.app.mvp.view;

public interface AuthView extends BaseView {

    void onLoggedOut();
}
