/*
 * Loads a trip's details and shows either the finished or the initial evaluation form, chosen by
 * isEvaluated. Evaluations are sent through a TripCommentPresenter built with this presenter as
 * its CommentSubmitView. When that presenter reports onCommentSuccess, the trip detail is fetched
 * again with the stored tripId.
 */
package com.lorlerex.app.mvp.presenter;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.TripDetailInfoData;
import com.lorlerex.app.mvp.view.EvaluateView;
import com.lorlerex.app.mvp.view2.CommentSubmitView;

import java.util.HashMap;

/**
 * 行程评价：加载行程详情，提交评价（TripCommentPresenter）后重新加载。
 */
public class EvaluatePresenter extends BasePresenter<EvaluateView> implements CommentSubmitView {
    private EvaluateView view;
    private TripCommentModel commentModel;
    /**
     * Written by both loadTripDetail and submitEvaluate so that onCommentSuccess knows which trip
     * to reload; it stays null until one of them runs.
     */
    private String tripId;

    public EvaluatePresenter(EvaluateView view) {
        this.view = view;
        commentModel = new TripCommentPresenter(this);
    }

    public void loadTripDetail(String tripId) {
        this.tripId = tripId;
        HashMap<String, String> params = new HashMap<>();
        params.put("tripId", tripId);
        new HttpTask().path("/getTripDetailById").method(Request.Method.GET).param(params)
                .execute(new BaseCallBack<TripDetailInfoData>(this) {
                    @Override
                    public void onRequestSuccess(TripDetailInfoData result) {
                        super.onRequestSuccess(result);
                        if (result.isEvaluated()) {
                            view.showFinishedEvaluate(result);
                        } else {
                            view.showInitialEvaluate(result);
                        }
                    }
                });
    }

    public void submitEvaluate(String tripId, float rating, String commentIds) {
        this.tripId = tripId;
        // The float rating is sent in its string form, so 4.0f becomes "4.0". The mark argument is
        // always empty.
        commentModel.addTripComment(tripId, String.valueOf(rating), commentIds, "");
    }

    @Override
    public void onCommentSuccess() {
        loadTripDetail(tripId);
    }
}
