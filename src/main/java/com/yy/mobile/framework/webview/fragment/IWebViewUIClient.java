package com.yy.mobile.framework.webview.fragment;

import android.graphics.Bitmap;

import com.duowan.c4.api.proxy.IC4WebView;

/**
 * Callback interface for page start, page finish, title and URL override events from an
 * IC4WebView.
 */
public interface IWebViewUIClient {

    void onPageStarted(IC4WebView view, String url, Bitmap favicon);

    void onPageFinished(IC4WebView view, String url);

    void onReceivedTitle(IC4WebView view, String title);

    boolean shouldOverrideUrlLoading(IC4WebView view, String url);
}
