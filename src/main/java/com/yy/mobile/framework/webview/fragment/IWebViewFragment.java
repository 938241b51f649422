/*
 * Contract for a fragment that hosts a C4WebView: loading URLs and scripts, registering JavaScript
 * interfaces and JS API modules, pull-to-refresh control, a download listener, loading indicators,
 * and a UI client that receives page events.
 */
package com.yy.mobile.framework.webview.fragment;

import android.webkit.ValueCallback;

import com.duowan.c4.api.C4WebView;
import com.duowan.c4.api.proxy.DownloadListenerBase;
import com.yy.mobile.framework.webview.jsapi.IJsApiModule;
import com.yy.mobile.framework.webview.jsapi.IJsSupportWebApi;

import java.util.HashMap;

public interface IWebViewFragment {

    void setEnablePullRefresh(boolean enable);

    void enablePullRefresh(boolean enable);

    void addJsInterface(Object object, String name);

    void loadUrl(String url);

    void loadUrl(String url, HashMap<String, String> headers);

    /**
     * The script result, if any, is delivered through the callback.
     */
    void loadJavaScript(String script, ValueCallback<String> callback);

    void setIJsSupportWebApi(IJsSupportWebApi mIJsSupportWebApi);

    void addJsApiModule(IJsApiModule apiModule);

    C4WebView getWebView();

    void setDownloadListener(DownloadListenerBase downloadListener);

    void setWebViewUIClient(IWebViewUIClient iWebViewUIClient);

    void showLoadingDialog();

    void hideLoading();
}
