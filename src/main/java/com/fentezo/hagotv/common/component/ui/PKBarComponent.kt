/*
 * Shows a PK web page inside the view viewId, driven by states published through IPKBar. A
 * RoomInfo2 from the link-mic observer becomes STATE_SHOW_CONTAINER or STATE_CLOSE_NATIVE. A
 * pkInfoBroadcast service event stores entry info and requests STATE_SHOW_CONTENT, and the page
 * itself can request STATE_CLOSE_H5 through the JS adapter. The IPKBar state observer reacts in
 * one of three ways: it shows the container, it opens the WebViewFragment or pushes fresh data
 * into it, or it hides everything, removing the fragment and dismissing the rank dialog. initData
 * must run first to fetch pkBar and subscribe, and clearData unsubscribes and removes the page.
 */
package com.fentezo.hagotv.common.component.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.graphics.Bitmap
import android.view.View
import android.webkit.ValueCallback
import com.duowan.c4.api.proxy.IC4WebView
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.fentezo.hagotv.common.component.api.IPKBar
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.liveroom.core.ILinkMicAudience
import com.fentezo.hagotv.liveroom.fragment.PKRankDialog
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.mobile.framework.utils.UrlParser
import com.yy.mobile.framework.webview.fragment.IWebViewUIClient
import com.yy.mobile.framework.webview.fragment.WebViewFragment
import com.yy.mobile.framework.webview.jsapi.JsSupportWebApiAdapter
import com.yy.mobile.framework.webview.model.WebViewFeature
import java.lang.ref.WeakReference
import org.json.JSONObject
import tv.athena.annotation.MessageBinding
import tv.athena.core.sly.Sly
import tv.athena.klog.api.KLog
import tv.athena.util.FP

class PKBarComponent constructor(private val viewId: Int) : BaseComponent() {
    companion object {
        private val TAG = "PKComponent"
    }

    /**
     * Weak handle to the page currently in the container. When it is null or collected,
     * refreshPKWebView opens a new page instead of pushing data.
     */
    private var webViewRef: WeakReference<WebViewFragment>? = null
    private var mAttachedView: View? = null

    /**
     * Last dialog created by showPKRank. It is kept so a repeated request is ignored while it
     * shows, and so closing the entry can dismiss it.
     */
    private var rankDialog: PKRankDialog? = null
    /**
     * Version of the newest accepted pkInfoBroadcast, starting at 0. Smaller versions are dropped
     * and equal ones pass.
     */
    private var lastTimeStamp: Long = 0
    private var pkBar: IPKBar? = null

    override fun initData() {
        pkBar = ComponentApiLocator.instance.getApi(IPKBar::class.java)
        Sly.subscribe(this)

        val parentView = parentView
        mAttachedView = parentView?.findViewById(viewId)
        pkBar?.run {
            // owner!! and mAttachedView!! require that initData runs once the component has an
            // owner and that parentView contains viewId.
            observePKEntry(owner!!, Observer { state: IPKBar.State? ->
                if (state == null) return@Observer
                if (state == IPKBar.State.STATE_SHOW_CONTAINER) {
                    mAttachedView!!.visibility = View.VISIBLE
                } else if (state == IPKBar.State.STATE_SHOW_CONTENT) {
                    val entryUrl = pkBar?.getEntryUrl()
                    refreshPKWebView(entryUrl)
                } else {
                    mAttachedView!!.visibility = View.GONE
                    removeWebView()

                    rankDialog?.run {
                        if (isShowing) dismissAllowingStateLoss()
                    }
                }
            })
        }

        val iLinkMicAudience = ComponentApiLocator.instance.getApi(ILinkMicAudience::class.java)
                ?.apply {
                    observeLinkMicAnchorInfo(owner!!, Observer { info: IgameLiveInterconnect.RoomInfo2? ->
                        if (info != null) {
                            KLog.info(TAG, "info.businessType:" + info.visibility)
                            // Only visibility 1 shows the container. Any other value, for example
                            // 0, or a null RoomInfo2 leads to STATE_CLOSE_NATIVE.
                            if (info.visibility == 1) {
                                pkBar?.showPKEntry(IPKBar.State.STATE_SHOW_CONTAINER)
                            } else {
                                pkBar?.showPKEntry(IPKBar.State.STATE_CLOSE_NATIVE)
                            }
                        } else {
                            pkBar?.showPKEntry(IPKBar.State.STATE_CLOSE_NATIVE)
                        }
                    })
                }
    }

