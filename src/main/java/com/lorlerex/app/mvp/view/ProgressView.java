/*
 * Contract for showing, updating, labelling and hiding an integer progress indicator.
 */
package com.lorlerex.app.mvp.view;

public interface ProgressView extends BaseView {

    void setProgress(int progress);

    void showProgress();

    void hideProgress();

    void showProgressText(String text);
}
