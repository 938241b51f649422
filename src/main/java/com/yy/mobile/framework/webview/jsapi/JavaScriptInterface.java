/*
 * Bridges H5 pages to native API modules. JS calls invoke with a module name, a method, params and
 * a callback name, and the call is routed to the registered IJsApiModule together with the host
 * page object. A module answers either at once through its return value or later through a
 * callback. The callback posts a javascript: URL to the main thread, and that URL calls
 * window.YYApiCore.invokeWebMethod on the page. The web view and the host are held weakly:
 * callbacks are dropped once the web view is gone, and modules get a null host once the host is
 * gone.
 */
package com.yy.mobile.framework.webview.jsapi;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.duowan.c4.api.C4WebView;
import com.yy.mobile.framework.webview.model.ResultData;
import com.yy.mobile.framework.webview.util.JsonParser;

import java.lang.ref.WeakReference;

import tv.athena.klog.api.KLog;

/**
 * JavaScript接口
 */
public class JavaScriptInterface {
    private static final String TAG = "JavaScriptInterface";
    private WeakReference<C4WebView> webViewHolder = null;
    private WeakReference<IJsSupportWebApi> jsWebApiHodler = null;
    private ApiModuleManager v2ApiModuleManager = new ApiModuleManager();
    /**
     * Bound to the main looper in the constructor. invokeJSCallback posts through it because
     * JavascriptInterface methods run off the UI thread, while loadUrl must run on the UI thread.
     */
    private Handler mtHandler = null;

    // native 回调 H5 方法的脚本模板
    public static final String INVOKE_WEB_METHOD =
            "javascript:try{window.YYApiCore.invokeWebMethod('%s',JSON.parse(%s))}catch(e){if(console)console.log(e)}";

    public JavaScriptInterface(C4WebView webView, IJsSupportWebApi jsSupportWebApi) {
        mtHandler = new Handler(Looper.getMainLooper());
        if (webView != null) {
            this.webViewHolder = new WeakReference<>(webView);
        }
        if (jsSupportWebApi != null) {
            this.jsWebApiHodler = new WeakReference<>(jsSupportWebApi);
        }
    }

    public void addApiModule(IJsApiModule module) {
        this.v2ApiModuleManager.addModule(module);
    }

    public void removeApiModule(String module) {
        this.v2ApiModuleManager.removeModuleByName(module);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void release() {
        if (webViewHolder != null) {
            C4WebView webView = webViewHolder.get();
            // Removes the object that the web view exposes under the name AndroidJSInterfaceV2, so
            // page JS can no longer reach invoke through that name.
            if (webView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                webView.removeJavascriptInterface("AndroidJSInterfaceV2");
            }
        }

        if(v2ApiModuleManager != null){
            v2ApiModuleManager.release();
        }
    }

    // H5 invoke native api
    @JavascriptInterface
    public String invoke(final String module, final String name, final String params, final String jsFuncName) {
        KLog.info(TAG, "JavascriptInterface invoke module = " + module + ", name = " + name + ", parameters = " + params);
        try {
            // An unknown module name falls through to the -1 result below. A module's return
            // value, even null, goes back to JS as it is.
            IJsApiModule apiModule = this.v2ApiModuleManager.getModule(module);
            if (apiModule != null) {
                IJsSupportWebApi webApi = null;
                if (jsWebApiHodler != null) {
                    webApi = jsWebApiHodler.get();
                }
                return apiModule.invoke(name, params, genJSCallback(jsFuncName), webApi);
            }
        } catch (Throwable e) {
            KLog.error(TAG, "invoke module = " + module + ", name = " + name + ", parameters = " + params
                    + ", error happen e = " + e, e);
        }

        // Reached for a missing module or for any Throwable thrown by the module, e.g.
        // invoke("none", ...) returns ResultData(-1) as serialized by JsonParser.
        return JsonParser.toJson(new ResultData(-1));
    }

    private void invokeJSCallback(final String jsCallbackFunName, final String params) {
        if (webViewHolder != null) {
            final C4WebView webview = webViewHolder.get();
            if (webview != null) {
                mtHandler.post(() -> {
                    try {
                        // Only the callback name is escaped. params is substituted as written, so
                        // it must already be a JS expression that JSON.parse accepts, such as a
                        // quoted JSON string.
                        String url = String.format(INVOKE_WEB_METHOD, escapeJsString(jsCallbackFunName), params);
                        webview.loadUrl(url);
                    } catch (Exception e) {
                        KLog.error(TAG, "", e);
                    }
                });
            }
        }

    }

    /**
     * Replaces backslash, both quote marks, %, <, >, control characters below 0x20 and the two
     * Unicode line and paragraph separators with four-hex-digit Unicode escapes. This keeps the
     * name inside the single-quoted literal; for example, a single quote becomes the escape ending
     * in 0027.
     */
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
                    || c < 0x20 || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private IJsApiModule.IJSCallback genJSCallback(final String jsCallbackFunName) {
        // A null or empty name yields a null callback, so modules must accept a null jsCallback.
        if (jsCallbackFunName != null && jsCallbackFunName.length() > 0) {
            return params -> invokeJSCallback(jsCallbackFunName, params);
        }
        return null;
    }
}
