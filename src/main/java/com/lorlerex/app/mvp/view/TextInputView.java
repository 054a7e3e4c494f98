package com.lorlerex.app.mvp.view;

public interface TextInputView extends BaseView {

    void showTextValue(String textValue);

    void showTextError(String msg);
}
