/*
 * Sends feedback text, together with location, IMEI and device model, through FeedbackModel, which
 * calls back onSubmitSuccess, onSubmitError or loginAgain. An empty message is rejected locally
 * with a toast and never reaches the model.
 */
package com.lorlerex.app.mvp.presenter2;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.dodola.rocoo.Hack;
import com.lorlerex.app.mvp.callback.FeedbackSuccessCallback;
import com.lorlerex.app.mvp.model.FeedbackModel;
import com.lorlerex.app.mvp.view.FeedbackView;

public class FeedbackPresenter extends BasePresenter<FeedbackView> implements FeedbackSuccessCallback {

    private FeedbackView view;
    private FeedbackModel reportModel;

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
        reportModel = new FeedbackModel(this);
        // 热修复插桩代码，不会执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void submitFeedback(String message, LatLng location, String imei, String mobileType) {
        // TextUtils.isEmpty treats null and "" the same, but a message of only spaces is not empty
        // and is sent.
        if (!TextUtils.isEmpty(message)) {
            view.startProgressDialog();
            reportModel.submitFeedback(message, location, imei, mobileType);
        } else {
            view.showToast("请输入你的宝贵意见");
        }
    }

    @Override
    public void onSubmitSuccess() {
        view.stopProgressDialog();
        // Success stops the dialog and switches the view to its result state by passing true.
        view.showSubmitResult(true);
    }

    @Override
    public void onSubmitError(String error) {
        view.stopProgressDialog();
        view.showToast(error);
    }

    @Override
    public void loginAgain() {
        view.loginAgain();
    }
}
