package com.duowan.c4.api.proxy;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;

/**
 * Page events of an {@link IC4WebView}, whichever kernel shows the page. Override what is needed;
 * the defaults behave like the system WebView's client (no override of loading, SSL errors and
 * authentication cancelled, resubmission not sent).
 */
public abstract class WebViewClientListener {

    public boolean shouldOverrideUrlLoading(IC4WebView view, String url) {
        return false;
    }

    public void onPageStarted(IC4WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(IC4WebView view, String url) {
    }

    public void onLoadResource(IC4WebView view, String url) {
    }

    public C4WebResourceResponse shouldInterceptRequest(IC4WebView view, String url) {
        return null;
    }

    public C4WebResourceResponse shouldInterceptRequest(IC4WebView view, WebResourceRequestBase request) {
        return null;
    }

    public void onTooManyRedirects(IC4WebView view, Message cancelMsg, Message continueMsg) {
        cancelMsg.sendToTarget();
    }

    public void onReceivedError(IC4WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onFormResubmission(IC4WebView view, Message dontResend, Message resend) {
        dontResend.sendToTarget();
    }

    public void doUpdateVisitedHistory(IC4WebView view, String url, boolean isReload) {
    }

    public void onReceivedSslError(IC4WebView view, RenderProcessGoneBase handler, SslError error) {
        handler.cancel();
    }

    public void onReceivedClientCertRequest(IC4WebView view, ClientCertRequestBase request) {
        request.cancel();
    }

    public void onReceivedHttpAuthRequest(IC4WebView view, HttpAuthHandlerBase handler, String host, String realm) {
        handler.cancel();
    }

    public boolean shouldOverrideKeyEvent(IC4WebView view, KeyEvent event) {
        return false;
    }

    public void onUnhandledKeyEvent(IC4WebView view, KeyEvent event) {
    }

    public void onScaleChanged(IC4WebView view, float oldScale, float newScale) {
    }

    public void onReceivedLoginRequest(IC4WebView view, String realm, String account, String args) {
    }

    /**
     * The page's renderer died; return true when the view was dealt with (for instance
     * re-created), false to let the kernel end the app.
     */
    public boolean onRenderProcessGone(IC4WebView view, PermissionRequestBase detail) {
        return false;
    }
}
