package com.lorlerex.app.mvp.view2;

public interface RechargeView extends LoadingView {
    void onRechargeSuccess();
}
