/*
 * View contract that adds an onCouponAdded callback to BaseView.
 */
package com.lorlerex.app.mvp.view;

public interface RefreshableView extends BaseView {

    void onCouponAdded();
}
