/*
 * Callbacks shared by most views: request finished, failure with a code and message, a check for a
 * detached screen, a re-login prompt, and a log tag.
 */
package com.lorlerex.app.mvp.view2;

public interface BaseView {
    /**
     * 网络请求结束时调用
     */
    void onRequestFinish();

    /**
     * 请求失败时调用
     */
    void onRequestFail(int errorCode,String errorMessage);

    /**
     * 判断界面上下文是否已经销毁
     */
    boolean isDetach();

    void loginAgain();

    String getLogTag();
}
