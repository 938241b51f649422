/*
 * Keeps one kernel proxy as its single child filling the frame and passes every web call straight
 * to it. The setters for the page client, chrome client, download listener and JavaScript
 * interfaces also record their argument, and reCreateWebView replays those records onto a fresh
 * proxy. Because C4Sdk.isKernelReady returns false, createWebView picks SysWebViewProxy each time.
 * The proxy is created in the constructor, so it is set before any other method can run.
 */
package com.duowan.c4.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.duowan.c4.api.proxy.C4WebBackForwardList;
import com.duowan.c4.api.proxy.C4WebViewProxy;
import com.duowan.c4.api.proxy.DownloadListenerBase;
import com.duowan.c4.api.proxy.IC4WebView;
import com.duowan.c4.api.proxy.SysWebViewProxy;
import com.duowan.c4.api.proxy.WebChromeClientListener;
import com.duowan.c4.api.proxy.WebSettingsProxy;
import com.duowan.c4.api.proxy.WebViewClientListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A web view for layouts: it shows pages with the C4 kernel when that is ready and the device is
 * not one it misbehaves on, and with the system WebView otherwise. Every {@link IC4WebView} call
 * goes to the kernel's view inside. {@link #reCreateWebView} replaces that view (after its renderer
 * died) and gives the new one the same clients, listener and JavaScript interfaces.
 */
public class C4WebView extends FrameLayout implements IC4WebView {
    /** Device models the C4 kernel misbehaves on. */
    private static final Set<String> KERNEL_BLACKLIST = new HashSet<>(Arrays.<String>asList());

    /**
     * Only createWebView assigns this. Every delegating method reads it at call time, so calls
     * made after reCreateWebView reach the new view.
     */
    private IC4WebView proxy;
    /**
     * These three hold the last values passed to their setters and are null until set. A null
     * value is skipped when the view is re-created.
     */
    private WebViewClientListener webViewClient;
    private WebChromeClientListener webChromeClient;
    private DownloadListenerBase downloadListener;
    /**
     * Interfaces by name, as added and not yet removed. A second add under the same name replaces
     * the first, so only the latest object is replayed.
     */
    private final Map<String, Object> javascriptInterfaces = new HashMap<>();

    public C4WebView(Context context) {
        this(context, null);
    }

