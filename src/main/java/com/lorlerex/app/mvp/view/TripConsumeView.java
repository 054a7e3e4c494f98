/*
 * Stateful trip-cost view: shows consumption data and toggles the visibility of the discount,
 * pay-type, coupon-discount and free-time parts.
 */
package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.bean.TripConsumeData;

public interface TripConsumeView extends StateView, BaseView {

    void showTripConsume(TripConsumeData tripConsumeData);

    void setDiscountVisible(boolean visible);

    void setPayTypeVisible(boolean visible);

    void setCouponDiscountVisible(boolean visible);

    void setFreeTimeVisible(boolean visible);
}
