/*
 * Sends a benefit code to the server as a POST to "/addBenefitCode" and reports the outcome to a
 * BenefitCodeView. The request is built with the HttpTask builder, and its result arrives through
 * an anonymous BaseCallBack that is also handed the view. Success goes to onAddSuccess and failure
 * goes to onAddFailure.
 */
package com.lorlerex.app.mvp.presenter;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.view2.BenefitCodeView;

import java.util.HashMap;

public class BenefitCodePresenter {
    private BenefitCodeView view;

    public BenefitCodePresenter(BenefitCodeView view) {
        this.view = view;
    }

    public void addBenefitCode(String code) {
        HashMap<String, String> param = new HashMap<>();
        param.put("code", code);
        new HttpTask()
                .path("/addBenefitCode")
                .method(Request.Method.POST)
                .param(param)
                .execute(new BaseCallBack<Void>(view) {
                    // Calls the base class's onRequestSuccess directly through super. Calling
                    // onRequestSuccess unqualified would reach the override below, which calls
                    // back here and would recurse without end.
                    public void handleSuccess(Void aVoid) {
                        super.onRequestSuccess(aVoid);
                        view.onAddSuccess();
                    }

                    @Override
                    public void onRequestFail(int errorCode, String errorMessage) {
                        // This replaces the base failure handling, because super is not called.
                        // The server's message goes to onAddFailure.
                        view.onAddFailure(errorMessage);
                    }

                    @Override
                    public void onRequestSuccess(Void body) {
                        handleSuccess(body);
                    }
                });
    }
}
