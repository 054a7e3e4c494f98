/*
 * Hosts a web page in a WebView under the shared title bar, with pull-to-refresh and an optional
 * share button. launch and launchWithShare put the URL, and optionally the share data as JSON,
 * into the intent; onCreate reads these back before building the views. The first load happens in
 * onResume and repeats on each resume until a page finishes, so coming back to a loaded screen
 * does not reload it. Network images stay blocked during a load and are released when the page
 * finishes.
 */
package com.lorlerex.app.mvp.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.mvp.bean.ShareInfoModel;
import com.lorlerex.app.mvp.presenter2.BasePresenter;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.Logger;
import com.lorlerex.app.utils.ToastUtils;
import com.lorlerex.app.utils.UmengShareUtils;

public class WebViewActivity extends BaseTitleActivity {

    /**
     * Returns no presenter; createPresenter hands this null to the base class, so the screen runs
     * without one.
     */
    protected BasePresenter newPresenter() {
        return null;
    }

    /**
     * URL that loadPageUrl loads, taken from the intent's "webUrl" extra.
     */
    private String webUrl;
    private WebView webView;
    private UmengShareUtils shareUtils;
    /**
     * Whole URL string handed to the dial intent, kept in a field so callPhone can run again after
     * the permission result arrives.
     */
    private String phoneNumber;
    /**
     * Set when any page finishes; after that onResume neither reloads nor shows the progress
     * dialog.
     */
    private boolean pageLoaded = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Defaults to true; the intent's "refresh_enable" extra can turn the swipe gesture off.
     * Neither launch method here sets that extra, so pages started through them keep refresh on.
     */
    private boolean refreshEnabled = true;
    /**
     * Non-null only when the intent carried share JSON, and that turns on the right title button.
     */
    private ShareInfoModel shareInfo;
    /**
     * Limits the extra reloads in onPageFinished to three for the life of this screen, because the
     * counter is never reset.
     */
    private int retryCount = 3;

    /**
     * Starts this screen for the given URL with refresh on and no share button.
     */
    public static void launch(Activity activity, String url) {
        Intent intent = new Intent();
        intent.setClass(activity, WebViewActivity.class);

        // 需要跳转到Activity中处理的Bundle数据
        Bundle bundle = new Bundle();

        intent.putExtra("webUrl", url);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Same as launch, but when shareInfo is non-null it is serialized to JSON under "share_info",
     * which later enables the share button.
     */
    public static void launchWithShare(Activity activity, String url, ShareInfoModel shareInfo) {
        Intent intent = new Intent();
        intent.setClass(activity, WebViewActivity.class);
        // 需要跳转到Activity中处理的Bundle数据
        Bundle bundle = new Bundle();
        intent.putExtra("webUrl", url);
        if (shareInfo != null) {
            intent.putExtra("share_info", AppUtils.toJson(shareInfo));
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Must run before initViews, which reads refreshEnabled and shareInfo; a missing or empty
     * share extra leaves shareInfo null.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        webUrl = intent.getStringExtra("webUrl");
        refreshEnabled = intent.getBooleanExtra("refresh_enable", true);
        String json = intent.getStringExtra("share_info");
        if (!TextUtils.isEmpty(json)) {
            shareInfo = AppUtils.fromJson(json, ShareInfoModel.class);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initViews looks up the refresh layout and WebView by id.
        setContentView(R.layout.activity_webview);
        initIntentData();
        initViews();
    }

    public void initViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_view);
        swipeRefreshLayout.setColorSchemeResources(R.color.com_button_green, R.color.green);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture reloads the current webUrl; onPageFinished turns the spinner off
                // again.
                loadPageUrl();
            }
        });
        swipeRefreshLayout.setEnabled(refreshEnabled);

        webView = (WebView) findViewById(R.id.webview);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setNeedInitialFocus(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        // Network images are held back while the page loads; onPageFinished lifts this block.
        webSettings.setBlockNetworkImage(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setWebViewClient(new WebViewClientImpl());
        webView.setWebChromeClient(new WebChromeClientImpl());

        // The mixed-content setting exists only from API 21, hence the version check; it lets an
        // HTTPS page load HTTP resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // With share data, the right title button shares it; the share helper is created on the
        // first tap and reused after that.
        if (shareInfo != null) {
            setRightTitle("");
            setRightButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareUtils == null) {
                        shareUtils = new UmengShareUtils(WebViewActivity.this);
                    }
                    shareUtils.share(shareInfo);
                }
            });
        }
    }

    private class WebViewClientImpl extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels the load instead of continuing.
            sslErrorHandler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (!TextUtils.isEmpty(url) && !url.contains("")) {
                webUrl = url;
                webView.loadUrl(url);
            } else if (url.contains("")) {
                phoneNumber = url;
                callPhone();
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            webView.getSettings().setBlockNetworkImage(false);
            stopProgressDialog();
            // Stops the pull-to-refresh spinner that a swipe started.
            swipeRefreshLayout.setRefreshing(false);
            stopProgressDialog();
            pageLoaded = true;
            // On API 17 and below, the about and contact pages reload after finishing. Each reload
            // finishes and comes back here, so the first finish sets retryCount from 3 to 2, then
            // 1, then 0, giving at most three extra loads in total.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1 && (url.contains("aboutUs.html") || url.contains("contanctUs.html")) && retryCount > 0) {
                webView.loadUrl(url);
                retryCount--;
            }
        }
    }

    /**
     * Dials at once if CALL_PHONE is already granted; otherwise requests it with code 1, and
     * onRequestPermissionsResult calls back here when the permission is granted.
     */
    public void callPhone() {
        // Check if we have Call permission
        int permisson = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (permisson != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .CALL_PHONE}, 1);
        } else {
            AppUtils.intentTo(this, new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumber)));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the request made in callPhone; any other code goes to the superclass.
        if (requestCode == 1) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission is now granted, so this second call goes straight to the dial intent.
                callPhone();
            } else {
                // permission denied
                ToastUtils.show(this, "");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private class WebChromeClientImpl extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Cuts the title at its last hyphen, so "Help-Site" becomes "Help"; with no hyphen, or
            // one at index 0, the title stays whole.
            int suffix = title.lastIndexOf("-");
            if (suffix > 0) {
                title = title.substring(0, suffix);
            }
            setMidTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    }

    /**
     * Used by both onResume and the refresh gesture. An empty URL shows an error toast and closes
     * the dialog, and pageLoaded stays false, so the next resume tries again.
     */
    private void loadPageUrl() {
        String url = webUrl;
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(this, getResources().getString(R.string.status_url_error));
            stopProgressDialog();
        } else {
            Logger.e("loadUrl:[%s] ", url);
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on every resume until a page has finished; later resumes keep the current page.
        if (!pageLoaded) {
            startProgressDialog();
            loadPageUrl();
        }
    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }
}
