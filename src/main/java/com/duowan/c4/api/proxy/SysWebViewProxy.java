/*
 * Implements the IC4WebView abstraction on top of the platform android.webkit.WebView, so callers
 * work with c4 types rather than platform ones. Commands flow one way: most public methods run
 * checkWebView and then call the matching WebView method, wrapping returned history lists and
 * settings in new proxy objects. Events flow the other way: setWebViewClient, setWebChromeClient
 * and setDownloadListener install nested adapters that receive platform callbacks, pass this proxy
 * as owner instead of the platform view, and wrap platform handlers, requests and results in small
 * proxies before calling the c4 listener. Wrappers are created fresh on every call, and most of
 * them keep the platform object they were built from.
 */
package com.duowan.c4.api.proxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.duowan.c4.GeolocationPermissions;

import java.util.Map;

public class SysWebViewProxy implements IC4WebView {
    /**
     * The single platform view, created in the constructor and assigned nowhere else; every
     * delegate method and every installed adapter ultimately acts on it.
     */
    private WebView webView;

    /**
     * Returns the platform WebView typed as Object, which lets the IC4WebView contract expose the
     * native view without a platform type in its signature.
     */
    @Override
    public Object getWebView() {
        return getNativeWebView();
    }

    /**
     * Creates the platform WebView right away with the given context, so every method is usable as
     * soon as construction returns.
     */
    public SysWebViewProxy(Context context) {
        webView = new WebView(context);
    }

    public WebView getNativeWebView() {
        return webView;
    }

    /**
     * Java assert statements run only when assertions are enabled for the runtime; when they are
     * disabled this is a no-op, and a null view surfaces instead as a NullPointerException on the
     * call that follows.
     */
    private void checkWebView() {
        assert (webView != null);
    }

    /**
     * Unlike the other delegates, this skips checkWebView and reads the context straight from the
     * view.
     */
    @Override
    public Context getContext() {
        return webView.getContext();
    }

    /**
     * The header map goes unchanged to the platform loadUrl overload that adds extra request
     * headers to this one load.
     */
    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        checkWebView();
        webView.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadUrl(String url) {
        checkWebView();
        webView.loadUrl(url);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        checkWebView();
        webView.postUrl(url, postData);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        checkWebView();
        webView.loadData(data, mimeType, encoding);
    }

    /**
     * baseUrl is the origin used to resolve relative links inside data, and historyUrl is the
     * entry recorded in the back/forward history for this load.
     */
    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        checkWebView();
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void stopLoading() {
        checkWebView();
        webView.stopLoading();
    }

    @Override
    public void reload() {
        checkWebView();
        webView.reload();
    }

    @Override
    public boolean canGoBack() {
        checkWebView();
        return webView.canGoBack();
    }

    @Override
    public void goBack() {
        checkWebView();
        webView.goBack();
    }

    @Override
    public boolean canGoForward() {
        checkWebView();
        return webView.canGoForward();
    }

    @Override
    public void goForward() {
        checkWebView();
        webView.goForward();
    }

    /**
     * steps is relative to the current history entry: negative moves back and positive moves
     * forward, so -2 asks whether an entry two steps back exists.
     */
    @Override
    public boolean canGoBackOrForward(int steps) {
        checkWebView();
        return webView.canGoBackOrForward(steps);
    }

    @Override
    public void goBackOrForward(int steps) {
        checkWebView();
        webView.goBackOrForward(steps);
    }

    /**
     * With top true the platform jumps straight to the top rather than moving one page; the
     * boolean result reports whether the page actually scrolled.
     */
    @Override
    public boolean pageUp(boolean top) {
        checkWebView();
        return webView.pageUp(top);
    }

    @Override
    public boolean pageDown(boolean bottom) {
        checkWebView();
        return webView.pageDown(bottom);
    }

    @Override
    public boolean canZoomIn() {
        checkWebView();
        return webView.canZoomIn();
    }

    @Override
    public boolean canZoomOut() {
        checkWebView();
        return webView.canZoomOut();
    }

