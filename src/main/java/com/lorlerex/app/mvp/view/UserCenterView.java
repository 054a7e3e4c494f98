/*
 * User centre menu screen. It extends ClosableView with one open action per menu destination, a
 * refresh of the user info, and a pair of calls that show or hide the auth status row.
 */
package com.lorlerex.app.mvp.view;

/**
 * The user centre menu: MenuPresenter opens row 0..9 and switches the auth status row.
 */
public interface UserCenterView extends ClosableView {

    void refreshUserInfo();

    void openMyDeposit();

    void openTripHistory();

    void openMyWallet();

    void openSettings();

    void openInviteFriend();

    void openAddCoupon();

    void openCouponList();

    void openMyCreditInfo();

    void openCreditAuth();

    void openUserGuide();

    void hideAuthStatus();

    void showAuthStatus();
}
