/*
 * Loads the consume data of one order and shows it. loadTripConsume checks the id, opens a
 * progress dialog and asks tripModel, which answers through onTripConsumeLoaded or
 * onTripConsumeFailure. On success each optional row is shown or hidden by a flag on the data. On
 * failure the dialog closes and the view shows an error view with the message.
 */
package com.lorlerex.app.mvp.presenter2;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.mvp.bean.TripConsumeData;
import com.lorlerex.app.mvp.presenter.TripConsumeModel;
import com.lorlerex.app.mvp.view.TripConsumeView;
import com.lorlerex.app.utils.AppUtils;

public class TripConsumePresenter extends BasePresenter<TripConsumeView>
                                  implements com.lorlerex.app.mvp.view2.TripConsumeView {

    private TripConsumeModel tripModel;

    private TripConsumeView view;

    public TripConsumePresenter(TripConsumeView view) {
        this.view = view;
        tripModel = new com.lorlerex.app.mvp.presenter.TripConsumePresenter(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onTripConsumeLoaded(TripConsumeData data) {
        view.showTripConsume(data);
        // The pay type shows only for orders that are not free, and the free time, discount and
        // coupon rows each follow their own flag. data must not be null.
        view.setPayTypeVisible(!data.isFreeOrder());
        view.setFreeTimeVisible(data.hasFreeTime());
        view.setDiscountVisible(data.hasDiscount());
        view.setCouponDiscountVisible(data.hasCouponDiscount());
        view.showContentView();
    }

    @Override
    public void onTripConsumeFailure(String msg) {
        view.stopProgressDialog();
        view.showErrorView(msg);
    }

    public void loadTripConsume(String orderId) {
        // Emptiness is judged by AppUtils.isEmpty, and a rejected id shows a toast without opening
        // the dialog.
        if (AppUtils.isEmpty(orderId)) {
            view.showToast("订单ID不能为空");
            return;
        }
        view.startProgressDialog();
        tripModel.loadTripConsume(orderId);
    }
}
