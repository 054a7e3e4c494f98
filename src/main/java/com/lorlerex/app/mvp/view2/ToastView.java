package com.lorlerex.app.mvp.view2;

/**
 * 显示Toast相关接口
 */
public interface ToastView {
    /**
     * 显示短消息
     */
    void onBalanceLoaded(String balance);
}
