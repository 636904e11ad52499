/*
 * Shows a progress dialog while pages load in a WebView and keeps link navigation inside the same
 * view.
 */
package com.kd19.game.caibase;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 自定义webviewClient
 */
class WebLoadingClient extends WebViewClient {

    Dialog loadingDialog;
    final WebActivity activity;

    WebLoadingClient(WebActivity activity) {
        this.activity = activity;
        // Shown at construction, before any page starts; later pages reshow it in onPageStarted,
        // and onPageFinished cancels it.
        loadingDialog = ProgressDialog.show(activity, null, "正在加载...");
    }

    /**
     * WebView加载完成
     */
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        loadingDialog.cancel();
    }

    /**
     * WebView开始加载
     */
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loadingDialog.show();
    }

    /**
     * 拦截WebView上的链接
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView the URL was handled here; loading it into the same view
        // keeps links from opening another app.
        view.loadUrl(url);
        return true;
    }
}
