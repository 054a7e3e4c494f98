/*
 * Posts a trip rating to "/addTripComment" with tripId, commentLevel, commentIds and the free text
 * sent as "mark". The BaseCallBack is given the view, and only success is overridden here.
 * Failures are left to BaseCallBack's own handling, and success calls onCommentSuccess.
 */
package com.lorlerex.app.mvp.presenter;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.view2.CommentSubmitView;

import java.util.HashMap;

/**
 * 提交行程评价
 */
public class TripCommentPresenter implements TripCommentModel {
    private CommentSubmitView commentSubmitView;

    public TripCommentPresenter(CommentSubmitView commentSubmitView) {
        this.commentSubmitView = commentSubmitView;
    }

    @Override
    public void addTripComment(String tripId, String commentLevel, String commentIds, String msg) {
        HashMap<String, String> param = new HashMap<>();
        param.put("tripId", tripId);
        param.put("commentIds", commentIds);
        param.put("commentLevel", commentLevel);
        // The caller's msg argument is sent under the key "mark".
        param.put("mark", msg);
        new HttpTask()
                .path("/addTripComment")
                .method(Request.Method.POST)
                .param(param)
                .execute(new BaseCallBack<Void>(commentSubmitView) {
                    // Calls the base success handler through super before notifying the view. The
                    // override below routes here, so an unqualified call would recurse.
                    public void handleSuccess(Void aVoid) {
                        super.onRequestSuccess(aVoid);
                        commentSubmitView.onCommentSuccess();
                    }

                    @Override
                    public void onRequestSuccess(Void body) {
                        handleSuccess(body);
                    }
                });
    }
}