    /**
     * Layout inflation uses this constructor. The kernel view exists before any setter is called.
     */
    public C4WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createWebView();
    }

    /** Whether the page is shown by the C4 kernel. */
    public boolean useC4WebView() {
        // This is true only for C4WebViewProxy, so with the shown C4Sdk it is false.
        return proxy instanceof C4WebViewProxy;
    }

    public boolean isC4WebViewReady() {
        // Reports the kernel's state, not which proxy this view holds. The two differ when the
        // model is listed.
        return C4Sdk.isKernelReady();
    }

    public boolean isInBlackList() {
        // Matches the exact Build.MODEL string. With an empty list, no model matches.
        return KERNEL_BLACKLIST.contains(Build.MODEL);
    }

    private void createWebView() {
        // Both conditions are read at each creation, so a re-created view can get a different
        // proxy from the first one.
        if (C4Sdk.isKernelReady() && !isInBlackList()) {
            proxy = new C4WebViewProxy(getContext());
        } else {
            proxy = new SysWebViewProxy(getContext());
        }
        // getWebView is generic, so the result is checked as a View before it is added. When it is
        // not a View, the frame shows nothing, but calls still go to the proxy.
        Object view = proxy.getWebView();
        if (view instanceof View) {
            addView((View) view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Replaces the kernel's view with a new one that has the same clients and interfaces. */
    public void reCreateWebView() {
        Object old = proxy.getWebView();
        if (old instanceof View) {
            // Removed first, so the frame holds only the new view once createWebView adds it.
            removeView((View) old);
        }
        // The old proxy is destroyed before the new one exists. Its page, history and anything set
        // through getSettings are not carried over, and no page is loaded afterwards.
        proxy.destroy();
        createWebView();
        // Only non-null recorded values are replayed; the new proxy keeps its own defaults for the
        // rest.
        if (webViewClient != null) {
            proxy.setWebViewClient(webViewClient);
        }
        if (webChromeClient != null) {
            proxy.setWebChromeClient(webChromeClient);
        }
        if (downloadListener != null) {
            proxy.setDownloadListener(downloadListener);
        }
        // HashMap order is unspecified, so the interfaces reach the new view in no fixed order.
        for (Map.Entry<String, Object> entry : javascriptInterfaces.entrySet()) {
            proxy.addJavascriptInterface(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Every method from here to getWebScrollX calls the same method on the current proxy and
     * returns its result. None of them records anything, so state set this way, such as the
     * initial scale or a loaded URL, does not survive reCreateWebView.
     */
    @Override
    public void loadUrl(String url, Map<String, String> extraHeaders) {
        proxy.loadUrl(url, extraHeaders);
    }

    @Override
    public void loadUrl(String url) {
        proxy.loadUrl(url);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        proxy.postUrl(url, postData);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        proxy.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        proxy.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void stopLoading() {
        proxy.stopLoading();
    }

    @Override
    public void reload() {
        proxy.reload();
    }

    @Override
    public boolean canGoBack() {
        return proxy.canGoBack();
    }

    @Override
    public void goBack() {
        proxy.goBack();
    }

    @Override
    public boolean canGoForward() {
        return proxy.canGoForward();
    }

    @Override
    public void goForward() {
        proxy.goForward();
    }

    @Override
    public boolean canGoBackOrForward(int steps) {
        return proxy.canGoBackOrForward(steps);
    }

    @Override
    public void goBackOrForward(int steps) {
        proxy.goBackOrForward(steps);
    }

    @Override
    public boolean pageUp(boolean top) {
        return proxy.pageUp(top);
    }

    @Override
    public boolean pageDown(boolean bottom) {
        return proxy.pageDown(bottom);
    }

    @Override
    public boolean canZoomIn() {
        return proxy.canZoomIn();
    }

    @Override
    public boolean canZoomOut() {
        return proxy.canZoomOut();
    }

    @Override
    public void zoomBy(float zoomFactor) {
        proxy.zoomBy(zoomFactor);
    }

    @Override
    public boolean zoomIn() {
        return proxy.zoomIn();
    }

    @Override
    public boolean zoomOut() {
        return proxy.zoomOut();
    }

    @Override
    public void onResume() {
        proxy.onResume();
    }

    @Override
    public void onPause() {
        proxy.onPause();
    }

    @Override
    public void destroy() {
        // Destroys only the proxy. Its view stays a child of the frame, and the recorded clients
        // and interfaces are kept for a later reCreateWebView.
        proxy.destroy();
    }

    @Override
    public void clearView() {
        proxy.clearView();
    }

    @Override
    public void freeMemory() {
        proxy.freeMemory();
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        proxy.clearCache(includeDiskFiles);
    }

    @Override
    public void clearFormData() {
        proxy.clearFormData();
    }

    @Override
    public void clearHistory() {
        proxy.clearHistory();
    }

    @Override
    public void clearSslPreferences() {
        proxy.clearSslPreferences();
    }

    @Override
    public String getUrl() {
        return proxy.getUrl();
    }

    @Override
    public String getOriginalUrl() {
        return proxy.getOriginalUrl();
    }

    @Override
    public String getTitle() {
        return proxy.getTitle();
    }

    @Override
    public Bitmap getFavicon() {
        return proxy.getFavicon();
    }

    @Override
    public int getProgress() {
        return proxy.getProgress();
    }

    @Override
    public C4WebBackForwardList copyBackForwardList() {
        return proxy.copyBackForwardList();
    }

    @Override
    public float getScale() {
        return proxy.getScale();
    }

    @Override
    public void setInitialScale(int scale) {
        proxy.setInitialScale(scale);
    }

    @Override
    public int getContentHeight() {
        return proxy.getContentHeight();
    }

    @Override
    public int getWebScrollY() {
        return proxy.getWebScrollY();
    }

    @Override
    public int getWebScrollX() {
        return proxy.getWebScrollX();
    }

    @Override
    public void setWebViewClient(WebViewClientListener webViewClient) {
        // The client is recorded before it is passed on, so a later reCreateWebView gives it to
        // the new proxy. The next two setters follow the same order.
        this.webViewClient = webViewClient;
        proxy.setWebViewClient(webViewClient);
    }

    @Override
    public void setWebChromeClient(WebChromeClientListener webChromeClient) {
        this.webChromeClient = webChromeClient;
        proxy.setWebChromeClient(webChromeClient);
    }

    @Override
    public void setDownloadListener(DownloadListenerBase downloadListener) {
        this.downloadListener = downloadListener;
        proxy.setDownloadListener(downloadListener);
    }

    @Override
    public void addJavascriptInterface(Object harness, String name) {
        // The interface is recorded under name, so a later add with the same name also replaces
        // the record.
        javascriptInterfaces.put(name, harness);
        proxy.addJavascriptInterface(harness, name);
    }

    @Override
    public void removeJavascriptInterface(String name) {
        // The interface is also dropped from the record, so reCreateWebView does not add it back.
        javascriptInterfaces.remove(name);
        proxy.removeJavascriptInterface(name);
    }

    @Override
    public WebSettingsProxy getSettings() {
        // The settings belong to the current proxy. A caller that keeps this object still holds
        // the old view's settings after reCreateWebView.
        return proxy.getSettings();
    }

    @Override
    public SslCertificate getCertificate() {
        return proxy.getCertificate();
    }

    @Override
    public void setCertificate(SslCertificate certificate) {
        proxy.setCertificate(certificate);
    }

    @Override
    public void savePassword(String host, String username, String password) {
        proxy.savePassword(host, username, password);
    }

    @Override
    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        proxy.setHttpAuthUsernamePassword(host, realm, username, password);
    }

    @Override
    public String[] getHttpAuthUsernamePassword(String host, String realm) {
        return proxy.getHttpAuthUsernamePassword(host, realm);
    }

    @Override
    public void setNetworkAvailable(boolean networkUp) {
        proxy.setNetworkAvailable(networkUp);
    }

    @Override
    public void evaluateJavaScript(String script, ValueCallback<String> resultCallback) {
        proxy.evaluateJavaScript(script, resultCallback);
    }

    @Override
    public C4WebBackForwardList restoreState(Bundle inState) {
        // The state is restored into the current proxy only, so a bundle saved before
        // reCreateWebView has to be passed in again afterwards.
        return proxy.restoreState(inState);
    }

    @Override
    public C4WebBackForwardList saveState(Bundle outState) {
        return proxy.saveState(outState);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colors the kernel view, not this frame: super is not called, so the FrameLayout's own
        // background stays unchanged.
        proxy.setBackgroundColor(color);
    }

    /** The kernel's own view. */
    @Override
    public <T> T getWebView() {
        // The generic result becomes an unchecked cast at the caller, so a wrong expected type
        // fails with ClassCastException there, not here.
        return proxy.getWebView();
    }
}
