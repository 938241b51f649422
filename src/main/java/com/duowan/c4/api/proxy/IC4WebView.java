/*
 * Defines the WebView surface that callers program against: loading, navigation, zoom, lifecycle,
 * clearing, page-state queries, client and JavaScript wiring, settings, credentials and state
 * saving. C4WebViewProxy implements it by forwarding to an engine view, and listeners passed to
 * the client setters receive the implementing object back as their view argument. Back/forward
 * lists and settings are returned as wrapper types, and getWebView reaches the underlying view.
 */
package com.duowan.c4.api.proxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.webkit.ValueCallback;

import java.util.Map;

public interface IC4WebView {

    void loadUrl(String url, Map<String, String> extraHeaders);
    void loadUrl(String url);

    void postUrl(String url, byte[] postData);
    void loadData(String data, String mimeType, String encoding);
    void loadDataWithBaseURL(String baseUrl, String data,
                             String mimeType, String encoding, String historyUrl);

    void stopLoading();

    void reload();

    boolean canGoBack();
    void goBack();
    boolean canGoForward();
    void goForward();
    boolean canGoBackOrForward(int steps);
    void goBackOrForward(int steps);

    boolean pageUp(boolean top);

    boolean pageDown(boolean bottom);

    boolean canZoomIn();
    boolean canZoomOut();

    void zoomBy(float zoomFactor);
    boolean zoomIn();
    boolean zoomOut();


    void onResume();

    void onPause();

    void destroy();

    void clearView();

    void freeMemory();

    void clearCache(boolean includeDiskFiles);

    void clearFormData();
    void clearHistory();
    void clearSslPreferences();

    String getUrl();

    String getOriginalUrl();

    String getTitle();

    Bitmap getFavicon();

    int getProgress();

    /**
     * C4WebViewProxy builds a new wrapper object on each call to this method.
     */
    C4WebBackForwardList copyBackForwardList();

    float getScale();

    void setInitialScale(int scale);

    Context getContext();

    int getContentHeight();

    int getWebScrollY();

    int getWebScrollX();

    /**
     * In C4WebViewProxy, listeners set here are called back with the IC4WebView itself, not the
     * engine view.
     */
    void setWebViewClient(WebViewClientListener webViewClient);
    void setWebChromeClient(WebChromeClientListener webChromeClient);
    void setDownloadListener(DownloadListenerBase downloadListener);
    void addJavascriptInterface(Object harness, String name);
    void removeJavascriptInterface(String name);

    WebSettingsProxy getSettings();

    SslCertificate getCertificate();
    void setCertificate(SslCertificate certificate);

    void savePassword(String host, String username, String password);
    void setHttpAuthUsernamePassword(String host, String realm, String username, String password);
    String[] getHttpAuthUsernamePassword(String host, String realm);

    void setNetworkAvailable(boolean networkUp);

    void evaluateJavaScript(String script, ValueCallback<String> resultCallback);

    /**
     * Both state methods return the list as a C4WebBackForwardList wrapper, not as the engine
     * type.
     */
    C4WebBackForwardList restoreState(Bundle inState);
    C4WebBackForwardList saveState(Bundle outState);

    void setBackgroundColor(int color);

    <T> T getWebView();

}