    override fun clearData() {
        Sly.unSubscribe(this)
        removeWebView()
    }

    private fun removeWebView() {
        webViewRef?.let {
            val ref = it.get()
            // webViewRef is cleared only when the fragment is still reachable. A collected one
            // leaves a reference whose get() yields null, which refreshPKWebView treats as no
            // page.
            if (ref != null) {
                KLog.info(TAG, "removeWebView")
                val ft = fragmentManager?.beginTransaction()
                ft?.remove(ref)
                ft?.commitAllowingStateLoss()

                webViewRef = null
            }
        }
    }

    private fun refreshPKWebView(entryUrl: String?) {
        // With a page open, only the entry data is sent via onRadioData and the method returns
        // without reloading, so entryUrl is used only when no page exists. Empty entry data sends
        // nothing.
        webViewRef?.get()?.let {
            if (!FP.empty(pkBar?.getEntryData())) {
                // The data goes in as a quoted script string; % too is escaped, as the loadUrl fallback decodes it.
                val json = "javascript:onRadioData(" + JSONObject.quote(pkBar?.getEntryData()).replace("%", "\\u0025") + ")"
                webViewRef?.get()?.loadJavaScript(json, LogValueCallback)
            }
            return
        }
        KLog.debug(TAG, "没有显示活动入口，重新显示")
        openWebView(entryUrl)
    }

    private fun openWebView(entryUrl: String?) {
        // Both a non-empty URL and a positive left uid are required, and a missing pkBar counts as
        // uid 0. For example, leftUid 42 makes UrlParser add leftId=42 to entryUrl.
        if (FP.empty(entryUrl)) {
            KLog.info(TAG, "entryUrl==null")
            return
        }

        val leftUid = pkBar?.getLeftUid() ?:0
        if (leftUid <= 0) {
            KLog.info(TAG, "leftUid <= 0")
            return
        }

        val url = UrlParser.addParams(entryUrl, "leftId", leftUid.toString())
        KLog.info(TAG, "intPKComponent url = " + url + ",leftUid:" + leftUid)
        val fragment = WebViewFragment.newInstance(url, WebViewFeature(19))
        val ref = WeakReference<WebViewFragment>(
                fragment)
        // The adapter lets the page call showPKRank, getPKData and closePKWebView. replace swaps
        // out whatever fragment the container held.
        fragment.setIJsSupportWebApi(jsApiAdapter)
        val fm = fragmentManager!!
        fm.beginTransaction()?.replace(viewId, fragment)?.commitAllowingStateLoss()
        webViewRef = ref
        fragment.setWebViewUIClient(NoOpWebViewUIClient())
    }

    @MessageBinding
    fun onPKBroadcastEvent(event: tv.athena.service.api.event.SvcBroadcastEvent?) {
        if (event == null) {
            return
        }
        handlePKBroadcast(event.funcName, event.data)
    }

