/*
 * Runs the Zhima identity check in two calls: submit only asks the view to show a confirmation
 * dialog with the entered name and ID number, and submitZhimaAuth POSTs both to /submitZhimaAuth.
 * The URL in the reply is handed to showAuthPage.
 */
package com.lorlerex.app.mvp.presenter;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.ZhimaAuthUrlData;
import com.lorlerex.app.mvp.view.AuthContract;

import java.util.HashMap;

/**
 * Zhima identity check: the user confirms name and ID card, then the auth page is opened.
 */
public class AuthPresenter extends BasePresenter<AuthContract> {
    /**
     * Set only in the constructor; the request callbacks use this field.
     */
    private AuthContract view;

    public AuthPresenter(AuthContract view) {
        this.view = view;
    }

    public void submit(String realName, String identityCard) {
        view.showConfirmDialog(realName, identityCard);
    }

    public void submitZhimaAuth(String realName, String identityCard) {
        HashMap<String, String> params = new HashMap<>();
        params.put("realName", realName);
        params.put("identityCard", identityCard);
        new HttpTask().path("/submitZhimaAuth").method(Request.Method.POST).param(params)
                .execute(new BaseCallBack<ZhimaAuthUrlData>(this) {
                    @Override
                    public void onRequestSuccess(ZhimaAuthUrlData result) {
                        super.onRequestSuccess(result);
                        view.showAuthPage(result.getZhimaAuthUrl());
                    }
                });
    }
}
