/*
 * Logs the user out. logout opens a progress dialog and asks accountModel, created with this
 * presenter as its callback, to log out. On success the dialog closes, the view reacts, and the
 * application cache is cleared last.
 */
package com.lorlerex.app.mvp.presenter2;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.mvp.view.AuthView;
import com.lorlerex.app.mvp.view2.ReportView;

public class LogoutPresenter extends BasePresenter<AuthView>
        implements ReportView {

    /**
     * Written with its full name because this class already uses the simple name LogoutPresenter.
     */
    private com.lorlerex.app.mvp.presenter.LogoutPresenter accountModel;
    private AuthView view;

    public LogoutPresenter(AuthView view) {
        this.view = view;
        accountModel = new com.lorlerex.app.mvp.presenter.LogoutPresenter(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onLogoutSuccess() {
        view.stopProgressDialog();
        view.onLoggedOut();
        // The cache is cleared after onLoggedOut, so the view acts before local data is gone.
        BaseApplication.getInstance().clearCache();
    }

    public void logout() {
        view.startProgressDialog();
        accountModel.logout();
    }
}
