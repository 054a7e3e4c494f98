package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.bean.TripConsumeData;

public interface TripConsumeView extends StateView, BaseView {

    void showTripConsume(TripConsumeData tripConsumeData);

    void setLoadingVisible(boolean visible);

    void setMoreVisible(boolean visible);

    void setRefreshing(boolean refreshing);

    void showEmpty(boolean isEmpty);
}
