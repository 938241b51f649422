/*
 * Runs the game page's JavaScript entry point once a preloaded page has finished loading, handing
 * it the game's init data as a string, and logs whatever value the script returns.
 */
package com.fentezo.hagotv.liveroom.core.impl

import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import tv.athena.klog.api.KLog

class GameWebViewClient internal constructor(
        private val initData: String?,
        private val webView: WebView
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The script runs only when the view reports progress 100; at any other progress this
        // callback does nothing beyond the superclass call.
        if (view != null && view.progress == 100) {
            // keep the data inside the single-quoted JS string literal
            val escapedData = initData?.replace("\\", "\\\\")?.replace("'", "\\'")
                    ?.replace("\n", "\\n")?.replace("\r", "\\r")
            // Backslashes are doubled before quotes are escaped, so the backslash added for a
            // quote is not doubled again: it's becomes it\'s, while a\b becomes a\\b.
            val js = "javascript:__GAME_MSG_LISTENER__('$escapedData')"
            KLog.info(RaceGameImpl.logTag,"onPageFinished{url=$url,     $js}")
            webView.evaluateJavascript(js, JsValueCallback.instance)
        }
    }

    private class JsValueCallback : ValueCallback<String> {
        override fun onReceiveValue(value: String?) {
            logResult(value)
        }
        private fun logResult(value: String?) {
            KLog.info(RaceGameImpl.logTag,"onReceiveValue =$value")
        }

        companion object {
            val instance: JsValueCallback = JsValueCallback()
        }
    }
}
