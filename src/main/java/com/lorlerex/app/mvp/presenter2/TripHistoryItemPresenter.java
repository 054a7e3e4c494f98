/*
 * Decides what tapping one trip history item does, based on its status, and forwards a login-again
 * request to the view. The view is kept from construction, and no model is used.
 */
package com.lorlerex.app.mvp.presenter2;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.mvp.bean.TripHistoryItemData;
import com.lorlerex.app.mvp.view.ScanResultView;
import com.lorlerex.app.utils.OrderStatusConstant;

public class TripHistoryItemPresenter extends BasePresenter<ScanResultView> {

    private ScanResultView view;

    public TripHistoryItemPresenter(ScanResultView view) {
        this.view = view;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * A null item, or a status matching none of the four constants, does nothing. NEED_PAY_STATUS
     * and IN_PAY_STATUS open payment, TRIPING_STATUS only shows a toast, and OVER_PAY_STATUS opens
     * the trip detail and passes that status along.
     */
    public void onTripItemClick(TripHistoryItemData item) {
        if (item != null && (item.getStatus() == OrderStatusConstant.NEED_PAY_STATUS || item.getStatus() == OrderStatusConstant.IN_PAY_STATUS)) {
            view.openOrderPay(item.getTripId());
        } else if (item != null && item.getStatus() == OrderStatusConstant.TRIPING_STATUS) {
            view.showToast("行程中，详情请到首页查看");
        } else if (item != null && item.getStatus() == OrderStatusConstant.OVER_PAY_STATUS) {
            view.openTripDetail(item.getTripId(), OrderStatusConstant.OVER_PAY_STATUS);
        }
    }

    @Override
    public void loginAgain() {
        view.stopProgressDialog();
        view.loginAgain();
    }
}
