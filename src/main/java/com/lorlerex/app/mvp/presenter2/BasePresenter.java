/*
 * Base class for the presenters here. It holds the view of type T through a WeakReference that
 * attachView sets and detachView drops, so the presenter does not keep a destroyed screen alive.
 * getIView returns null before attach, after detach, or once the view has been collected. The
 * log-tag, failure, re-login and finish helpers each check for a view first, then cast it to
 * BaseView. Any exception inside them is caught and printed, so a view that is not a BaseView
 * leads to a printed stack trace instead of a crash.
 */
package com.lorlerex.app.mvp.presenter2;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.mvp.view.BaseView;

import java.lang.ref.WeakReference;

public class BasePresenter<T> {

    /**
     * Null until attachView runs and null again after detachView.
     */
    protected WeakReference<T> weakReference; // view

    public BasePresenter() {
        // 热修复插桩代码，不会执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 绑定View
     */
    public void attachView(T viewRef) {
        // Each call replaces the previous reference without looking at it.
        this.weakReference = new WeakReference<>(viewRef);
    }

    /**
     * 解除绑定View
     */
    public void detachView() {
        // Safe to call repeatedly: a second detach finds the field already null.
        if (null != weakReference) {
            weakReference.clear();
            weakReference = null;
        }
    }

    public T getIView() {
        return null != weakReference ? weakReference.get() : null;
    }


    /**
     * Returns the view's log tag, or an empty string when no view is attached or the cast fails.
     */
    public String getLogTag() {
        String tag = "";
        if (getIView() != null) {
            try {
                BaseView baseContract = (BaseView) getIView();
                if (baseContract != null) {
                    tag = baseContract.getLogTag();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tag;
    }

    public boolean isDetach() {
        // True both when no view was ever attached or it was detached, and when the attached view
        // has been garbage collected.
        return  weakReference == null || weakReference.get() == null;
    }

    /**
     * 请求失败的异常处理
     * **/
    public void onRequestFail(int code, String message) {
        // Stops the progress dialog, then toasts the message in both branches. In the else branch,
        // concatenating with "" turns a null message into the text "null".
        if (getIView() != null) {
            try {
                BaseView baseContract = (BaseView) getIView();
                if (baseContract != null) {
                    baseContract.stopProgressDialog();
                    if (AppConstant.ServerCode.DATA_RESPONSE_ERROR_1 == code)
                        baseContract.showToast(message);
                    else {
                        String msg = message + "";
                        baseContract.showToast(msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 重新登陆
     * **/
    public void loginAgain() {
        // Stops any progress dialog before handing the re-login to the view.
        if (getIView() != null) {
            try {
                BaseView baseContract = (BaseView) getIView();
                if (baseContract != null) {
                    baseContract.stopProgressDialog();
                    baseContract.loginAgain();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onRequestFinish() {
        if (getIView() != null) {
            try {
                BaseView baseContract = (BaseView) getIView();
                if (baseContract != null) {
                    baseContract.stopProgressDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