    private fun handlePKBroadcast(name: String?, data: ByteArray?) {
        // Only the pkInfoBroadcast function name, matched case-insensitively, is handled.
        if (!"pkInfoBroadcast".equals(name, ignoreCase = true)) {
            return
        }
        try {
            // Malformed bytes raise InvalidProtocolBufferNanoException, which the catch below only
            // logs.
            val broadcast = IgameLiveInterconnect.Reference.parseFrom(data)
            KLog.info(TAG, "onPKBroadcast,broadcast:$broadcast")
            if (broadcast.target == null) {
                KLog.info(TAG, "broadcast not well")
                return
            }
            val timestamp = broadcast.version
            if (timestamp < lastTimeStamp) {
                KLog.info(TAG, "timeStamp not well,lastTimeStamp:$lastTimeStamp,currentTimeStamp:$timestamp")
                return
            }
            lastTimeStamp = timestamp
            // Milliseconds until the PK ends by the device clock. With endTime 10 000 ms ahead, a
            // query is scheduled at 10 100 ms. A past endTime schedules nothing but still updates
            // the entry below.
            val delay = broadcast.target.endTime - System.currentTimeMillis()
            KLog.info(TAG, "broadcast.pkStateInfo,state:" + broadcast.target.state +
                    ",startTime:" + broadcast.target.startTime + ",endTime:" +
                    broadcast.target.endTime + ",delay:" + delay)
            if (delay > 0) {
                pkBar?.startQueryPKInfoTask(delay + 100)
            }
            KLog.info(TAG, "onPKBroadcast,state:" + broadcast.target.state)
            pkBar?.run {
                // Entry info is stored before the state change because the STATE_SHOW_CONTENT
                // handler reads getEntryUrl and getEntryData from pkBar.
                setEntryInfo(broadcast.name, broadcast.path)
                showPKEntry(IPKBar.State.STATE_SHOW_CONTENT)
            }
        } catch (e: InvalidProtocolBufferNanoException) {
            KLog.error(TAG, "parseFrom error ", e)
        }
    }

    // 供 PK 网页通过 JS 调用的接口
    private val jsApiAdapter: JsSupportWebApiAdapter = object : JsSupportWebApiAdapter() {
        override fun showPKRank(anchorJson: String?) {
            KLog.info(TAG, "showPKRank,anchorJson:$anchorJson")
            // Another call while the dialog shows does nothing. The dialog gets the room sid and
            // owner uid, both 0 when apiData is missing, and role 2 for the anchor or 1 otherwise.
            if (rankDialog?.isShowing == true) {
                return
            }
            val data = ComponentApiLocator.instance.apiData
            rankDialog = PKRankDialog.newInstance(data?.sid ?: 0L, data?.ownerUid ?: 0L,
                    if (pkBar?.isAnchor() == true) 2 else 1, anchorJson)
            rankDialog!!.show(this@PKBarComponent.context)
        }

        override fun getActivity(): Activity? {
            return this@PKBarComponent.activity
        }

        override fun getPKData(): String? {
            return pkBar?.getEntryData()
        }

        override fun closePKWebView() {
            // The close is skipped when the view or its handler is missing. Otherwise it is posted
            // to that handler, and the state observer then hides the container and removes the
            // page.
            if (mAttachedView == null || mAttachedView!!.handler == null) {
                KLog.info(TAG, "mAttachedView is not well")
                return
            }
            KLog.info(TAG, "closePKWebView")
            mAttachedView?.handler?.post { pkBar?.showPKEntry(IPKBar.State.STATE_CLOSE_H5) }
        }
    }

    /**
     * Result sink for loadJavaScript that only logs the returned value at debug level.
     */
    private object LogValueCallback : ValueCallback<String> {
        override fun onReceiveValue(value: String?) {
            logValue(value)
        }

        private fun logValue(value: String?) {
            KLog.debug(TAG, "onReceiveValue =$value")
        }

    }

    /**
     * Every page hook is empty, and shouldOverrideUrlLoading returns false, leaving URL handling
     * to the web view.
     */
    class NoOpWebViewUIClient : IWebViewUIClient {
        override fun onPageStarted(view: IC4WebView?, url: String?, favicon: Bitmap?) {}
        override fun onPageFinished(view: IC4WebView?, url: String?) {}
        override fun onReceivedTitle(view: IC4WebView?, title: String?) {}
        override fun shouldOverrideUrlLoading(view: IC4WebView?, url: String?): Boolean {
            return false
        }
    }
}
