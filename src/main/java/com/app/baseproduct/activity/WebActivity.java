/*
 * Shows the page named by the "url" intent extra in a WebView set up by initWebView; MainActivity
 * reuses the same static setup for its own WebView.
 */
package com.app.baseproduct.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import core.app.controller.AppController;

public class WebActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initWebView returns the view it was given, so the field assignment and setContentView
        // happen in one step before the URL is loaded.
        setContentView(webView = initWebView(new WebView(this)));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    // app:// 链接交给控制器，其余在页面内打开
    public static WebView initWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView navigate by itself; returning true below
                // cancels the load once the controller has taken the link.
                if (!url.startsWith("app://")) {
                    return false;
                }
                AppController.getInstance().openAppFunction(url, null, null);
                return true;
            }
        });
        return webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
