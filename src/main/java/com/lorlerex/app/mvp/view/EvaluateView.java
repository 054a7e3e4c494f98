/*
 * Trip evaluation screen that shows a trip's detail in either an initial or a finished evaluation
 * state.
 */
package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.bean.TripDetailInfoData;

public interface EvaluateView extends BaseView {

    void loadData();

    void showInitialEvaluate(TripDetailInfoData tripDetail);

    void showFinishedEvaluate(TripDetailInfoData tripDetail);
}
