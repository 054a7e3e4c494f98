package com.lorlerex.app.mvp.view;

import java.util.ArrayList;

public interface CouponSelectView extends BaseView {

    void showCouponList();

    ArrayList<String> getSelectedCoupons();

    void clearSelection();

    void confirmSelection();
}
