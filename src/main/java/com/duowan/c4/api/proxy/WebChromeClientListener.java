/*
 * Gives app code one overridable hook per browser event of an IC4WebView, so pages are handled the
 * same way whichever kernel renders them. The class holds no state: each hook gets the view,
 * values and result or callback objects the kernel passes, and answers through its return value or
 * those objects, so a subclass overrides only the hooks it needs.
 */
package com.duowan.c4.api.proxy;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;

import com.duowan.c4.GeolocationPermissions;

/**
 * Browser-side events of an {@link IC4WebView} (title, icons, JavaScript dialogs, windows,
 * permissions, console, file choosing), whichever kernel shows the page. Override what is needed;
 * the defaults leave everything to the kernel (dialogs not handled, no new windows, requests not
 * granted).
 */
public abstract class WebChromeClientListener {

    public void onProgressChanged(IC4WebView view, int newProgress) {
    }

    public void onReceivedTitle(IC4WebView view, String title) {
    }

    public void onReceivedIcon(IC4WebView view, Bitmap icon) {
    }

    public void onReceivedTouchIconUrl(IC4WebView view, String url, boolean precomposed) {
    }

    public void onShowCustomView(IC4WebView view, CustomViewCallbackBase callback) {
    }

    /**
     * The two onShowCustomView overloads do not call each other, so a subclass that needs both
     * cases overrides both.
     */
    public void onShowCustomView(IC4WebView view, int requestedOrientation, CustomViewCallbackBase callback) {
    }

    public void onHideCustomView() {
    }

    /**
     * Returns false and never sends resultMsg, so no window is created for the page.
     */
    public boolean onCreateWindow(IC4WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    public void onRequestFocus(IC4WebView view) {
    }

    public void onCloseWindow(IC4WebView window) {
    }

    /**
     * The four JavaScript dialog hooks return false and leave result untouched, marking the dialog
     * as not handled here.
     */
    public boolean onJsAlert(IC4WebView view, String url, String message, ResultBase result) {
        return false;
    }

    public boolean onJsConfirm(IC4WebView view, String url, String message, ResultBase result) {
        return false;
    }

    public boolean onJsPrompt(IC4WebView view, String url, String message, String defaultValue, JsPromptResultBase result) {
        return false;
    }

    public boolean onJsBeforeUnload(IC4WebView view, String url, String message, ResultBase result) {
        return false;
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }

    public void onGeolocationPermissionsHidePrompt() {
    }

    /**
     * Unlike the other defaults, a permission request is answered at once with a denial.
     */
    public void onPermissionRequest(JsResultBase request) {
        request.deny();
    }

    public void onPermissionRequestCanceled(JsResultBase request) {
    }

    /**
     * The only boolean hook whose default is true.
     */
    public boolean onJsTimeout() {
        return true;
    }

    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
    }

    public boolean onConsoleMessage(ConsoleMessageBase consoleMessage) {
        return false;
    }

    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public View getVideoLoadingProgressView() {
        return null;
    }

    public void getVisitedHistory(ValueCallback<String[]> callback) {
    }

    /**
     * Return true when the callback will be answered (possibly with null).
     */
    public boolean onShowFileChooser(IC4WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParamsBase fileChooserParams) {
        // false means this listener will not answer filePathCallback.
        return false;
    }

    /** The file chooser of older systems. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        // Answers with null at once, so the page's pending upload gets no file instead of waiting.
        uploadFile.onReceiveValue(null);
    }
}
