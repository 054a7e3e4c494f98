/*
 * Loads and shows either a trip's detail or its end-of-trip result, chosen by flags on the
 * attached view. loadDetail opens a progress dialog and asks detailModel for one or the other by
 * trip id. The answer comes back through onUploadSuccess or onUploadError, and both close the
 * dialog. Every method checks that a view is attached, so calls made without one do nothing.
 */
package com.lorlerex.app.mvp.presenter2;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.mvp.bean.OrderDetailData;
import com.lorlerex.app.mvp.presenter.TripDetailPresenter;
import com.lorlerex.app.mvp.view.OrderDetailView;
import com.lorlerex.app.mvp.view2.BikePhotoView;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView>
        implements BikePhotoView<OrderDetailData> {

    private TripDetailPresenter detailModel;

    public OrderDetailPresenter() {
        detailModel = new TripDetailPresenter(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void loadDetail() {
        // isTripDetail is checked first here, while updateTitle checks isTripResult first. With
        // both flags set, the detail is loaded under the end-of-trip title. With neither set, no
        // dialog opens and nothing loads.
        if (getIView() != null && getIView().isTripDetail()) {
            getIView().startProgressDialog();
            detailModel.loadTripDetail(getIView().getTripId());
        } else if (getIView() != null && getIView().isTripResult()){
            getIView().startProgressDialog();
            detailModel.loadTripResult(getIView().getTripId());
        }
    }

    @Override
    public void onUploadSuccess(OrderDetailData order) {
        // The dialog closes before any content shows. A trip detail shows the consume detail, then
        // the comment button if not evaluated or hides it if it is. Otherwise the photo upload is
        // hidden only when it is off.
        if (getIView() != null) {
            getIView().stopProgressDialog();
            getIView().showContentView();
            getIView().showOrderDetail(order);
            if (getIView().isTripDetail()) {
                getIView().showConsumeDetail();
                if (!order.isEvaluated()) {
                    getIView().showCommentButton();
                } else {
                    getIView().hideCommentButton();
                }
            } else {
                if(!order.isShowPhotoUpload()) {
                    getIView().hidePhotoUpload();
                }
            }
        }
    }

    @Override
    public void onUploadError(String msg) {
        if (getIView() != null) {
            getIView().stopProgressDialog();
            // Only the message is shown; showContentView is not called on this path.
            getIView().showToast(msg);
        }
    }

    public void updateTitle() {
        // The trip result is checked first, so it gets the end-of-trip title.
        if (getIView() != null && getIView().isTripResult()) {
            getIView().showTitle("行程结束");
        } else if (getIView() != null && getIView().isTripDetail()) {
            getIView().showTitle("行程详情");
        }
    }

    public void onUploadPhotoClick() {
        if (getIView() != null) {
            getIView().openBikePhotoSubmit();
        }
    }

    public void onCommentClick() {
        if (getIView() != null) {
            getIView().openTripComment();
        }
    }

    public void onConsumeDetailClick() {
        if (getIView() != null) {
            getIView().openTripConsume();
        }
    }
}
