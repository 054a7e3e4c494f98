/*
 * Screen contract for AuthPresenter's two calls: confirming the entered identity, then opening the
 * returned auth URL.
 */
package com.lorlerex.app.mvp.view;

/**
 * The Zhima identity screen as AuthPresenter drives it.
 */
public interface AuthContract extends BaseView {

    void showAuthPage(String url);

    void showConfirmDialog(String realName, String identityCard);
}
