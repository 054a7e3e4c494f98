/*
 * View contract that sets a switch's checked state from a boolean.
 */
package com.lorlerex.app.mvp.view;

public interface SwitchView extends BaseView {

    void setSwitchChecked(boolean connected);
}
