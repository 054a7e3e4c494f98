/*
 * Backs the user center menu. It maps a selected position to the page the view should open and
 * reloads user info when the user is logged in. It also shows or hides the auth status from an
 * open status string. The model here is built with the no-argument constructor, so no callback to
 * this presenter is passed to it.
 */
package com.lorlerex.app.mvp.presenter2;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.mvp.presenter.AccountPresenter;
import com.lorlerex.app.mvp.view.UserCenterView;

public class MenuPresenter extends BasePresenter<UserCenterView> {

    private UserCenterView view;
    private AccountPresenter loginModel;

    public MenuPresenter(UserCenterView view) {
        this.view = view;
        loginModel = new AccountPresenter();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void loadUserInfoIfLoggedIn() {
        if (view.isLogin()) {
            loginModel.loadUserInfo();
        }
    }

    public void onMenuItemSelected(int pos) {
        // Positions 0 to 9 each open one page in the order of the cases; any other position,
        // negatives included, does nothing.
        switch (pos) {
            case 0:
                view.openMyDeposit();
                break;
            case 1:
                view.openTripHistory();
                break;
            case 2:
                view.openMyWallet();
                break;
            case 3:
                view.openSettings();
                break;
            case 4:
                view.openInviteFriend();
                break;
            case 5:
                view.openAddCoupon();
                break;
            case 6:
                view.openCouponList();
                break;
            case 7:
                view.openMyCreditInfo();
                break;
            case 8:
                view.openCreditAuth();
                break;
            case 9:
                view.openUserGuide();
                break;
            default:
                break;
        }
    }

    public void onStatusChanged(String status) {
        if (getIView() != null) {
            // The constant comes first in equals, so a null status falls to the else branch and
            // shows the auth status. Only OPEN and OPEN_SKIP_AUTH hide it.
            if (AppConstant.OpenStatus.OPEN.equals(status) || AppConstant.OpenStatus.OPEN_SKIP_AUTH.equals(status)) {
                getIView().hideAuthStatus();
            } else {
                getIView().showAuthStatus();
            }
        }
    }
}
