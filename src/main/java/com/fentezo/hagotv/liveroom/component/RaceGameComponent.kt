/*
 * Shows a race-game web page in a dialog and pushes game messages into it. initData registers this
 * component for broadcast events and observes IRaceGame. Each game info it receives is stored and
 * opens the dialog. When the page finishes loading, the stored data goes to the page's JS
 * listener, and later gameInfoBroadcast events are decoded and sent the same way. A second
 * observer waits for act-conflict entries, then watches first-recharge info and sends a rebuilt
 * entry back through IRaceGame.
 */
package com.fentezo.hagotv.liveroom.component

import android.arch.lifecycle.Observer
import android.graphics.Bitmap
import android.support.v4.app.FragmentManager
import android.webkit.ValueCallback
import com.duowan.c4.api.proxy.IC4WebView
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.fentezo.hagotv.common.component.api.IActivity
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.common.component.framev2.impl.componentBuilderOf
import com.fentezo.hagotv.liveroom.core.IRaceGame
import com.yy.igame.games.pojo.proto.nano.IgameGames
import com.yy.mobile.framework.webview.fragment.IWebViewUIClient
import com.yy.mobile.framework.webview.fragment.WebViewDialogFragment
import com.yy.mobile.framework.webview.model.WebViewFeature
import org.json.JSONObject
import tv.athena.annotation.MessageBinding
import tv.athena.core.sly.registry.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.service.api.event.SvcBroadcastEvent

class RaceGameComponent : BaseComponent() {

    /**
     * Fetched in initData and null until then, so every use is null-safe.
     */
    private var raceGame: IRaceGame? = null

    /**
     * Created on the first show and reused afterwards, so later shows keep the first url and
     * height.
     */
    private var dialogFragment: WebViewDialogFragment? = null

    private var url: String = ""

    private var height: Int = 0

    /**
     * Payload sent to the page once it has fully loaded; each observed game info replaces it.
     */
    private var data: String? = ""

    companion object {
        private val TAG = "RaceGameComponent"
    }

    override fun initData() {
        SlyRegistry.register(this)
        raceGame = ComponentApiLocator.getApi(IRaceGame::class.java)
        // owner!! throws if no owner is set, so initData must run only once the owner exists.
        raceGame?.observeRaceGame(owner!!, Observer {
            it?.let {
                url = it.url
                data = it.data
                height = it.height
                KLog.i(TAG, "show, url=$url,data=$data,height=$height")
                // Without a fragment manager the values are still stored, but no dialog opens.
                fragmentManager?.let { fm ->
                    showRaceGameDialog(fm, url, height)
                }
            }
        })
        raceGame?.observeRaceActConflict(owner!!, RaceActConflictObserver())
    }

    override fun clearData() {
        KLog.i(TAG, "clearData")
        SlyRegistry.unregister(this)
    }

    /**
     * The UI client is set again on every call, even when the existing fragment is reused.
     */
    fun showRaceGameDialog(fm: FragmentManager, url: String, height: Int) {
        if (dialogFragment == null) {
            dialogFragment = WebViewDialogFragment.newInstance(url,
                WebViewFeature(115).featureValue,
                height, false)
        }
        dialogFragment?.setWebViewUIClient(object : IWebViewUIClient {
            override fun shouldOverrideUrlLoading(view: IC4WebView?, url: String?): Boolean {
                // Returning true after loadUrl keeps navigation inside this same web view.
                view?.loadUrl(url)
                return true
            }

            override fun onReceivedTitle(view: IC4WebView?, title: String?) {
            }

            override fun onPageFinished(view: IC4WebView?, url: String?) {
                view?.let {
                    // Data is sent only when the page reports progress 100; a finished callback
                    // below that sends nothing.
                    if (view.progress == 100) {
                        KLog.i(TAG, "onPageFinished ")
                        data?.let {
                            transDataToWebView(it)
                        }
                    }
                }
            }

            override fun onPageStarted(view: IC4WebView?, url: String?, favicon: Bitmap?) {
            }
        })
        // show can throw IllegalStateException, for example after the host state is saved; the
        // error is only logged and the dialog stays hidden.
        try {
            dialogFragment?.show(fm, "raceGameWebFragment")
        } catch (e: IllegalStateException) {
            KLog.i(TAG, "raceGameWebFragment.show error ", e)
        }
    }

    /**
     * Delivered through SlyRegistry after initData registers this component; only funcName
     * gameInfoBroadcast, in any letter case, is handled.
     */
    @MessageBinding
    fun onActivityBroadcastEvent(event: SvcBroadcastEvent?) {
        if (event == null) {
            return
        }
        if ("gameInfoBroadcast".equals(event.funcName, true)) {
            try {
                // A malformed payload throws and is logged, so nothing reaches the page.
                val gameInfo = IgameGames.GameInfoBroadcast.parseFrom(event.data)
                if (gameInfo != null) {
                    KLog.i(TAG, "gameInfoBroadcast=" + event.data)
                    transDataToWebView(gameInfo.message)
                }
            } catch (e: InvalidProtocolBufferNanoException) {
                KLog.e(TAG, "parseFrom error ", e)
            }
        }
    }

    // Passes the message to the page's JS listener
    private fun transDataToWebView(data: String) {
        // The data goes in as a quoted script string; % too is escaped, as the loadUrl fallback decodes it.
        val script = "javascript:__GAME_MSG_LISTENER__(" + JSONObject.quote(data).replace("%", "\\u0025") + ")"
        KLog.i(TAG, "transDataToWebView script=" + script)
        // If no dialog has been created yet, nothing is sent; the callback only logs the result.
        dialogFragment?.webViewFragment?.loadJavaScript(script, JsResultCallback)
    }

    /**
     * Each non-null entry adds a new first-recharge observer tied to owner, so several entries add
     * several observers.
     */
    private inner class RaceActConflictObserver : Observer<IRaceGame.EntryShow?> {
        override fun onChanged(entry: IRaceGame.EntryShow?) {
            onRaceActConflict(entry)
        }

        private fun onRaceActConflict(entry: IRaceGame.EntryShow?) {
            if (entry == null) {
                return
            }
            // If the activity offers no IActivity api, the entry is dropped.
            val api = componentBuilderOf(activity!!)
                ?.getApi(IActivity::class.java) ?: return
            api.observeFirstRechargeActAutoShow(owner!!, FirstRechargeObserver(entry))
        }

        /**
         * For each non-null info it re-sends the captured entry with the second flag forced to
         * true and firstShow kept. The last flag is the inverse of autoShow: if autoShow is true,
         * false is passed.
         */
        private inner class FirstRechargeObserver(
            private val entry: IRaceGame.EntryShow
        ) : Observer<IActivity.FirstRechargeActInfo> {
            override fun onChanged(info: IActivity.FirstRechargeActInfo?) {
                onFirstRechargeChanged(info)
            }

            private fun onFirstRechargeChanged(info: IActivity.FirstRechargeActInfo?) {
                info?.let {
                    KLog.i(TAG, "fist recharge coming $info")
                    raceGame?.showRaceGameEntry(
                        IRaceGame.EntryShow(
                            entry.iconUrl,
                            true,
                            entry.firstShow,
                            !info.autoShow))
                }
            }
        }
    }

    /**
     * One shared instance whose only job is to log what the page's script returns.
     */
    private object JsResultCallback : ValueCallback<String> {
        override fun onReceiveValue(value: String?) {
            logReceivedValue(value)
        }

        private fun logReceivedValue(value: String?) {
            KLog.i(TAG, "onReceiveValue =" + value)
        }
    }
}
