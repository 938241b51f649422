// Stand-in for the C4 browser kernel's view (the kernel itself is not bundled; C4Sdk reports it not
// ready, so pages use the system WebView). It renders nothing and keeps only what it is given.
package com.duowan.c4;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * In this stub nothing loads or renders. loadUrl, postUrl and loadDataWithBaseURL only store the
 * URL, or the base URL, that getUrl and getOriginalUrl then return. Back, forward, zoom and paging
 * checks answer false, and evaluateJavaScript hands its callback null. Clients, listeners and
 * JavaScript interfaces are kept but never called, and the settings keep only the user agent. A
 * real browser view loads and draws the page.
 */
public class WebView extends FrameLayout {
    private final Settings settings = new Settings();
    private final Map<String, Object> javascriptInterfaces = new HashMap<>();
    private String url;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private DownloadListener downloadListener;
    private SslCertificate certificate;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static final class Settings extends WebSettings {
        private String userAgent = "C4";

        @Override
        public String getUserAgentString() {
            return userAgent;
        }

        @Override
        public void setAllowFileAccess(boolean flag) {
        }

        @Override
        public void setDefaultFontSize(int i) {
        }

        @Override
        public void setDomStorageEnabled(boolean flag) {
        }

        @Override
        public void setJavaScriptEnabled(boolean flag) {
        }

        @Override
        public void setLoadsImagesAutomatically(boolean flag) {
        }

        @Override
        public void setMixedContentMode(int i) {
        }

        @Override
        public void setRenderPriority(RenderPriority renderpriority) {
        }

        @Override
        public void setUserAgentString(String s) {
            userAgent = s;
        }

        @Override
        public void setSupportZoom(boolean b) {
        }

        @Override
        public void setBuiltInZoomControls(boolean b) {
        }
    }

    public void loadUrl(String url, Map<String, String> extraHeaders) {
        this.url = url;
    }

    public void loadUrl(String url) {
        this.url = url;
    }

    public void postUrl(String url, byte[] postData) {
        this.url = url;
    }

    public void loadData(String data, String mimeType, String encoding) {
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        this.url = baseUrl;
    }

    public void stopLoading() {
    }

    public void reload() {
    }

    public boolean canGoBack() {
        return false;
    }

    public void goBack() {
    }

    public boolean canGoForward() {
        return false;
    }

    public void goForward() {
    }

    public boolean canGoBackOrForward(int steps) {
        return false;
    }

    public void goBackOrForward(int steps) {
    }

    public boolean pageUp(boolean top) {
        return false;
    }

    public boolean pageDown(boolean bottom) {
        return false;
    }

    public boolean canZoomIn() {
        return false;
    }

    public boolean canZoomOut() {
        return false;
    }

    public void zoomBy(float zoomFactor) {
    }

    public boolean zoomIn() {
        return false;
    }

    public boolean zoomOut() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destroy() {
    }

    public void clearView() {
    }

    public void freeMemory() {
    }

    public void clearCache(boolean includeDiskFiles) {
    }

    public void clearFormData() {
    }

    public void clearHistory() {
    }

    public void clearSslPreferences() {
    }

    public String getUrl() {
        return url;
    }

    public String getOriginalUrl() {
        return url;
    }

    public String getTitle() {
        return null;
    }

    public Bitmap getFavicon() {
        return null;
    }

    public int getProgress() {
        return 0;
    }

    public WebBackForwardList copyBackForwardList() {
        return new WebBackForwardList();
    }

    public float getScale() {
        return 1f;
    }

    public void setInitialScale(int scale) {
    }

    public int getContentHeight() {
        return 0;
    }

    public void setWebViewClient(WebViewClient client) {
        webViewClient = client;
    }

    public void setWebChromeClient(WebChromeClient client) {
        webChromeClient = client;
    }

    public void setDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public void addJavascriptInterface(Object object, String name) {
        javascriptInterfaces.put(name, object);
    }

    public void removeJavascriptInterface(String name) {
        javascriptInterfaces.remove(name);
    }

    public WebSettings getSettings() {
        return settings;
    }

    public SslCertificate getCertificate() {
        return certificate;
    }

    public void setCertificate(SslCertificate certificate) {
        this.certificate = certificate;
    }

    public void savePassword(String host, String username, String password) {
    }

    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
    }

    public String[] getHttpAuthUsernamePassword(String host, String realm) {
        return null;
    }

    public void setNetworkAvailable(boolean networkUp) {
    }

    public void evaluateJavaScript(String script, ValueCallback<String> resultCallback) {
        if (resultCallback != null) {
            resultCallback.onReceiveValue(null);
        }
    }

    public WebBackForwardList restoreState(Bundle inState) {
        return new WebBackForwardList();
    }

    public WebBackForwardList saveState(Bundle outState) {
        return new WebBackForwardList();
    }
}
