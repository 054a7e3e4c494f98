/*
 * Standalone contract, not built on BaseView: close the page, open manual code entry, or toggle
 * the flashlight.
 */
package com.lorlerex.app.mvp.view;

public interface SimpleActionView {

    void closePage();

    void openManualCodeEntry();

    void toggleFlashlight();
}
