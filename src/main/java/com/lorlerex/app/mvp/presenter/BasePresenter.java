package com.lorlerex.app.mvp.presenter;

import com.lorlerex.app.mvp.view2.BaseView;

/**
 * Presenter base of the BaseActivity screens. attachView/detachView and the request callbacks come
 * from presenter2.BasePresenter, so a request can report to the presenter itself.
 */
public class BasePresenter<T> extends com.lorlerex.app.mvp.presenter2.BasePresenter<T> implements BaseView {
}
