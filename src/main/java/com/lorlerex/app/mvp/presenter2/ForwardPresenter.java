/*
 * Forwards three button taps straight to the view held since construction: closing the page,
 * opening manual code entry and toggling the flashlight, with no model or other state involved.
 */
package com.lorlerex.app.mvp.presenter2;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.mvp.view.SimpleActionView;

public class ForwardPresenter extends BasePresenter<SimpleActionView> {

    private SimpleActionView view;

    public ForwardPresenter(SimpleActionView view) {
        this.view = view;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void onBackClick() {
        view.closePage();
    }

    public void onManualCodeClick() {
        view.openManualCodeEntry();
    }

    public void onFlashClick() {
        view.toggleFlashlight();
    }
}
