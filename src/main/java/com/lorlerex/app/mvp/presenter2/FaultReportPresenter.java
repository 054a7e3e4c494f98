/*
 * Submits a bike fault report through FeedbackModel and reacts to its FeedbackSuccessCallback. On
 * success it clears the selected faults, stops the dialog, toasts and closes the page; on error it
 * toasts the message. checkBikeCode lets the user scan only after at least one fault is selected.
 * The view, typed as CouponSelectView, is held strongly.
 */
package com.lorlerex.app.mvp.presenter2;

import com.baidu.mapapi.model.LatLng;
import com.dodola.rocoo.Hack;
import com.lorlerex.app.mvp.callback.FeedbackSuccessCallback;
import com.lorlerex.app.mvp.model.FeedbackModel;
import com.lorlerex.app.mvp.view.CouponSelectView;

public class FaultReportPresenter extends BasePresenter<CouponSelectView> implements FeedbackSuccessCallback {

    private CouponSelectView view;
    private FeedbackModel reportModel;

    public FaultReportPresenter(CouponSelectView view) {
        this.view = view;
        reportModel = new FeedbackModel(this);
        // 热修复插桩代码，不会执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void submitReport(String bikeId, String reason, LatLng location, String imei, String mobileType) {
        // The progress dialog starts before the request, so onSubmitSuccess or onSubmitError can
        // stop it.
        view.startProgressDialog("");
        reportModel.reportTrouble(bikeId, reason, location, imei, mobileType);
    }

    @Override
    public void onSubmitSuccess() {
        view.clearFaultSelection();
        view.stopProgressDialog();
        view.showToast("故障上报成功");
        view.closePage();
    }

    @Override
    public void onSubmitError(String error) {
        view.stopProgressDialog();
        view.showToast(error);
    }

    public void checkBikeCode() {
        // With no faults selected, only a toast is shown. Otherwise the user is told to scan or
        // enter the bike number, and the scanner opens.
        if (view.getSelectedFaultIds().size() == 0) {
            view.showToast("");
        } else {
            view.showToast("请扫码或者手动获取车辆编号");
            view.openScanner();
        }
    }

    @Override
    public void loginAgain() {
        // A session expiry reported by the model is passed on to the view.
        view.loginAgain();
    }
}
