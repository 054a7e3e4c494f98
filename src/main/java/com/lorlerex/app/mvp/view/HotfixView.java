package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.bean.HotfixModel;

public interface HotfixView extends BaseView {

    void showHotfix(HotfixModel hotfixModel);

    void showHotfixError(String msg);

    void showHotfixMessage(String msg);
}
