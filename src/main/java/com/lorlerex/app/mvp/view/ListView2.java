/*
 * Generic stateful list view that receives one page of items and is told when a refresh completes.
 */
package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.bean.BasePageModel;

public interface ListView2<ItemModel> extends StateView, BaseView {

    void showListData(BasePageModel<ItemModel> basePageModel);

    void onRefreshComplete();
}
