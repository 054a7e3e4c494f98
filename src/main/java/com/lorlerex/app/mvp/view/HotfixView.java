/*
 * Contract through which a hotfix model is applied and its config data and MD5 are stored.
 */
package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.bean.HotfixModel;

public interface HotfixView extends BaseView {

    void applyHotfix(HotfixModel hotfixModel);

    void saveConfigData(String data);

    void saveMd5(String md5);
}
