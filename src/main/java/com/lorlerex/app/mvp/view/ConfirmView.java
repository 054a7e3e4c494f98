/*
 * View contract that adds an onPhotoSubmitted callback to BaseView.
 */
package com.lorlerex.app.mvp.view;

public interface ConfirmView extends BaseView {

    void onPhotoSubmitted();
}
