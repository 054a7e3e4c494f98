/*
 * Overlay that shows a loading, empty or error state over a page. createView inflates the layout,
 * looks up the child views and starts INVISIBLE. It must run before any show or hide method, since
 * they all use the views it finds. Each show method makes the root visible and toggles the loading
 * panel, the error panel, the message text and the retry button. The retry button forwards to the
 * RefreshListener.
 */
package com.lorlerex.app.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.utils.AppUtils;

public class PageStateView {

    private Context context;

    /**
     * Read only when retry is clicked, so it may be set after showError. When it is null, retry
     * does nothing.
     */
    private RefreshListener refreshListener;

    private View rootView;

    private RelativeLayout loadingView;

    private RelativeLayout errorView;

    private TextView emptyText;

    private Button retryButton;

    public interface RefreshListener {

        public void onRefresh();
    }

    public PageStateView(Context context) {
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public View createView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.base_com_loading_empty, null);
        loadingView = (RelativeLayout) rootView.findViewById(R.id.rl_loading);
        errorView = (RelativeLayout) rootView.findViewById(R.id.rl_error);
        emptyText = (TextView) rootView.findViewById(R.id.tv_empty);
        retryButton = (Button) rootView.findViewById(R.id.btn_retry);
        rootView.setVisibility(View.INVISIBLE);
        return rootView;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void showEmpty(String errorText) {
        // The -1 icon makes showEmptyWithIcon fall back to the default no-data drawable.
        showEmptyWithIcon(errorText, -1);
    }

    public void showEmptyWithIcon(String errorText, int emptyIcon) {
        rootView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        // The reveal runs on every empty call, even if the panel is already visible.
        AppUtils.showViewWithReveal(errorView);
        // Only a positive id is used as the icon. Zero or negative, such as the -1 from showEmpty,
        // selects com_no_data_bg.
        if (emptyIcon > 0) {
            emptyText.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources()
                    .getDrawable(emptyIcon), null, null);
        } else {
            emptyText.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources()
                    .getDrawable(R.mipmap.com_no_data_bg), null, null);
        }
        emptyText.setVisibility(View.INVISIBLE);
        emptyText.setVisibility(View.VISIBLE);
        // Null or empty text is replaced by "暂无数据".
        emptyText.setText(TextUtils.isEmpty(errorText) ? "暂无数据" : errorText);
        // The empty state offers no retry.
        retryButton.setVisibility(View.INVISIBLE);
    }

    public void showDefaultEmpty() {
        showEmptyWithIcon("暂无数据", -1);
    }

    public void showError(String errorText) {
        showErrorWithIcon(errorText, R.mipmap.icon_error_bg);
    }

    public void showErrorWithIcon(String errorText, int errorIcon) {
        rootView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        // The reveal plays only when the panel is not already visible, so repeated errors do not
        // replay it.
        if (errorView.getVisibility() != View.VISIBLE) {
            AppUtils.showViewWithReveal(errorView);
        }
        retryButton.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.VISIBLE);
        // errorIcon is used directly, with no fallback, so it must be a valid drawable id.
        emptyText.setCompoundDrawablesWithIntrinsicBounds(null,
                context.getResources().getDrawable(errorIcon), null, null);
        emptyText
                .setText(TextUtils.isEmpty(errorText) ? context.getString(R.string.no_internet)
                        : errorText);
        // Each call replaces the retry listener. The new listener reads refreshListener when
        // clicked.
        retryButton.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
    }

    public void showLoading() {
        rootView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        // Loading hides the error panel together with its text and retry button.
        errorView.setVisibility(View.INVISIBLE);
        retryButton.setVisibility(View.INVISIBLE);
        emptyText.setVisibility(View.INVISIBLE);

    }

    public void showNoInternetError() {
        showError(context.getString(R.string.no_internet));
    }

    public void hideAll() {
        // The text and retry button keep their visibility. The next show method sets them again.
        rootView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
    }
}
