package com.lorlerex.app.mvp.view;

public interface SimpleInputView extends BaseView {

    void showInputError(String msg);

    void submit();
}
