package com.lorlerex.app.mvp.presenter2;

import android.text.TextUtils;

import com.lorlerex.app.mvp.bean.OrderPayMode;
import com.lorlerex.app.mvp.view.OrderPayView;
import com.lorlerex.app.mvp.view2.CommentView;

public class OrderPayPresenter extends BasePresenter<OrderPayView> implements CommentView<OrderPayMode> {
    private com.lorlerex.app.mvp.presenter.OrderPayPresenter orderPayModel;

    public OrderPayPresenter() {
        orderPayModel = new com.lorlerex.app.mvp.presenter.OrderPayPresenter(this);
    }

    /**
     * Only shows the other pay types; nothing is requested from the model here.
     */
    public void loadPayMode() {
        if(getIView() != null) {
            getIView().showOtherPayTypes();
        }
    }

    @Override
    public void onPayModeLoaded(OrderPayMode data) {
        if(getIView() != null) {
            getIView().stopProgressDialog();
            getIView().showContentView();
            getIView().showPayMode(data);
        }
    }

    @Override
    public void onPayModeError(String message) {
        if(getIView() != null) {
            getIView().stopProgressDialog();
            getIView().showErrorView(message);
        }
    }

    /**
     * An empty tripId sends nothing and shows no message. couponId is passed on unchecked.
     */
    public void loadTripPayInfo(String tripId,String couponId) {
        if(getIView() != null && !TextUtils.isEmpty(tripId)) {
            getIView().startProgressDialog();
            orderPayModel.fetchTripPayInfo(tripId,couponId);
        }
    }

    public void onOrderRefresh() {
        if(getIView() != null) {
            getIView().startPay();
        }
    }

    /**
     * Unlike a pay-mode error, an order error also posts CLOSE_PAY_DIALOG.
     */
    @Override
    public void onOrderError(String message) {
        if(getIView() != null) {
            getIView().stopProgressDialog();
            getIView().showErrorView(message);
            getIView().notifyClosePayDialog();
        }
    }
}
