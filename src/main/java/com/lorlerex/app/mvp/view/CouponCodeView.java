/*
 * Loading, content and error view that can also display a CouponCodeModel.
 */
package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.bean.CouponCodeModel;

public interface CouponCodeView extends StateView, BaseView {

    void showCouponCode(CouponCodeModel couponCodeModel);
}
