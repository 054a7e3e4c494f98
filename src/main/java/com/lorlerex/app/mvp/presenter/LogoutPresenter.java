/*
 * Posts a logout request and tells the ReportView once the session is over.
 */
package com.lorlerex.app.mvp.presenter;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.view2.ReportView;

public class LogoutPresenter {
    private ReportView view;

    public LogoutPresenter(ReportView view) {
        this.view = view;
    }

    public void logout() {
        new HttpTask().path("/logout").method(Request.Method.POST)
                .execute(new BaseCallBack<Void>(view) {
                    @Override
                    public void onRequestSuccess(Void result) {
                        handleResult(result);
                    }

                    @Override
                    public void onAuthExpire() {
                        view.onLogoutSuccess();
                    }

                    public void handleResult(Void result) {
                        super.onRequestSuccess(result);
                        view.onLogoutSuccess();
                    }
                });
    }
}
