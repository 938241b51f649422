/*
 * Adapts a com.duowan.c4 WebView to the IC4WebView interface. The proxy creates and owns one
 * WebView from a Context and forwards each interface call to it, most of them after an assertion
 * check. Engine objects such as settings, back/forward lists, history items, resource requests,
 * and auth or certificate handlers are handed out through nested adapter classes. Client listeners
 * work the other way: setWebViewClient and setWebChromeClient install wrapper clients that receive
 * engine callbacks. Those wrappers re-dispatch each callback to the listener with this proxy in
 * place of the raw WebView, wrapping callback arguments anew on each event.
 */
package com.duowan.c4.api.proxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;

import com.duowan.c4.ClientCertRequest;
import com.duowan.c4.GeolocationCallback;
import com.duowan.c4.HttpAuthHandler;
import com.duowan.c4.JsPromptResult;
import com.duowan.c4.JsResult;
import com.duowan.c4.PermissionRequest;
import com.duowan.c4.RenderProcessGoneDetail;
import com.duowan.c4.WebBackForwardList;
import com.duowan.c4.WebChromeClient;
import com.duowan.c4.WebHistoryItem;
import com.duowan.c4.WebResourceRequest;
import com.duowan.c4.WebResourceResponse;
import com.duowan.c4.WebSettings;
import com.duowan.c4.WebView;
import com.duowan.c4.WebViewClient;

import java.util.Map;

/**
 * Owns a single engine WebView for its whole life, and no method swaps it, so every forwarded call
 * and every wrapper client created here targets the same instance.
 */
public class C4WebViewProxy implements IC4WebView {

    /**
     * Assigned only in the constructor and read by every forwarding method.
     */
    private WebView webView;

    /**
     * Returns the same engine WebView as getWebViewInstance, typed as Object to match the
     * interface.
     */
    @Override
    public Object getWebView() {
        return getWebViewInstance();
    }

    /**
     * Creates the engine view immediately from the given Context; getContext later reads the
     * Context back from the view rather than storing it here.
     */
    public C4WebViewProxy(Context context) {
        webView = new WebView(context);
    }

    /**
     * Typed accessor for the wrapped view; unlike the forwarding methods, it does not call
     * checkWebView first.
     */
    public WebView getWebViewInstance() {
        return webView;
    }

    /**
     * The assertion runs only when the JVM has assertions enabled; because webView comes from a
     * constructor call, it is non-null in every instance, so the check passes whenever it does
     * run.
     */
    private void checkWebView() {
        assert webView != null;
    }

    @Override
    public Context getContext() {
        return webView.getContext();
    }

    @Override
    public void loadUrl(String url, Map<String, String> extraHeaders) {
        checkWebView();
        webView.loadUrl(url, extraHeaders);
    }

    @Override
    public void loadUrl(String url) {
        checkWebView();
        webView.loadUrl(url);
    }

    /**
     * The POST body array is handed to the engine as given; no copy is made in this proxy.
     */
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
     * The signed step count is passed through unchanged, so any range checking happens in the
     * engine view; goBackOrForward below does the same.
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
     * The field is not cleared here, so after this call the proxy keeps referring to the same view
     * object.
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
     * Wraps the engine's list in a new WebBackForwardListProxy on each call, so two calls return
     * distinct proxy objects.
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

    @Override
    public void setInitialScale(int scale) {
        checkWebView();
        webView.setInitialScale(scale);
    }

    @Override
    public int getContentHeight() {
        checkWebView();
        return webView.getContentHeight();
    }

    /**
     * Both scroll getters return the engine view's own getScrollY and getScrollX values unchanged.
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
     * A new WebViewClientWrapper is built on each call and bound to this proxy, so the listener
     * receives this IC4WebView rather than the engine WebView in every callback.
     */
    @Override
    public void setWebViewClient(WebViewClientListener webViewClient) {
        checkWebView();
        WebViewClientWrapper webViewClientImpl = new WebViewClientWrapper(this, webViewClient);
        webView.setWebViewClient(webViewClientImpl);
    }

