/*
 * Web view UI client for the entry page. It tells the host when the page finishes loading, then
 * unregisters itself from the fragment, so later loads send no further notice. The other callbacks
 * do nothing.
 */
package com.fentezo.hagotv.common.component.ui.widget.impl

import android.graphics.Bitmap

import com.duowan.c4.api.proxy.IC4WebView
import com.fentezo.hagotv.common.component.ui.widget.IActivityView
import com.yy.mobile.framework.webview.fragment.IWebViewUIClient
import com.yy.mobile.framework.webview.fragment.WebViewFragment

class EntryPageClient internal constructor(private val callback: IActivityView.OnActivityViewCallback, private val fragment: WebViewFragment?) : IWebViewUIClient{
        override fun onPageFinished(webView: IC4WebView?, url: String?) {
            callback.onEntryPageFinish()
            fragment?.setWebViewUIClient(null)
        }

        override fun onPageStarted(webView: IC4WebView?, url: String?, favicon: Bitmap?) {
        }

        override fun shouldOverrideUrlLoading(webView: IC4WebView?, url: String?): Boolean {
            // Returning false leaves every URL to load inside the web view itself.
            return false
        }

        override fun onReceivedTitle(webview: IC4WebView?, title: String?) {
        }
    }
