/*
 * Paged fund-detail list whose current page number is stored in the view and read and changed
 * through getPage and setPage. It also turns load-more on and off and shows the loading, empty and
 * refresh states.
 */
package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.bean.FundDetailMode;

import java.util.List;

public interface FundDetailView {

    void setPage(int page);

    int getPage();

    void showList(List<String> list, List<List<FundDetailMode>> data);

    void showMessage(String val);

    void showLoading();

    String getErrorMessage();

    void showNoData();

    void stopRefresh();

    void close();

    void disableLoadMore();

    void enableLoadMore();
}
