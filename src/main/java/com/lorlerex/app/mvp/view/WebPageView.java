package com.lorlerex.app.mvp.view;

public interface WebPageView extends BaseView {

    void showPageLoading();

    void loadPage(String url);

    void setPageEnabled(final boolean isLoaded);

    void showPageDialog(String msg, String url);

    void setPageProgress(int progress);

    void hidePageLoading();

    void showPageMessage(int code, String errorMsg);

    void reloadPage();

    boolean canGoBack();

    void goBack();

    void clearPageCache();

    String getPageTitle();
}
