/*
 * Submits a trip comment built from the view's trip id, rating, comment ids and text, and starts a
 * progress dialog first. evaluationModel is created with this presenter as its callback. On
 * success it broadcasts a trip-comment message through MessageManager, shows a toast and leaves
 * the screen.
 */
package com.lorlerex.app.mvp.presenter2;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.mvp.presenter.TripCommentModel;
import com.lorlerex.app.mvp.presenter.TripCommentPresenter;
import com.lorlerex.app.mvp.view.WalletDetailView;
import com.lorlerex.app.mvp.view2.CommentSubmitView;
import com.lorlerex.app.utils.message.Message;
import com.lorlerex.app.utils.message.MessageManager;

public class EvaluationPresenter extends BasePresenter<WalletDetailView>
        implements CommentSubmitView {

    private TripCommentModel evaluationModel;
    private WalletDetailView view;

    public EvaluationPresenter(WalletDetailView view) {
        this.view = view;
        evaluationModel = new TripCommentPresenter(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCommentSuccess() {
        // ADD_TRIP_COMMENT_SUCCESS is posted before the screen goes back.
        MessageManager.getInstance().notify(Message.Type.ADD_TRIP_COMMENT_SUCCESS);
        view.showToast("评价成功");
        view.backAction();
    }

    public void submitEvaluation() {
        view.startProgressDialog();
        // All four values are read from the view at call time and none is checked here, so
        // whatever the view holds is sent as it is.
        evaluationModel.addTripComment(view.getTripId(), view.getRating(), view.getCommentIds(), view.getCommentText());
    }
}
