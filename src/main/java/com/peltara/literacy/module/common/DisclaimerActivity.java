/*
 * Shows the user protocol page in a WebView, using an address fetched from the app config.
 * initData installs a client that keeps link navigation inside the view and drives the refresh
 * indicator and the network-error cover from page events, then requests the config. Reload repeats
 * that request, and onDestroy tears the WebView down before the superclass.
 */
package com.peltara.literacy.module.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.platformcore.utils.network.ConnectUtil;
import com.peltara.literacy.R;
import com.peltara.literacy.base.BasicActivity;
import com.peltara.literacy.executor.RTCommon;

public class DisclaimerActivity extends BasicActivity {
    private WebView webView;

    public static void launch(Activity activity) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, DisclaimerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.webView);
        setRefreshDisabled();
        setRefreshOffset();
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.disclaimer));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each link in this same WebView and returns true, so no external app
                // handles it.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                startRefresh();
                // Connectivity is checked at both page start and page finish, and the cover is
                // hidden or shown to match.
                if (ConnectUtil.isNetworkConnected(getApplicationContext())) {
                    hideNetworkErrorCover();
                } else {
                    showNetworkErrorCover();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                endRefresh();
                if (ConnectUtil.isNetworkConnected(getApplicationContext())) {
                    hideNetworkErrorCover();
                } else {
                    showNetworkErrorCover();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Any load error, including one for a sub-resource request, stops the indicator
                // and shows the cover.
                super.onReceivedError(view, request, error);
                endRefresh();
                showNetworkErrorCover();
            }
        });
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disclaimer;
    }

    @Override
    protected void reloadData() {
        requestData();
    }

    @Override
    protected void requestData() {
        // The URL is loaded once the config callback delivers it; the callback itself returns
        // null.
        RTCommon.INSTANCE.getAppConfig(configBean -> {
            log("requestData : url= " + configBean.getUserProtocolUrl());
            webView.loadUrl(configBean.getUserProtocolUrl());
            return null;
        });
    }

    @Override
    protected void onDestroy() {
        destroyView();
        super.onDestroy();
    }

    private void destroyView() {
        // Stops and destroys the WebView before the activity's own teardown; nulling the field
        // makes a second call do nothing.
        if (webView != null) {
            webView.loadUrl("");
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
