/*
 * Four page states a view switches between: loading, content, no data with a message and icon, and
 * error with a message.
 */
package com.lorlerex.app.mvp.view;

public interface StateView {
    void showLoadingView();

    void showContentView();

    void showNoDataView(String errorMessage, int icon);

    void showErrorView(String errorMessage);
}
