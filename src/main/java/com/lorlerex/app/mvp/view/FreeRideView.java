/*
 * Stateful view that shows share info and a free-ride mode, and can open the add-coupon page.
 */
package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.bean.FreeRideMode;
import com.lorlerex.app.mvp.bean.ShareInfoModel;

public interface FreeRideView extends StateView, BaseView {

    void showShareInfo(ShareInfoModel shareInfoModel);

    void openAddCoupon();

    void showFreeRideMode(FreeRideMode freeRideMode);
}
