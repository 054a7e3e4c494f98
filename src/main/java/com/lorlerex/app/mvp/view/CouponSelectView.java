/*
 * Contract that exposes the selected fault ids as a list, clears that selection, opens the scanner
 * and closes the page.
 */
package com.lorlerex.app.mvp.view;

import java.util.ArrayList;

public interface CouponSelectView extends BaseView {

    void closePage();

    ArrayList<String> getSelectedFaultIds();

    void openScanner();

    void clearFaultSelection();
}
