package com.lorlerex.app.mvp.view;

public interface ScanResultView extends StateView, BaseView {

    void showScanResult(String result);

    void showScanError(String msg, int resId);
}
