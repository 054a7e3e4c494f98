/*
 * Loads the cost details of one trip with a GET to "/getTripConsumeById" by tripId. It reports
 * TripConsumeData to onTripConsumeLoaded or the error message to onTripConsumeFailure. The
 * callback is given the view and follows the same handleSuccess pattern as the other presenters.
 */
package com.lorlerex.app.mvp.presenter;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.TripConsumeData;
import com.lorlerex.app.mvp.view2.TripConsumeView;

import java.util.HashMap;

public class TripConsumePresenter implements TripConsumeModel {

    private TripConsumeView view;

    public TripConsumePresenter(TripConsumeView view) {
        this.view = view;
    }

    @Override
    public void loadTripConsume(String tripId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("tripId", tripId);
        new HttpTask()
                .path("/getTripConsumeById")
                .method(Request.Method.GET)
                .param(param)
                .execute(new BaseCallBack<TripConsumeData>(view) {
                    // Runs the base success handler through super and then delivers the parsed
                    // data. Calling onRequestSuccess unqualified would recurse through the
                    // override below.
                    public void handleSuccess(TripConsumeData tripConsumeData) {
                        super.onRequestSuccess(tripConsumeData);
                        view.onTripConsumeLoaded(tripConsumeData);
                    }

                    @Override
                    public void onRequestFail(int errorCode, String errorMessage) {
                        // Replaces the base failure handling, because super is not called here.
                        view.onTripConsumeFailure(errorMessage);
                    }

                    @Override
                    public void onRequestSuccess(TripConsumeData body) {
                        handleSuccess(body);
                    }
                });
    }
}
