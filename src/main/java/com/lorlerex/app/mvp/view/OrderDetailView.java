/*
 * Stateful trip-detail contract: gives the trip id and whether it is in result or detail mode,
 * shows the data and title, toggles the comment and photo-upload controls, and opens the comment,
 * photo-submit and consume pages.
 */
package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.bean.OrderDetailData;

public interface OrderDetailView extends StateView, BaseView {

    void showTitle(String title);

    void openTripComment();

    String getTripId();

    void showConsumeDetail();

    void showCommentButton();

    void hidePhotoUpload();

    void hideCommentButton();

    boolean isTripResult();

    boolean isTripDetail();

    void openBikePhotoSubmit();

    void openTripConsume();

    void showOrderDetail(OrderDetailData orderDetailData);
}
