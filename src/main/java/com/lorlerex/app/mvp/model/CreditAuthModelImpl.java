/*
 * Sends three credit-auth requests through HttpTask. Each is handled by an anonymous BaseCallBack
 * whose type argument decides how the body is parsed. Every success path calls
 * super.onRequestSuccess first, so the view hears that the request finished, and then delivers the
 * specific result. Each endpoint routes failures its own way: repeat authorization refreshes the
 * status, a status load error goes to onError, and an ID-card failure goes to onAuthFailed.
 */
package com.lorlerex.app.mvp.model;

import com.android.volley.Request;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.CreditAuthStatusData;
import com.lorlerex.app.mvp.bean.ZhimaAuthUrlData;
import com.lorlerex.app.mvp.callback.CreditAuthSuccessCallback;

import java.util.HashMap;

/**
 * 信用认证实现类
 */
public class CreditAuthModelImpl implements CreditAuthModel {
    private CreditAuthSuccessCallback view;

    public CreditAuthModelImpl(CreditAuthSuccessCallback view) {
        this.view = view;
    }

    @Override
    public void submitZhimaAuth(String name, String idCardNumber) {
        // The map is built from scratch, not from AppUtils.getBaseHashMap(), so only the name and
        // ID number are sent.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("realName", name);
        params.put("identityCard", idCardNumber);

        new HttpTask().path("/submitZhimaAuth")
                .method(Request.Method.POST).param(params)
                .execute(new BaseCallBack<ZhimaAuthUrlData>(view) {
            @Override
            public void onRequestSuccess(ZhimaAuthUrlData result) {
                handleResult(result);
            }

            @Override
            public void onRequestFail(int errorCode, String status) {
                // The repeat-authorization code is treated as a cue to reload the status rather
                // than as an error. Every other code, including the 404 used for network errors,
                // falls through to view.onRequestFail.
                if (AppConstant.ServerCode.ZHIMA_REPEAT_AUTH == errorCode) {
                    view.refreshStatus();
                } else {
                    super.onRequestFail(errorCode, status);
                }
            }

            public void handleResult(ZhimaAuthUrlData result) {
                super.onRequestSuccess(result);
                view.onZhimaAuthUrlLoaded(result.getZhimaAuthUrl());
            }
        });
    }

    @Override
    public void loadAccountStatus(boolean isReset) {
        HashMap<String, String> params = new HashMap<>();

        // The key is always sent. Example: true gives "isReset=1" and false gives "isReset=" with
        // an empty value, never "0".
        params.put("isReset", isReset ? "1" : "");
        new HttpTask().path("/getAccountStatus")
                .method(Request.Method.GET).param(params)
                .execute(new BaseCallBack<CreditAuthStatusData>(view) {
            @Override
            public void onRequestSuccess(CreditAuthStatusData result) {
                handleResult(result);
            }

            @Override
            public void onRequestFail(int errorCode, String status) {
                // Because super is not called, neither view.onRequestFail nor onRequestFinish runs
                // on failure. A 401 still reaches onAuthExpire, since that is a separate hook.
                view.onError(status);
            }

            public void handleResult(CreditAuthStatusData result) {
                super.onRequestSuccess(result);
                view.onAuthStatusLoaded(result);
            }
        });
    }

    @Override
    public void submitIdCardAuth(String realName, String idCardNumber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("realName", realName);
        params.put("identityCard", idCardNumber);
        new HttpTask().path("/submitIdCardAuth")
                .method(Request.Method.POST).param(params)
                .execute(new BaseCallBack<Void>(view) {
            @Override
            public void onRequestSuccess(Void result) {
                handleResult(result);
            }

            @Override
            public void onRequestFail(int errorCode, String status) {
                // Every failure code, including the network-error 404, is shown as an
                // authentication failure.
                view.onAuthFailed(status);
            }

            public void handleResult(Void result) {
                super.onRequestSuccess(result);
                view.onAuthSuccess();
            }
        });

    }

}
