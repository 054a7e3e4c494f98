/*
 * Fetches a coupon code through a CouponPresenter, which reports back through this presenter's
 * BikePhotoView methods. The result is shown on the attached CouponCodeView as either the code or
 * an error view. Each step first checks getIView, so a result that arrives after the view is gone
 * is dropped.
 */
package com.lorlerex.app.mvp.presenter2;

import com.lorlerex.app.mvp.bean.CouponCodeModel;
import com.lorlerex.app.mvp.presenter.CouponPresenter;
import com.lorlerex.app.mvp.view.CouponCodeView;
import com.lorlerex.app.mvp.view2.BikePhotoView;

public class CouponCodePresenter extends BasePresenter<CouponCodeView> implements BikePhotoView<CouponCodeModel>{
    private CouponPresenter couponModel;

    public CouponCodePresenter() {
        couponModel = new CouponPresenter(this);
    }

    public void loadCouponCode() {
        if(getIView() != null) {
            getIView().startProgressDialog();
            couponModel.fetchCoupon();
        }
    }

    /**
     * Stops the progress dialog and switches to the content view before filling it with the
     * coupon.
     */
    @Override
    public void onUploadSuccess(CouponCodeModel data) {
        if(getIView() != null) {
            getIView().stopProgressDialog();
            getIView().showContentView();
            getIView().showCouponCode(data);
        }
    }

    @Override
    public void onUploadError(String message) {
        if(getIView() != null) {
            getIView().stopProgressDialog();
            getIView().showErrorView(message);
        }
    }
}
