/*
 * Bike-number entry contract with flash on and off, closing, returning the number and opening the
 * lock page.
 */
package com.lorlerex.app.mvp.view;

public interface PayView extends BaseView {

    boolean isFromPhotoReport();

    void turnOnFlash();

    void openOpenLock();

    void turnOffFlash();

    String getBikeNumber();

    void closePage();

    void returnBikeNumber();
}
