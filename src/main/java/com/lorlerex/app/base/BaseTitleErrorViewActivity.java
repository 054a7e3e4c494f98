/*
 * Adds a page-state overlay for loading, error and empty states over the content area of a titled
 * screen. The layout-id setContentView creates the overlay eagerly; otherwise getErrorView creates
 * it on first use, and each show method switches its state. mIsFirstLoad ties them together: the
 * error, empty and loading methods set it, and the next showContentView plays the reveal animation
 * once and clears it.
 */
package com.lorlerex.app.base;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.NetWorkUtils;
import com.lorlerex.app.views.PageStateView;

public abstract class BaseTitleErrorViewActivity<T> extends BaseTitleActivity<T> {

    private boolean mIsFirstLoad = true;
    protected PageStateView mErrorView;

    public BaseTitleErrorViewActivity() {
        // never runs; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initErrorView() {
        mErrorView = new PageStateView(this);
        // A tap on the overlay retries through onErrorRefresh only when the network is up;
        // otherwise it just shows the no-internet toast.
        mErrorView.setRefreshListener(
                new PageStateView.RefreshListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onRefresh() {
                        //显示无网络时，检查网络能否连接
                        if (NetWorkUtils.isConnected(BaseApplication.getInstance())) {
                            onErrorRefresh();
                        } else {
                            showToast(AppUtils.getString(R.string.no_internet));
                        }
                    }
                }
        );
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.BELOW, R.id.titleview);
        // Added after the content and below the title view, so it covers the content area but not
        // the title bar.
        mRootTitleView.addView(mErrorView.createView(), lp);
    }

    public PageStateView getErrorView() {
        if (mErrorView == null) {
            initErrorView();
        }
        return mErrorView;
    }

    protected abstract void onErrorRefresh();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // super ends in the view overload, which does not create the overlay, so it is created
        // here once.
        initErrorView();
    }

    public void showContentView() {
        getErrorView().hideAll();
        if (mIsFirstLoad && !isFinishing()) {//只在首次加载时显示揭示动画
            AppUtils.showViewWithReveal(getContentView());
            mIsFirstLoad = false;
        }
    }

    public void showErrorView() {
        mIsFirstLoad = true;
        if (!isFinishing()) {
            getErrorView().showNoInternetError();
        }
    }

    public void showErrorView(String msg) {
        mIsFirstLoad = true;
        if (!isFinishing()) {
            getErrorView().showError(msg);
        }
    }

    public void showLoadingView() {
        mIsFirstLoad = true;
        // Unlike the other states, loading is shown even while the activity is finishing.
        getErrorView().showLoading();
    }

    public void showNoDataView() {
        showNoDataView("", -1);
    }

    public void showNoDataView(String emptyMsg) {
        showNoDataView(emptyMsg, -1);
    }

    public void showNoDataView(String emptyMsg, int emptyIcon) {
        mIsFirstLoad = true;
        if (!isFinishing()) {
            getErrorView().showEmptyWithIcon(emptyMsg, emptyIcon);
        }
    }
}
