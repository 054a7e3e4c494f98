/*
 * Trip cost loaded as TripConsumeData, or a failure message from TripConsumePresenter.
 */
package com.lorlerex.app.mvp.view2;

import com.lorlerex.app.mvp.bean.TripConsumeData;

public interface TripConsumeView extends BaseView {
    void onTripConsumeLoaded(TripConsumeData data);

    void onTripConsumeFailure(String message);
}
