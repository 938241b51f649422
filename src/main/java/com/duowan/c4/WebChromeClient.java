/*
 * A base set of page and JavaScript event callbacks where every method does nothing or returns
 * false or null, so a subclass overrides only the events it needs. Most events exist under two
 * names: the older names and the kernel's own names. Both sets have the same empty defaults, and
 * neither calls the other. runCallback(Callback) is the one method that does work. It calls the
 * supplied callback at once. The class keeps no state and needs no order of calls.
 */
package com.duowan.c4;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

public class WebChromeClient
{

    public void onProgressChanged(WebView webView, int i)
    {
    }

    public void onReceivedTitle(WebView webView, String s)
    {
    }

    public void onReceivedIcon(WebView webView, Bitmap bitmap)
    {
    }

    public void onReceivedTouchIconUrl(WebView webview, String s, boolean flag)
    {
    }

    public void onShowCustomView(Callback callback)
    {
    }

    public void onHideCustomView()
    {
    }

    /**
     * Returning false means the base class opens no new window, and the message is never sent.
     */
    public boolean onCreateWindow(WebView webView, boolean flag, boolean flag1, Message message)
    {
        return false;
    }

    public void onRequestFocus(WebView webView)
    {
    }

    /**
     * There are no defaults here: a null poster and a null loading view leave both choices to the
     * caller.
     */
    public Bitmap getDefaultVideoPoster()
    {
        return null;
    }

    public View getVideoLoadingProgressView()
    {
        return null;
    }

    /**
     * Every JavaScript dialog hook returns false and leaves the JsResult or JsPromptResult
     * untouched, so the base class never answers a dialog itself.
     */
    public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsresult)
    {
        return false;
    }

    public boolean onJsConfirm(WebView webview, String s, String s1, JsResult jsresult)
    {
        return false;
    }

    public boolean onJsPrompt(WebView webview, String s, String s1, String s2, JsPromptResult prompt)
    {
        return false;
    }

    public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsresult)
    {
        return false;
    }

    public void onGeolocationPermissionsHidePrompt()
    {
    }

    public void onWindowClose(WebView webView)
    {
    }

    // The kernel reports page events under these names as well; each does nothing by default.
    public void onTitleReceived(WebView webView, String title)
    {
    }

    public void onIconReceived(WebView webView, Bitmap icon)
    {
    }

    public void onTouchIconReceived(WebView webView, String url, boolean precomposed)
    {
    }

    /**
     * The kernel-named hooks take the same arguments as the older ones above, such as
     * onCreateWindow and onJsPrompt, but they are separate methods, so overriding one name does
     * not cover the other.
     */
    public boolean onCreateWindowRequested(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg)
    {
        return false;
    }

    public void onWindowShown(WebView webView)
    {
    }

    public void onWindowClosed(WebView webView)
    {
    }

    public boolean onAlertRequested(WebView webView, String url, String message, JsResult result)
    {
        return false;
    }

    public boolean onBeforeUnloadRequested(WebView webView, String url, String message, JsResult result)
    {
        return false;
    }

    public boolean onPromptRequested(WebView webView, String url, String message, String defaultValue, JsPromptResult result)
    {
        return false;
    }

    public boolean onConfirmRequested(WebView webView, String url, String message, JsResult result)
    {
        return false;
    }

    /**
     * This overload takes no WebView argument and is not linked to onRequestFocus(WebView).
     */
    public void onRequestFocus()
    {
    }

    /**
     * Unlike the Callback overload below, this overload does nothing with the request.
     */
    public void runCallback(PermissionRequest request)
    {
    }

    public void onShowCustomView(PermissionRequest request)
    {
    }

    // Invokes the given callback right away.
    public void runCallback(Callback callback)
    {
        // A null callback throws NullPointerException here.
        callback.invoke();
    }

    /**
     * Takes one call, made when the custom view has been hidden.
     */
    public static interface CustomViewCallback
    {

        public abstract void onCustomViewHidden();
    }

    public static abstract class Stub
    {


    }
}
