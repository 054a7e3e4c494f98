package com.lorlerex.app.mvp.view2;

/**
 * 显示进度条相关接口
 */
public interface LoadingView {
    /**
     * 显示进度条
     */
    void showLoading(String message);

    /**
     * 隐藏进度条
     */
    void hideLoading();
}
