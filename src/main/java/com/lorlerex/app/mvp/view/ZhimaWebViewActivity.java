/*
 * Shows an authorization web page and, while the screen is in the foreground, polls /getAuthResult
 * until the server reports success or failure. onResume loads the intent URL until a page finishes
 * and always restarts polling; onPause stops it by clearing the flag and every pending handler
 * message. A final result posts the user-info refresh, and the first one also sends a success or
 * fail message and finishes the screen.
 */
package com.lorlerex.app.mvp.view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.ZhimaAuthResultData;
import com.lorlerex.app.mvp.presenter2.BasePresenter;
import com.lorlerex.app.utils.ToastUtils;
import com.lorlerex.app.utils.message.Message;
import com.lorlerex.app.utils.message.MessageManager;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class ZhimaWebViewActivity extends BaseTitleActivity {
    private WebView webView;
    /**
     * URL that loadUrl loads; it starts as the intent's "webUrl" extra and follows the links the
     * page navigates to.
     */
    private String currentUrl = "";
    boolean pageLoaded = false;
    /**
     * Guards the close-and-notify step; getAndSet lets only the first final result through, even
     * if responses overlap.
     */
    private final AtomicBoolean resultHandled = new AtomicBoolean(false);
    /**
     * Delay before each poll, both the first one after resume and each one after a response.
     */
    private int pollIntervalMs = 1500;
    /**
     * True between onResume and onPause; a response that arrives after a pause sees false and does
     * not schedule another poll.
     */
    private boolean polling;
    /**
     * One poll sends a request with empty params; its callback either finishes on a final result
     * or posts this task again.
     */
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            getHandler().removeCallbacks(pollTask); // 确保不重复轮询
            HashMap<String, String> params = new HashMap<>();
            new HttpTask().path("/getAuthResult").method(0).param(params)
                .execute(new BaseCallBack<ZhimaAuthResultData>() {
                    @Override
                    public void onRequestSuccess(ZhimaAuthResultData result) {
                        handleAuthResult(result);
                    }

                    @Override
                    public void onRequestFail(int errorCode, String errorMsg) {
                        // 轮询请求失败，短延迟后继续轮询（页面在前台时）
                        if (polling) getHandler().postDelayed(pollTask, pollIntervalMs);
                    }

                    // A result that is neither success nor failure falls through to the re-post,
                    // so for pending, pending, success the screen makes three requests about 1500
                    // ms apart.
                    private void handleAuthResult(ZhimaAuthResultData data) {
                        if (data.isAuthSuccess() || data.isAuthFail()) {
                            // Posted for every final result, before the once-only guard.
                            MessageManager.getInstance().notify(Message.Type.REFRESH_USERINFO_IN_MAIN);
                            // 防多次通知完成
                            if (!resultHandled.getAndSet(true)) {
                                stopProgressDialog();
                                if (data.isAuthSuccess()) {
                                    MessageManager.getInstance().notify(Message.Type.ZHIMA_AUTH_SUCCESS);
                                } else if (data.isAuthFail()) {
                                    MessageManager.getInstance().notify(Message.Type.ZHIMA_AUTH_FAIL);
                                }
                                // finish leads to onPause, which drops pending polls; the return
                                // skips the re-post below.
                                finish();
                                return;
                            }
                        }
                        // 延迟继续轮询（页面在前台时）
                        if (polling) getHandler().postDelayed(pollTask, pollIntervalMs);
                    }
                });
        }
    };

    /**
     * A missing extra leaves currentUrl null, which loadUrl treats the same as empty.
     */
    private void readUrlFromIntent() {
        this.currentUrl = getIntent().getStringExtra("webUrl");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must exist before initWebView finds the WebView by id.
        setContentView(R.layout.activity_zhima_webview);
        readUrlFromIntent();
        initWebView();
    }

    public void initWebView() {
        webView = (WebView)findViewById(R.id.webview);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setNeedInitialFocus(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        // Unlike the plain web screen, images load right away rather than after the page finishes.
        webSettings.setBlockNetworkImage(false);
        webView.setWebViewClient(new ZhimaWebViewClient());
        webView.setWebChromeClient(new ZhimaChromeClient());
    }

    /**
     * Returns no presenter; createPresenter passes this null to the base class.
     */
    protected BasePresenter newPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only until a page has finished; later resumes keep the page but always restart
        // polling.
        if (!pageLoaded) {
            startProgressDialog();
            loadUrl();
        }
        // 启动轮询任务
        polling = true;
        // The first poll runs one interval after resume, not at once.
        getHandler().postDelayed(pollTask, pollIntervalMs);
    }

    @Override
    protected void onPause() {
        // 停止轮询任务
        polling = false;
        // Passing a null token removes every pending callback and message on this handler,
        // including the next poll.
        getHandler().removeCallbacksAndMessages(null);
        super.onPause();
    }

    private class ZhimaWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Links that contain "mailto:" are swallowed, because returning true with no load
            // keeps the current page; other non-empty links load here and become currentUrl.
            if (!TextUtils.isEmpty(url) && !url.contains("mailto:")) {
                currentUrl = url;
                webView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            stopProgressDialog();
            pageLoaded = true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each navigation reopens the progress dialog, and onPageFinished closes it.
            startProgressDialog();
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels the load instead of continuing.
            sslErrorHandler.cancel();
        }
    }

    private class ZhimaChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!title.startsWith("")) {
                // Cuts the title at its last hyphen, as the plain web screen does.
                int suffix = title.lastIndexOf("-");
                if (suffix > 0) {
                    title = title.substring(0, suffix);
                }
                setMidTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    }

    /**
     * An empty or null URL shows an error toast instead of loading.
     */
    private void loadUrl() {
        String url = currentUrl;
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(this, getResources().getString(R.string.status_url_error));
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }
}