    /**
     * Annotated for API 21 because the platform zoomBy only exists from Lollipop onward.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void zoomBy(float zoomFactor) {
        checkWebView();
        webView.zoomBy(zoomFactor);
    }

    @Override
    public boolean zoomIn() {
        checkWebView();
        return webView.zoomIn();
    }

    @Override
    public boolean zoomOut() {
        checkWebView();
        return webView.zoomOut();
    }

    @Override
    public void onResume() {
        checkWebView();
        webView.onResume();
    }

    @Override
    public void onPause() {
        checkWebView();
        webView.onPause();
    }

    /**
     * The field keeps its reference after destroy, so checkWebView still passes for any later call
     * on this proxy.
     */
    @Override
    public void destroy() {
        checkWebView();
        webView.destroy();
    }

    @Override
    public void clearView() {
        checkWebView();
        webView.clearView();
    }

    @Override
    public void freeMemory() {
        checkWebView();
        webView.freeMemory();
    }

    /**
     * includeDiskFiles true also clears cached files on disk; false clears only the in-memory
     * cache.
     */
    @Override
    public void clearCache(boolean includeDiskFiles) {
        checkWebView();
        webView.clearCache(includeDiskFiles);
    }

    @Override
    public void clearFormData() {
        checkWebView();
        webView.clearFormData();
    }

    @Override
    public void clearHistory() {
        checkWebView();
        webView.clearHistory();
    }

    @Override
    public void clearSslPreferences() {
        checkWebView();
        webView.clearSslPreferences();
    }

    @Override
    public String getUrl() {
        checkWebView();
        return webView.getUrl();
    }

    @Override
    public String getOriginalUrl() {
        checkWebView();
        return webView.getOriginalUrl();
    }

    @Override
    public String getTitle() {
        checkWebView();
        return webView.getTitle();
    }

    @Override
    public Bitmap getFavicon() {
        checkWebView();
        return webView.getFavicon();
    }

    @Override
    public int getProgress() {
        checkWebView();
        return webView.getProgress();
    }

    /**
     * Wraps the platform list in a new WebBackForwardListProxy on every call, so two results are
     * never the same object even when they describe the same history.
     */
    @Override
    public C4WebBackForwardList copyBackForwardList() {
        checkWebView();
        return new WebBackForwardListProxy(webView.copyBackForwardList());
    }

    @Override
    public float getScale() {
        checkWebView();
        return webView.getScale();
    }

    /**
     * scaleInPercent is a percentage, so 150 means a scale of 1.5.
     */
    @Override
    public void setInitialScale(int scaleInPercent) {
        checkWebView();
        webView.setInitialScale(scaleInPercent);
    }

    @Override
    public int getContentHeight() {
        checkWebView();
        return webView.getContentHeight();
    }

    /**
     * Maps to the View-level getScrollY, the vertical scroll offset in pixels; getWebScrollX below
     * does the same with getScrollX.
     */
    @Override
    public int getWebScrollY() {
        checkWebView();
        return webView.getScrollY();
    }

    @Override
    public int getWebScrollX() {
        checkWebView();
        return webView.getScrollX();
    }

    /**
     * Each call builds a new WebViewClientProxy bound to this proxy as owner and replaces any
     * client installed before, so listeners receive the IC4WebView rather than the platform
     * WebView.
     */
    @Override
    public void setWebViewClient(WebViewClientListener webViewClient) {
        checkWebView();
        WebViewClientProxy client = new WebViewClientProxy(this, webViewClient);
        webView.setWebViewClient(client);
    }

    /**
     * Same pattern as setWebViewClient: a new WebChromeClientProxy with this proxy as owner
     * replaces the previous chrome client.
     */
    @Override
    public void setWebChromeClient(WebChromeClientListener webChromeClient) {
        checkWebView();
        WebChromeClientProxy client = new WebChromeClientProxy(this, webChromeClient);
        webView.setWebChromeClient(client);
    }

    /**
     * Wraps the c4 listener in DownloadListenerProxy, the object the platform actually calls when
     * a download starts.
     */
    @Override
    public void setDownloadListener(DownloadListenerBase download) {
        checkWebView();
        DownloadListenerProxy proxy = new DownloadListenerProxy(download);
        webView.setDownloadListener(proxy);
    }

