/*
 * Stateful view that opens order payment or trip detail for a trip id.
 */
package com.lorlerex.app.mvp.view;

public interface ScanResultView extends StateView, BaseView {

    void openOrderPay(String tripId);

    void openTripDetail(String tripId, int orderStatus);
}