    /**
     * Follows the same pattern as setWebViewClient: the listener sees this proxy, and JavaScript
     * dialogs and permission requests reach it as wrapper objects created per event.
     */
    @Override
    public void setWebChromeClient(WebChromeClientListener webChromeClient) {
        checkWebView();
        WebChromeClientWrapper webChromeClientImpl = new WebChromeClientWrapper(this, webChromeClient);
        webView.setWebChromeClient(webChromeClientImpl);
    }

    /**
     * Unlike the two client setters, the download listener is passed to the engine view directly
     * with no wrapper, so DownloadListenerBase must already be a type the engine method accepts.
     */
    @Override
    public void setDownloadListener(DownloadListenerBase downloadListener) {
        checkWebView();
        webView.setDownloadListener(downloadListener);
    }

    /**
     * The object and name go straight to the engine; removeJavascriptInterface below takes the
     * same name.
     */
    @Override
    public void addJavascriptInterface(Object harness, String name) {
        checkWebView();
        webView.addJavascriptInterface(harness, name);
    }

    @Override
    public void removeJavascriptInterface(String name) {
        checkWebView();
        webView.removeJavascriptInterface(name);
    }

    /**
     * Returns a new WebSettingsWrapper on each call around whatever the engine returns; the
     * wrapper stores no values of its own, so each setter takes effect only through the engine
     * settings object.
     */
    @Override
    public WebSettingsProxy getSettings() {
        checkWebView();
        return new WebSettingsWrapper(webView.getSettings());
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
     * The callback is passed straight through, so the engine invokes it, not this proxy.
     */
    @Override
    public void evaluateJavaScript(String script, ValueCallback<String> resultCallback) {
        checkWebView();
        webView.evaluateJavaScript(script, resultCallback);
    }

    /**
     * Both state methods wrap the engine's returned list in a new WebBackForwardListProxy; only
     * the engine reads or writes the Bundle.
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

    @Override
    public void setBackgroundColor(int color) {
        checkWebView();
        webView.setBackgroundColor(color);
    }

    /**
     * Forwards the settings overridden below to the one engine WebSettings given at construction;
     * that reference is its only state.
     */
    public static final class WebSettingsWrapper extends WebSettingsProxy {

        private final WebSettings settings;

        public WebSettingsWrapper(WebSettings settings) {
            this.settings = settings;
        }

        @Override
        public String getUserAgentString() {
            return settings.getUserAgentString();
        }

        @Override
        public void setJavaScriptEnabled(boolean flag) {
            settings.setJavaScriptEnabled(flag);
        }

        @Override
        public void setDomStorageEnabled(boolean enable) {
            settings.setDomStorageEnabled(enable);
        }

        @Override
        public void setLoadsImagesAutomatically(boolean flag) {
            settings.setLoadsImagesAutomatically(flag);
        }

        @Override
        public void setMixedContentMode(int mode) {
            settings.setMixedContentMode(mode);
        }

        @Override
        public void setSupportZoom(boolean support) {
            settings.setSupportZoom(support);
        }

        @Override
        public void setBuiltInZoomControls(boolean enabled) {
            settings.setBuiltInZoomControls(enabled);
        }

        @Override
        public void setDefaultFontSize(int size) {
            settings.setDefaultFontSize(size);
        }

        /**
         * This setter exposes the engine's own RenderPriority enum, so callers of this one method
         * depend on the engine type.
         */
        @Override
        public void setRenderPriority(WebSettings.RenderPriority priority) {
            settings.setRenderPriority(priority);
        }

        @Override
        public void setAllowFileAccess(boolean allow) {
            settings.setAllowFileAccess(allow);
        }

        @Override
        public void setUserAgentString(String ua) {
            settings.setUserAgentString(ua);
        }

    }

    /**
     * Declares no members, so it behaves exactly as FileChooserParamsBase.
     */
    public static final class DownloadListenerImpl extends FileChooserParamsBase {


    }

    public static final class EmptyHistoryItem extends ConsoleMessageBase {


        /**
         * Protected, so only code in this package or a subclass can build one; every instance
         * passes null, null, 0 and null to the ConsoleMessageBase constructor.
         */
        protected EmptyHistoryItem() {
            super(null, null, 0, null);
        }
    }

    /**
     * Created per event by WebChromeClientWrapper around the engine PermissionRequest; grant() is
     * the action forwarded to it.
     */
    public static final class PermissionRequestWrapper extends JsResultBase {

        private final PermissionRequest permissionRequest;

        public PermissionRequestWrapper(PermissionRequest permissionRequest) {
            this.permissionRequest = permissionRequest;
        }

        @Override
        public void grant() {
            permissionRequest.grant();
        }
    }

    /**
     * Built by onPromptRequested around the engine JsPromptResult, so the listener receives a
     * JsPromptResultBase instead of the engine type.
     */
    public static final class JsPromptResultWrapper extends JsPromptResultBase {

        private final JsPromptResult promptResult;

        public JsPromptResultWrapper(JsPromptResult promptResult) {
            this.promptResult = promptResult;
        }
    }

    /**
     * Shared by the alert, confirm and before-unload callbacks, each of which builds a fresh
     * instance around that dialog's engine JsResult.
     */
    public static final class JsResultWrapper extends ResultBase {

        private final JsResult jsResult;

        public JsResultWrapper(JsResult jsResult) {
            this.jsResult = jsResult;
        }

    }

    /**
     * Adapts the engine's CustomViewCallback; onCustomViewHidden is the call forwarded.
     */
    public static final class CustomViewCallbackWrapper extends CustomViewCallbackBase {

        private final WebChromeClient.CustomViewCallback callback;

        public CustomViewCallbackWrapper(WebChromeClient.CustomViewCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onCustomViewHidden() {
            callback.onCustomViewHidden();
        }

    }

    /**
     * Receives chrome events from the engine and re-dispatches them to the listener. The engine's
     * view argument is ignored in favour of the stored proxy, and engine callback names map to
     * differently named listener methods, for example onTitleReceived to onReceivedTitle.
     */
    public static final class WebChromeClientWrapper extends WebChromeClient {

        /**
         * The proxy passed in by setWebChromeClient; the listener receives it as the view in every
         * callback.
         */
        private final IC4WebView webView;
        private final WebChromeClientListener listener;

        public WebChromeClientWrapper(IC4WebView webViewProxy, WebChromeClientListener webViewClient) {
            this.webView = webViewProxy;
            this.listener = webViewClient;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            listener.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onTitleReceived(WebView view, String title) {
            listener.onReceivedTitle(webView, title);
        }

        @Override
        public void onIconReceived(WebView view, Bitmap icon) {
            listener.onReceivedIcon(webView, icon);
        }

        @Override
        public void onTouchIconReceived(WebView view, String url, boolean precomposed) {
            listener.onReceivedTouchIconUrl(webView, url, precomposed);
        }

        @Override
        public void onHideCustomView() {
            listener.onHideCustomView();
        }

        /**
         * The listener's boolean answer goes back to the engine unchanged, and resultMsg is passed
         * along as received; the wrapper adds no default.
         */
        @Override
        public boolean onCreateWindowRequested(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return listener.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onWindowShown(WebView view) {
            listener.onRequestFocus(webView);
        }

        @Override
        public void onWindowClosed(WebView view) {
            listener.onCloseWindow(webView);
        }

        /**
         * A new JsResultWrapper is made for every dialog, so the listener gets the one tied to
         * this dialog's JsResult; its return value is handed back to the engine as is.
         */
        @Override
        public boolean onAlertRequested(WebView view, String url, String message, JsResult result) {
            JsResultWrapper resultImpl = new JsResultWrapper(result);
            return listener.onJsAlert(webView, url, message, resultImpl);
        }

        @Override
        public boolean onBeforeUnloadRequested(WebView view, String url, String message, JsResult result) {
            JsResultWrapper resultImpl = new JsResultWrapper(result);
            return listener.onJsBeforeUnload(webView, url, message, resultImpl);
        }

        /**
         * defaultValue is passed along unchanged, next to the wrapped prompt result.
         */
        @Override
        public boolean onPromptRequested(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            JsPromptResultWrapper requestImpl = new JsPromptResultWrapper(result);
            return listener.onJsPrompt(webView, url, message, defaultValue, requestImpl);
        }

        @Override
        public boolean onConfirmRequested(WebView view, String url, String message, JsResult result) {
            JsResultWrapper resultImpl = new JsResultWrapper(result);
            return listener.onJsConfirm(webView, url, message, resultImpl);
        }

        @Override
        public void onRequestFocus() {
            listener.onGeolocationPermissionsHidePrompt();
        }

        /**
         * Each engine PermissionRequest is wrapped anew before it reaches the listener, which can
         * grant it through PermissionRequestWrapper.grant.
         */
        @Override
        public void runCallback(PermissionRequest request) {
            PermissionRequestWrapper requestImpl = new PermissionRequestWrapper(request);
            listener.onPermissionRequest(requestImpl);
        }

        @Override
        public void onShowCustomView(PermissionRequest request) {
            PermissionRequestWrapper requestImpl = new PermissionRequestWrapper(request);
            listener.onPermissionRequestCanceled(requestImpl);
        }

        /**
         * This method and getVideoLoadingProgressView return whatever the listener gives,
         * including null, straight to the engine.
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            return listener.getDefaultVideoPoster();
        }

        @Override
        public View getVideoLoadingProgressView() {
            return listener.getVideoLoadingProgressView();
        }
    }

    /**
     * Built per event by onRenderProcessGone around the engine detail object.
     */
    public static final class RenderProcessGoneDetailWrapper extends PermissionRequestBase {

        private final RenderProcessGoneDetail detail;

        public RenderProcessGoneDetailWrapper(RenderProcessGoneDetail detail) {
            this.detail = detail;
        }

    }

    /**
     * Made per event by onReceivedClientCertRequest; cancel() is forwarded to the engine request.
     */
    public static final class ClientCertRequestWrapper extends ClientCertRequestBase {

        private final ClientCertRequest certRequest;

        public ClientCertRequestWrapper(ClientCertRequest certRequest) {
            this.certRequest = certRequest;
        }

        @Override
        public void cancel() {
            certRequest.cancel();
        }
    }

    /**
     * Forwards allow and deny to the engine GeolocationCallback given at construction.
     */
    public static final class GeolocationCallbackWrapper extends RenderProcessGoneBase {

        private final GeolocationCallback callback;

        public GeolocationCallbackWrapper(GeolocationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void allow() {
            callback.allow();
        }

        @Override
        public void deny() {
            callback.deny();
        }
    }

    /**
     * Made per event by onReceivedHttpAuthRequest; cancel() is forwarded to the engine handler.
     */
    public static final class HttpAuthHandlerWrapper extends HttpAuthHandlerBase {

        private final HttpAuthHandler authHandler;

        public HttpAuthHandlerWrapper(HttpAuthHandler authHandler) {
            this.authHandler = authHandler;
        }

        @Override
        public void cancel() {
            authHandler.cancel();
        }

    }

    /**
     * A read view over an engine WebResourceRequest: each getter delegates on every call and
     * nothing is cached, so the values are whatever the engine object reports at that moment.
     */
    public static final class WebResourceRequestWrapper extends WebResourceRequestBase {

        private final WebResourceRequest request;

        public WebResourceRequestWrapper(WebResourceRequest request) {
            this.request = request;
        }

        @Override
        public String getMethod() {
            return request.getMethod();
        }

        /**
         * Returns the map the engine request gives; this wrapper makes no copy.
         */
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

        @Override
        public boolean isRedirect() {
            return request.isRedirect();
        }
    }

    /**
     * Receives navigation and loading events from the engine and re-dispatches each to the
     * listener with the stored proxy as the view. Request, client-certificate, auth and
     * render-process arguments are wrapped per event; other arguments pass through unchanged.
     */
    public static final class WebViewClientWrapper extends WebViewClient {

        private final IC4WebView webView;
        private final WebViewClientListener listener;

        public WebViewClientWrapper(IC4WebView webViewProxy, WebViewClientListener webViewClient) {
            this.webView = webViewProxy;
            this.listener = webViewClient;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return listener.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            listener.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            listener.onPageFinished(webView, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            listener.onLoadResource(webView, url);
        }

        /**
         * This overload passes the URL string straight through, while the WebResourceRequest
         * overload below wraps the request first; both return the listener's response, null
         * included, to the engine.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return listener.shouldInterceptRequest(webView, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebResourceRequestWrapper requestImpl = new WebResourceRequestWrapper(request);
            return listener.shouldInterceptRequest(webView, requestImpl);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            listener.onReceivedError(webView, errorCode, description, failingUrl);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            listener.onFormResubmission(webView, dontResend, resend);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            listener.doUpdateVisitedHistory(webView, url, isReload);
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            ClientCertRequestWrapper requestImpl = new ClientCertRequestWrapper(request);
            listener.onReceivedClientCertRequest(webView, requestImpl);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            HttpAuthHandlerWrapper handlerImpl = new HttpAuthHandlerWrapper(handler);
            listener.onReceivedHttpAuthRequest(webView, handlerImpl, host, realm);
        }

        /**
         * The listener's boolean is returned to the engine unchanged; onUnhandledKeyEvent below
         * passes the event on with no result.
         */
        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return listener.shouldOverrideKeyEvent(webView, event);
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            listener.onUnhandledKeyEvent(webView, event);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            listener.onScaleChanged(webView, oldScale, newScale);
        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            listener.onReceivedLoginRequest(webView, realm, account, args);
        }

        /**
         * The engine detail is wrapped before dispatch, and the listener's boolean is returned as
         * is.
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            RenderProcessGoneDetailWrapper detailImpl = new RenderProcessGoneDetailWrapper(detail);
            return listener.onRenderProcessGone(webView, detailImpl);
        }
    }

    /**
     * Wraps one engine WebHistoryItem; getHistoryItem and clone both go through copy, so neither
     * hands out the held item itself.
     */
    public static final class HistoryItemWrapper extends HistoryItemProxy {

        private final WebHistoryItem historyItem;

        @Override
        public WebHistoryItem getHistoryItem() {
            return copy();
        }

        /**
         * Declared to throw CloneNotSupportedException but never does; it delegates to copy rather
         * than to Object.clone.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        public HistoryItemWrapper(WebHistoryItem historyItem) {
            this.historyItem = historyItem;
        }

        /**
         * Calls copy() on the engine item and wraps the result in a new wrapper; if historyItem is
         * null, this throws NullPointerException.
         */
        public HistoryItemProxy copy() {
            return new HistoryItemWrapper(historyItem.copy());
        }

    }

    /**
     * A read view over an engine back/forward list; each item getter wraps the item in a new
     * HistoryItemWrapper on every call, so results from two calls are never the same object.
     */
    public static final class WebBackForwardListProxy extends C4WebBackForwardList {

        private final WebBackForwardList list;

        public WebBackForwardListProxy(WebBackForwardList list) {
            this.list = list;
        }

        /**
         * Returns a new wrapper on every call; if the list's current item is null, the wrapper
         * holds null and its copy-based methods throw NullPointerException.
         */
        @Nullable
        @Override
        public HistoryItemProxy getCurrentItem() {
            return new HistoryItemWrapper(list.getCurrentItem());
        }

        @Override
        public int getCurrentIndex() {
            return list.getCurrentIndex();
        }

        /**
         * The index goes to the engine list unchecked, so the engine decides what happens when it
         * is out of range.
         */
        @Override
        public HistoryItemProxy getItemAtIndex(int index) {
            return new HistoryItemWrapper(list.getItemAtIndex(index));
        }

        @Override
        public int getSize() {
            return list.getSize();
        }

        /**
         * Returns a new proxy over list.clone() instead of sharing this proxy's list.
         */
        @Override
        public C4WebBackForwardList clone() {
            return new WebBackForwardListProxy(list.clone());
        }
    }
}