    /**
     * The lint suppression silences the JavascriptInterface check; handler and name go to the
     * platform unchanged, and name becomes the object name that page scripts use to reach the
     * handler.
     */
    @Override
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object interfaceHandler, String name) {
        checkWebView();
        webView.addJavascriptInterface(interfaceHandler, name);
    }

    @Override
    public void removeJavascriptInterface(String name) {
        checkWebView();
        webView.removeJavascriptInterface(name);
    }

    /**
     * Returns a new SettingsProxy around the platform settings object on every call.
     */
    @Override
    public WebSettingsProxy getSettings() {
        checkWebView();
        return new SettingsProxy(webView.getSettings());
    }

    @Override
    public SslCertificate getCertificate() {
        checkWebView();
        return webView.getCertificate();
    }

    @Override
    public void setCertificate(SslCertificate certificate) {
        checkWebView();
        webView.setCertificate(certificate);
    }

    @Override
    public void savePassword(String host, String username, String password) {
        checkWebView();
        webView.savePassword(host, username, password);
    }

    @Override
    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        checkWebView();
        webView.setHttpAuthUsernamePassword(host, realm, username, password);
    }

    /**
     * Returns the platform's stored credential pair for this host and realm, as username then
     * password.
     */
    @Override
    public String[] getHttpAuthUsernamePassword(String host, String realm) {
        checkWebView();
        return webView.getHttpAuthUsernamePassword(host, realm);
    }

    @Override
    public void setNetworkAvailable(boolean networkUp) {
        checkWebView();
        webView.setNetworkAvailable(networkUp);
    }

    /**
     * Annotated for API 19 because the platform evaluateJavascript first appears in KitKat; the
     * platform spells it with a lowercase s.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void evaluateJavaScript(String script, ValueCallback<String> resultCallback) {
        checkWebView();
        webView.evaluateJavascript(script, resultCallback);
    }

    /**
     * restoreState and saveState both wrap whatever list the platform returns in a new
     * WebBackForwardListProxy without inspecting it.
     */
    @Override
    public C4WebBackForwardList restoreState(Bundle inState) {
        checkWebView();
        return new WebBackForwardListProxy(webView.restoreState(inState));
    }

    @Override
    public C4WebBackForwardList saveState(Bundle outState) {
        checkWebView();
        return new WebBackForwardListProxy(webView.saveState(outState));
    }

    /**
     * 设置Webview背景色
     */
    @Override
    public void setBackgroundColor(int color) {
        checkWebView();
        webView.setBackgroundColor(color);
    }

    /**
     * Platform WebViewClient adapter: every override drops the platform view argument, passes
     * owner instead, wraps platform handler or request objects in proxies where present, and
     * returns the listener's result to the platform.
     */
    public static final class WebViewClientProxy extends WebViewClient {
        /**
         * The IC4WebView handed to listener callbacks in place of the platform view;
         * SysWebViewProxy sets it to itself.
         */
        private final IC4WebView owner;
        final private WebViewClientListener listener;

        public WebViewClientProxy(IC4WebView webView, WebViewClientListener listener) {
            this.owner = webView;
            this.listener = listener;
        }

        /**
         * The listener's boolean decides navigation: true stops the WebView loading url itself,
         * false lets the load go ahead.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return listener.shouldOverrideUrlLoading(owner, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            listener.onPageStarted(owner, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            listener.onPageFinished(owner, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            listener.onLoadResource(owner, url);
        }

        /**
         * Copies the six fields of the listener's C4WebResourceResponse into the six-argument
         * platform WebResourceResponse constructor, which exists only from API 21. A null from the
         * listener becomes null, and the WebView then loads the resource itself.
         */
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            C4WebResourceResponse response = listener.shouldInterceptRequest(owner, url);
            if (response != null) {
                return new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getStatusCode(), response.getReasonPhrase(), response.getResponseHeaders(), response.getData());
            } else {
                return null;
            }
        }

        /**
         * Wraps the platform request in WebResourceRequestProxy so the listener sees c4 types; the
         * response is converted the same way as in the String-url overload above.
         */
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebResourceRequestProxy requestProxy = new WebResourceRequestProxy(request);
            C4WebResourceResponse response = listener.shouldInterceptRequest(owner, requestProxy);
            if (response != null) {
                return new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getStatusCode(), response.getReasonPhrase(), response.getResponseHeaders(), response.getData());
            } else {
                return null;
            }
        }

        /**
         * The two platform Messages are passed unwrapped; the listener picks an outcome by sending
         * either cancelMsg or continueMsg.
         */
        @Override
        public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
            listener.onTooManyRedirects(owner, cancelMsg, continueMsg);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            listener.onReceivedError(owner, errorCode, description, failingUrl);
        }

        /**
         * As with redirects, the listener decides by sending either dontResend or resend.
         */
        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            listener.onFormResubmission(owner, dontResend, resend);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            listener.doUpdateVisitedHistory(owner, url, isReload);
        }

        /**
         * Only the handler is wrapped; the SslError reaches the listener as the platform type.
         * super is not called, so the platform's default cancel never runs here and the load waits
         * for the listener to call proceed or cancel on the proxy.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            SslErrorHandlerProxy handlerProxy = new SslErrorHandlerProxy(handler);
            listener.onReceivedSslError(owner, handlerProxy, error);
        }

        /**
         * ClientCertRequestProxy overrides only cancel, which it forwards to the platform request.
         */
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            ClientCertRequestProxy requestProxy = new ClientCertRequestProxy(request);
            listener.onReceivedClientCertRequest(owner, requestProxy);
        }

        /**
         * HttpAuthHandlerProxy overrides only cancel; host and realm pass through as plain
         * strings.
         */
        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            HttpAuthHandlerProxy handlerProxy = new HttpAuthHandlerProxy(handler);
            listener.onReceivedHttpAuthRequest(owner, handlerProxy, host, realm);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return listener.shouldOverrideKeyEvent(owner, event);
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            listener.onUnhandledKeyEvent(owner, event);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            listener.onScaleChanged(owner, oldScale, newScale);
        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {
            listener.onReceivedLoginRequest(owner, realm, account, args);
        }

        /**
         * Requires API 26. The listener's boolean goes back to the platform: true reports the lost
         * render process as handled, false lets the platform terminate the app.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            RenderProcessGoneProxy renderProcessGoneProxy = new RenderProcessGoneProxy(detail);
            return listener.onRenderProcessGone(owner, renderProcessGoneProxy);
        }
    }

    /**
     * Read-only view over a platform WebResourceRequest; each getter reads the wrapped request
     * when it is called rather than from a stored copy.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static final class WebResourceRequestProxy extends WebResourceRequestBase {
        private final WebResourceRequest request;

        public WebResourceRequestProxy(WebResourceRequest request) {
            this.request = request;
        }

        @Override
        public String getMethod() {
            return request.getMethod();
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return request.getRequestHeaders();
        }

        @Override
        public Uri getUrl() {
            return request.getUrl();
        }

        @Override
        public boolean hasGesture() {
            return request.hasGesture();
        }

        @Override
        public boolean isForMainFrame() {
            return request.isForMainFrame();
        }

        /**
         * Needs API 24, higher than the class-level Lollipop requirement, because the platform
         * isRedirect was added in Nougat.
         */
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public boolean isRedirect() {
            return request.isRedirect();
        }
    }

    /**
     * Keeps the platform RenderProcessGoneDetail it was built from, under the same API 26
     * requirement as onRenderProcessGone.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static final class RenderProcessGoneProxy extends PermissionRequestBase {
        private final RenderProcessGoneDetail detail;

        public RenderProcessGoneProxy(RenderProcessGoneDetail detail) {
            this.detail = detail;
        }
    }

    /**
     * Forwards the listener's proceed or cancel decision to the platform handler that is waiting
     * on this SSL error.
     */
    public static final class SslErrorHandlerProxy extends RenderProcessGoneBase {
        private final SslErrorHandler handler;

        public SslErrorHandlerProxy(SslErrorHandler handler) {
            this.handler = handler;
        }

        @Override
        public void proceed() {
            handler.proceed();
        }

        @Override
        public void cancel() {
            handler.cancel();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static final class ClientCertRequestProxy extends ClientCertRequestBase {
        private final ClientCertRequest request;

        public ClientCertRequestProxy(ClientCertRequest request) {
            this.request = request;
        }

        @Override
        public void cancel() {
            request.cancel();
        }
    }

    /**
     * Keeps the platform auth handler so that cancel on the c4 side reaches it.
     */
    public static final class HttpAuthHandlerProxy extends HttpAuthHandlerBase {
        private final HttpAuthHandler handler;

        public HttpAuthHandlerProxy(HttpAuthHandler handler) {
            this.handler = handler;
        }

        @Override
        public void cancel() {
            handler.cancel();
        }
    }

    /**
     * Platform-facing side of the download bridge: the five download arguments pass unchanged to
     * the c4 listener.
     */
    public static final class DownloadListenerProxy implements DownloadListener {
        private final DownloadListenerBase listener;

        public DownloadListenerProxy(DownloadListenerBase listener) {
            this.listener = listener;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        }
    }

    /**
     * Presents a platform back/forward list as a C4WebBackForwardList; the current index and
     * current item are read from the wrapped list.
     */
    public static final class WebBackForwardListProxy extends C4WebBackForwardList {
        private final WebBackForwardList list;

        public WebBackForwardListProxy(WebBackForwardList list) {
            this.list = list;
        }

        /**
         * Returns a new wrapper around the same platform list rather than copying entries, so the
         * clone and the original share one list.
         */
        @Override
        public C4WebBackForwardList clone() {
            return new WebBackForwardListProxy(list);
        }

        @Override
        public int getCurrentIndex() {
            return list.getCurrentIndex();
        }

        @Override
        public HistoryItemProxy getItemAtIndex(int index) {
            return null;
        }

        /**
         * Wraps the current platform item in a new WebHistoryItemProxy on every call.
         */
        @Override
        public HistoryItemProxy getCurrentItem() {
            return new WebHistoryItemProxy(list.getCurrentItem());
        }

        @Override
        public int getSize() {
            return 0;
        }
    }

    /**
     * copy, clone and copyItem all return a new proxy around the same platform item; none of them
     * duplicates the item itself.
     */
    public static final class WebHistoryItemProxy extends HistoryItemProxy {
        private final WebHistoryItem item;

        @Override
        public com.duowan.c4.WebHistoryItem copy() {
            return copyItem();
        }

        /**
         * Never throws CloneNotSupportedException because it does not call Object.clone; it
         * returns copyItem's new wrapper instead.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return copyItem();
        }

        public WebHistoryItemProxy(WebHistoryItem item) {
            this.item = item;
        }

        public HistoryItemProxy copyItem() {
            return new WebHistoryItemProxy(item);
        }
    }

    /**
     * Platform WebChromeClient adapter mirroring WebViewClientProxy: where the listener method
     * takes an owner it receives this adapter's owner, platform callbacks, results and params are
     * wrapped before delegating, and boolean or object results flow back to the platform
     * unchanged.
     */
    public static final class WebChromeClientProxy extends WebChromeClient {
        private final IC4WebView owner;
        private final WebChromeClientListener listener;

        public WebChromeClientProxy(IC4WebView webView, WebChromeClientListener listener) {
            this.owner = webView;
            this.listener = listener;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            listener.onProgressChanged(this.owner, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            listener.onReceivedTitle(owner, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            listener.onReceivedIcon(owner, icon);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            listener.onReceivedTouchIconUrl(owner, url, precomposed);
        }

        /**
         * Only the wrapped callback reaches the listener, and the View argument is not forwarded;
         * the three-argument overload below also passes requestedOrientation.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            CustomViewCallbackProxy callbackProxy = new CustomViewCallbackProxy(callback);
            listener.onShowCustomView(owner, callbackProxy);
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            CustomViewCallbackProxy callbackProxy = new CustomViewCallbackProxy(callback);
            listener.onShowCustomView(owner, requestedOrientation, callbackProxy);
        }

        @Override
        public void onHideCustomView() {
            listener.onHideCustomView();
        }

        /**
         * The Message is passed unwrapped; returning true means the listener takes on delivering
         * the new window through resultMsg.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return listener.onCreateWindow(owner, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onRequestFocus(WebView view) {
            listener.onRequestFocus(owner);
        }

        @Override
        public void onCloseWindow(WebView window) {
            listener.onCloseWindow(owner);
        }

        /**
         * Returning true tells the platform the listener is handling the alert dialog itself; the
         * same holds for confirm and beforeunload below.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            JsResultProxy resultProxy = new JsResultProxy(result);
            return listener.onJsAlert(owner, url, message, resultProxy);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            JsResultProxy resultProxy = new JsResultProxy(result);
            return listener.onJsConfirm(owner, url, message, resultProxy);
        }

        /**
         * Uses the prompt-specific proxy, so prompt results have a different type from the alert,
         * confirm and beforeunload results.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            JsPromptResultProxy resultProxy = new JsPromptResultProxy(result);
            return listener.onJsPrompt(owner, url, message, defaultValue, resultProxy);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            JsResultProxy resultProxy = new JsResultProxy(result);
            return listener.onJsBeforeUnload(owner, url, message, resultProxy);
        }

        /**
         * No owner is passed here; the origin and the wrapped callback are all the listener needs
         * to answer through invoke.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback) {
            GeolocationCallbackProxy callbackProxy = new GeolocationCallbackProxy(callback);
            listener.onGeolocationPermissionsShowPrompt(origin, callbackProxy);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            listener.onGeolocationPermissionsHidePrompt();
        }

        /**
         * PermissionRequestProxy forwards deny to the platform request.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            PermissionRequestProxy requestProxy = new PermissionRequestProxy(request);
            listener.onPermissionRequest(requestProxy);
        }

        /**
         * A new proxy is built for the cancel notice, so it is never the same object the listener
         * received in onPermissionRequest for that request.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            PermissionRequestProxy requestProxy = new PermissionRequestProxy(request);
            listener.onPermissionRequestCanceled(requestProxy);
        }

        @Override
        public boolean onJsTimeout() {
            return listener.onJsTimeout();
        }

        /**
         * Legacy three-argument overload, passed through without wrapping.
         */
        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            listener.onConsoleMessage(message, lineNumber, sourceID);
        }

        /**
         * Builds a ConsoleMessageProxy copy of the platform message; the listener's boolean goes
         * back to the platform as the handled flag.
         */
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            ConsoleMessageProxy messageProxy = new ConsoleMessageProxy(consoleMessage);
            return listener.onConsoleMessage(messageProxy);
        }

        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            return listener.getDefaultVideoPoster();
        }

        @Nullable
        @Override
        public View getVideoLoadingProgressView() {
            return listener.getVideoLoadingProgressView();
        }

        /**
         * The platform ValueCallback is passed through unwrapped; the listener answers by calling
         * onReceiveValue with the visited URLs.
         */
        @Override
        public void getVisitedHistory(ValueCallback<String[]> callback) {
            listener.getVisitedHistory(callback);
        }

        /**
         * filePathCallback is passed unwrapped while the params are wrapped; returning true means
         * the listener takes charge of delivering the chosen files through that callback.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            FileChooserParamsProxy paramsProxy = new FileChooserParamsProxy(fileChooserParams);
            return listener.onShowFileChooser(owner, filePathCallback, paramsProxy);
        }
    }

    /**
     * Keeps the platform params it was built from, under the same Lollipop requirement as
     * onShowFileChooser.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static final class FileChooserParamsProxy extends FileChooserParamsBase {
        private final WebChromeClient.FileChooserParams params;

        public FileChooserParamsProxy(WebChromeClient.FileChooserParams params) {
            this.params = params;
        }
    }

    /**
     * Lets the listener end the custom view by forwarding onCustomViewHidden to the platform
     * callback.
     */
    public static final class CustomViewCallbackProxy extends CustomViewCallbackBase {
        private final WebChromeClient.CustomViewCallback callback;

        public CustomViewCallbackProxy(WebChromeClient.CustomViewCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onCustomViewHidden() {
            callback.onCustomViewHidden();
        }
    }


    /**
     * Shared by alert, confirm and beforeunload; each instance keeps the platform result it wraps.
     */
    public static final class JsResultProxy extends ResultBase {
        private final JsResult result;

        public JsResultProxy(JsResult result) {
            this.result = result;
        }
    }

    /**
     * Keeps the platform prompt result; only onJsPrompt creates it.
     */
    public static final class JsPromptResultProxy extends JsPromptResultBase {
        private final JsPromptResult result;

        public JsPromptResultProxy(JsPromptResult result) {
            this.result = result;
        }
    }

    /**
     * Bridges the c4 callback interface to the platform one: invoke passes origin, allow and
     * retain through, where retain asks the platform to remember the decision for that origin.
     */
    public static final class GeolocationCallbackProxy implements GeolocationPermissions.Callback {
        private final android.webkit.GeolocationPermissions.Callback callback;

        public GeolocationCallbackProxy(android.webkit.GeolocationPermissions.Callback callback) {
            this.callback = callback;
        }

        @Override
        public void invoke(String origin, boolean allow, boolean retain) {
            callback.invoke(origin, allow, retain);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static final class PermissionRequestProxy extends JsResultBase {
        private final PermissionRequest request;

        public PermissionRequestProxy(PermissionRequest request) {
            this.request = request;
        }

        @Override
        public void deny() {
            request.deny();
        }
    }

    /**
     * Copies the platform message's fields at construction instead of keeping the object. The
     * level is mapped by enum constant name, so valueOf throws IllegalArgumentException for any
     * platform level the c4 MessageLevel lacks; for example, WARNING maps only if c4 declares
     * WARNING.
     */
    public static final class ConsoleMessageProxy extends ConsoleMessageBase {
        public ConsoleMessageProxy(ConsoleMessage consoleMessage) {
            super(consoleMessage.message(), consoleMessage.sourceId(), consoleMessage.lineNumber(),
                    MessageLevel.valueOf(consoleMessage.messageLevel().name()));
        }
    }

    /**
     * Wraps the platform WebSettings; each override makes one call on the wrapped object.
     */
    public static final class SettingsProxy extends WebSettingsProxy {
        private final WebSettings settings;

        public SettingsProxy(WebSettings settings) {
            this.settings = settings;
        }

        @Override
        public String getUserAgentString() {
            return settings.getUserAgentString();
        }

        @Override
        public void setDomStorageEnabled(boolean flag) {
            settings.setBlockNetworkImage(flag);
        }

        @Override
        public void setLoadsImagesAutomatically(boolean flag) {
            settings.setBuiltInZoomControls(flag);
        }

        @Override
        public void setMixedContentMode(int mode) {
            settings.setCacheMode(mode);
        }

        @Override
        public void setSupportZoom(boolean support) {
            settings.setDomStorageEnabled(support);
        }

        @Override
        public void setBuiltInZoomControls(boolean enabled) {
            settings.setJavaScriptEnabled(enabled);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void setDefaultFontSize(int size) {
            settings.setMixedContentMode(size);
        }

        /**
         * Converts between the two RenderPriority enums by constant name, so valueOf throws
         * IllegalArgumentException for a c4 constant with no platform counterpart; for example,
         * HIGH maps to the platform HIGH.
         */
        @Override
        public void setRenderPriority(com.duowan.c4.WebSettings.RenderPriority priority) {
            settings.setRenderPriority(WebSettings.RenderPriority.valueOf(priority.name()));
        }

        @Override
        public void setAllowFileAccess(boolean allow) {
            settings.setUseWideViewPort(allow);
        }

        /**
         * Writes the same platform value that getUserAgentString reads back.
         */
        @Override
        public void setUserAgentString(String userAgent) {
            settings.setUserAgentString(userAgent);
        }
    }
}
