/*
 * Adds a full-screen page-state overlay (loading, error or empty) over the transparent-title
 * screen, plus a refresh hook for subclasses. Only the layout-resource overload of setContentView
 * creates the overlay. Each show method switches the overlay's state, and showContentView hides
 * it.
 */
package com.lorlerex.app.base;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorlerex.app.R;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.NetWorkUtils;
import com.lorlerex.app.views.PageStateView;

/**
 * 基础ErrorView
 */
public abstract class BaseTransTitleErrorViewActivity<T> extends BaseTransTitleActivity<T> {
  /**
   * Every non-content state sets this to true, so the next showContentView plays the reveal
   * animation once; later calls with no state in between only hide the overlay.
   */
  private boolean mIsFirstLoad = true;
  protected PageStateView mErrorView;

  private void initErrorView() {
    mErrorView = new PageStateView(this);
    mErrorView.setRefreshListener(new PageStateView.RefreshListener() {
      @Override
      public void onRefresh() {
        // A refresh reaches onErrorRefresh only when a network is connected; otherwise only a
        // toast is shown.
        if(NetWorkUtils.isConnected(BaseApplication.getInstance())) {
          onErrorRefresh();
        } else {
          showToast(AppUtils.getString(R.string.no_internet));
        }
      }
    });
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    // Added after the content and the title, so it draws above both and covers the whole root.
    mRootTitleView.addView(mErrorView.createView(), params);
  }

  public PageStateView getErrorView(){
    return mErrorView;
  }

  protected abstract void onErrorRefresh();

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    initErrorView();
  }

  public void showErrorView(){
    mIsFirstLoad = true;
    getErrorView().showNoInternetError();
  }

  public void showErrorView(String error) {
    mIsFirstLoad = true;
    getErrorView().showError(error);
  }

  public void showNoDataView(String noDataStr, int drawableRes){
    mIsFirstLoad = true;
    if(!isFinishing())
    getErrorView().showEmptyWithIcon(noDataStr, drawableRes);
  }

  public void showNoDataView(String noDataStr) {
    mIsFirstLoad = true;
    getErrorView().showEmpty(noDataStr);
  }

  public void showNoDataView(){
    mIsFirstLoad = true;
    getErrorView().showDefaultEmpty();
  }

  public void showLoadingView() {
    mIsFirstLoad = true;
    getErrorView().showLoading();
  }

  public void showContentView() {
    getErrorView().hideAll();
    if (mIsFirstLoad) {
      AppUtils.showViewWithReveal(getContentView());
      mIsFirstLoad = false;
    }
  }

}
