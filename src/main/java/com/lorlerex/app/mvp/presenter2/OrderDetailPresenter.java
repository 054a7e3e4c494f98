package com.lorlerex.app.mvp.presenter2;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.mvp.bean.OrderDetailData;
import com.lorlerex.app.mvp.presenter.TripDetailPresenter;
import com.lorlerex.app.mvp.view.OrderDetailView;
import com.lorlerex.app.mvp.view2.BikePhotoView;

/**
 * Loads and shows one order through getIView(); nothing happens while no view is attached.
 */
public class OrderDetailPresenter extends BasePresenter<OrderDetailView>
        implements BikePhotoView<OrderDetailData> {

    private TripDetailPresenter detailModel;

    public OrderDetailPresenter() {
        detailModel = new TripDetailPresenter(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Cancelable takes priority over paid: when both are true, only loadTripDetail runs. When
     * neither is true, nothing loads and no dialog opens.
     */
    public void loadDetail() {
        if (getIView() != null && getIView().isCancelable()) {
            getIView().startProgressDialog();
            detailModel.loadTripDetail(getIView().getOrderId());
        } else if (getIView() != null && getIView().isPaid()){
            getIView().startProgressDialog();
            detailModel.loadTripResult(getIView().getOrderId());
        }
    }

    @Override
    public void onUploadSuccess(OrderDetailData order) {
        // The dialog closes before any content shows. A cancelable order shows ride time, then fee
        // if not evaluated or completed if it is. Otherwise location shows only when photo upload
        // is off.
        if (getIView() != null) {
            getIView().stopProgressDialog();
            getIView().showContentView();
            getIView().showOrderDetail(order);
            if (getIView().isCancelable()) {
                getIView().showRideTime();
                if (!order.isEvaluated()) {
                    getIView().showFee();
                } else {
                    getIView().showCompleted();
                }
            } else {
                if(!order.isShowPhotoUpload()) {
                    getIView().showLocation();
                }
            }
        }
    }

    @Override
    public void onUploadError(String msg) {
        if (getIView() != null) {
            getIView().stopProgressDialog();
            getIView().showToast(msg);
        }
    }

    public void updateTitle() {
        // Paid is checked first, so an order that is both paid and cancelable gets the end-of-trip
        // title.
        if (getIView() != null && getIView().isPaid()) {
            getIView().showOrderError("行程结束");
        } else if (getIView() != null && getIView().isCancelable()) {
            getIView().showOrderError("行程详情");
        }
    }

    public void onUploadPhotoClick() {
        if (getIView() != null) {
            getIView().showCancelDialog();
        }
    }

    public void onCommentClick() {
        if (getIView() != null) {
            getIView().refreshOrder();
        }
    }

    public void onConsumeDetailClick() {
        if (getIView() != null) {
            getIView().payOrder();
        }
    }
}
