/*
 * Receives hotfix data, the raw config JSON and the latest config md5 from ConfigPresenter.
 */
package com.lorlerex.app.mvp.view2;

import com.lorlerex.app.mvp.bean.HotfixModel;

public interface HotfixView {
    void onHotfixLoaded(HotfixModel model);

    void onConfigLoaded(String bodyString);

    void onMd5Updated(String md5);
}
