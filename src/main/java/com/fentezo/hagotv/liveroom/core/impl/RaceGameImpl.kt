/*
 * Drives the race-game feature of a live room: it learns the current game from GameLaunchMessage
 * events, preloads web games, and publishes what the UI should show through LiveData for the entry
 * icon, the auto-popup conflict path and the game panel. init records the room, the owner and
 * whether the current user is that owner, registers for messages and asks IGameService to set the
 * game up for the room. onGameInfoEvent stores the game info and picks the anchor or audience
 * entry path, and showRaceGame later reads that stored info to open the game. clear undoes the
 * registration, broadcasts, preloaded WebView and pending timer.
 */
package com.fentezo.hagotv.liveroom.core.impl

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.support.v4.app.FragmentManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.framework.setting.EnvServiceSetting
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.game.api.GameLaunchMessage
import com.fentezo.hagotv.game.api.IGameService
import com.fentezo.hagotv.liveroom.core.IRaceGame
import com.fentezo.hagotv.liveroom.core.IRaceGame.EntryShow
import com.fentezo.hagotv.liveroom.core.IRaceGame.PopShow
import com.fentezo.hagotv.liveroom.core.IRaceGame.RaceGameInfo
import com.fentezo.hagotv.liveroom.util.ContextHelper
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.service.HagoSvcUtils
import com.yy.mobile.framework.webview.GlobalConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.util.FP
import tv.athena.util.pref.CommonPref
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class RaceGameImpl : IRaceGame {
    companion object {
        const val logTag = "RaceGameImpl"
        private const val audienceShowPrefKey = "first_audience_show"
        private const val audienceClosePrefKey = "first_audience_close"
        const val anchorShowPrefKey = "first_anchor_show"
    }


    private var sid: Long = 0
    private var ownerUid: Long = 0
    /**
     * Set only by onGameInfoEvent; showRaceGame and unsubscribeGameBroadcasts do nothing while it
     * is null.
     */
    private var gameInfo: RaceGameInfo? = null
    private var isSelfAnchor = false
    private var anchorTipsDisposable: Disposable? = null
    /**
     * At most one preloaded WebView exists: preLoadGame destroys the previous one before creating
     * another, and clear destroys it.
     */
    private var preloadWebView: WebView? = null

    private val gameEntryLiveData = MutableLiveData<EntryShow>()

    private val raceActConflictLiveData = MutableLiveData<EntryShow>()

    private val gameLiveData: MutableLiveData<PopShow> = MutableLiveData()


    override fun init(data: IComponentApiData) {
        sid = data.sid
        ownerUid = data.ownerUid
        // Fixed here for the rest of the session, this decides whether onGameInfoEvent takes the
        // anchor path or the audience path.
        isSelfAnchor = AuthManager.getUid() == ownerUid
        SlyRegistry.register(this)
        queryRaceGame()
    }

    private fun unsubscribeGameBroadcasts() {
        KLog.info(logTag, "clearBroadcast")
        // Game ids are widened to Long and unsubscribed as one list under the race-game group
        // type; with no game info nothing is sent, and an empty id array sends an empty list.
        gameInfo?.gameIds?.run {
            val list = ArrayList<Long>()
            forEach { gameId ->
                list.add(gameId.toLong())
            }
            HagoSvcUtils.unSubscribeBroadcastList(EnvServiceSetting.instance.getRaceGameGroupType(), list)
        }
    }

    override fun clear() {
        KLog.info(logTag, "clear")
        SlyRegistry.unregister(this)
        unsubscribeGameBroadcasts()
        if (sid > 0) {
            sid = 0
        }
        if (ownerUid > 0) {
            ownerUid = 0
        }

        gameEntryLiveData.value = null

        preloadWebView?.destroy()
        preloadWebView = null

        // Disposing the timer keeps the delayed anchor tips from firing after this instance has
        // been cleared.
        anchorTipsDisposable?.let {
            if (!it.isDisposed) {
                KLog.info(logTag, "anchor Tips Disposable")
                it.dispose()
            }
        }

    }


    override fun queryRaceGame() {
        val gameService: IGameService? = AxisServiceLocator.getService(IGameService::class.java)
        gameService?.initGame(sid)
    }

    override fun observeGameEntry(owner: LifecycleOwner, observer: Observer<EntryShow?>) {
        gameEntryLiveData.observe(owner, observer)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun preLoadGame(gameUrl: String, initData: String?) {
        KLog.info(logTag, "preLoadGame=gameUrl=$gameUrl,initData=$initData")
        preloadWebView?.destroy()
        // Built on the application context, so it does not depend on any Activity; the page is
        // loaded here but the view is not attached to any layout.
        val webView = WebView(BasicConfig.getInstance().appContext)
        preloadWebView = webView
        try {
            val webSettings = webView.settings
            if (webSettings != null) {
                webSettings.javaScriptEnabled = true
                webSettings.cacheMode = WebSettings.LOAD_DEFAULT
                webSettings.builtInZoomControls = false
                webSettings.useWideViewPort = true
                webSettings.domStorageEnabled = true
                webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
                val userAgentString = webSettings.userAgentString + " " + GlobalConfig.getUserAgentSuffix()
                webSettings.userAgentString = userAgentString

            }
        } catch (t: Throwable) {
            KLog.error(logTag, "", t)
        }
        // GameWebViewClient passes initData to the page once the page reports full progress.
        webView.webViewClient = GameWebViewClient(initData, webView)
        webView.loadUrl(gameUrl)


    }


    private fun showEntryWithAnchorTips(iconUrl: String, autoShow: Boolean) {
        //show anchor tips once per device
        val needShowAnchorTips = CommonPref.getInstance()?.getBoolean(anchorShowPrefKey, true)
        // The pref defaults to true and is written false only after the delayed tips are actually
        // shown, so a session cleared within the 10 minutes leaves the tips pending for a later
        // session.
        if (needShowAnchorTips!!) {
            KLog.info(logTag, "just show Anchor tips delay(10 minus)")
            anchorTipsDisposable = Observable.just("show Anchor tips")
                    .delay(10, TimeUnit.MINUTES)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<String> {
                        KLog.info(logTag, it)
                        // After the delay the current entry is checked, and only if it is still
                        // flagged as shown is it republished with the tips flag set.
                        val entryShown = gameEntryLiveData.value?.entryShow!!
                        if (entryShown) {
                            showRaceGameEntry(EntryShow(iconUrl, true, true, autoShow))
                            CommonPref.getInstance()?.putBoolean(anchorShowPrefKey, false)
                        }

                    }, AnchorTipsErrorConsumer.instance)

        }
        // The entry is shown at once without tips, whether or not the timer was started.
        showRaceGameEntry(EntryShow(iconUrl, true, false, autoShow))
    }


    private fun showAudienceGame(iconUrl: String, autoPopup: Boolean) {
        KLog.info(logTag, "showAudienceGame,autoPopup=$autoPopup")
        val elfPref = CommonPref.getInstance()
        var needTips = false
        // The audience tips flag is true only while the stored pref is still true: the pref is
        // flipped to false at once, and a missing CommonPref means no tips.
        if (elfPref != null
                && elfPref.getBoolean(audienceShowPrefKey, true)) {
            elfPref.putBoolean(audienceShowPrefKey, false)
            needTips = true
        }
        if (autoPopup) {
            // postValue delivers the value on the main thread later, while the other branch sets
            // gameEntryLiveData synchronously through showRaceGameEntry.
            raceActConflictLiveData.postValue(EntryShow(iconUrl, true, needTips, autoPopup))
        } else {
            showRaceGameEntry(EntryShow(iconUrl, true, needTips, autoPopup))
        }


    }

    override fun observeRaceActConflict(owner: LifecycleOwner, observer: Observer<EntryShow?>) {
        raceActConflictLiveData.observe(owner, observer)
    }

    override fun showRaceGame(activity: Activity, fm: FragmentManager) {
        gameInfo?.run {
            // The return inside the inline run leaves showRaceGame itself, so no dialog, popup or
            // event follows an empty URL.
            if (FP.empty(gameUrl)) {
                KLog.error(logTag, "gameUrl is empty")
                return
            }
            val screenWidth = ContextHelper.getScreenWidth(BasicConfig.getInstance().appContext)
            val maxHeight = ContextHelper.getScreenHeight(BasicConfig.getInstance().appContext)
            // The height keeps the game's aspect ratio at full screen width: height 300 and width
            // 600 on a 1080-wide screen give 540; if either is 0, half the screen height is used,
            // 960 on a 1920-high screen.
            val gameHeight = if (height == 0 || width == 0) {
                maxHeight / 2
            } else {
                (height.toFloat() / width * screenWidth).toInt()
            }
            KLog.info(logTag, "showRaceGame, mGameInfo=$gameInfo")
            // Type 1 goes to observers of gameLiveData; type 0 opens a dialog through
            // IGameService, passing -1 when no gameId is set; any other type shows nothing but
            // still sends the event below.
            if (gameInfo?.type == 1) {
                gameLiveData.value = PopShow(gameUrl!!, initData, gameHeight)

            } else if (gameInfo?.type == 0) {
                val gameService: IGameService? = AxisServiceLocator.getService(IGameService::class.java)
                gameService?.showGameDialogFragment(activity,
                        sid, ownerUid, gameInfo?.type!!, gameHeight,
                        gameInfo?.gameName, gameInfo?.gameId ?: -1, gameInfo?.gameUrl,
                        gameInfo?.gameVersion, gameInfo?.initData)
            }

            HiidoUtils.sendEvent("11002", "0026")

        }
    }

    override fun observeRaceGame(owner: LifecycleOwner, observer: Observer<PopShow?>) {
        gameLiveData.observe(owner, observer)
    }

    override fun showRaceGameEntry(entryData: EntryShow) {
        gameEntryLiveData.value = entryData

    }

    @MessageBinding
    fun onGameInfoEvent(event: GameLaunchMessage) {

        // A null gameIds list is replaced by an empty array, so later unsubscription always works
        // on a non-null array.
        gameInfo = RaceGameInfo(event.gameUrl,
                event.initData,
                event.gameIds ?: IntArray(0),
                event.height,
                event.width,
                event.type,
                event.gameName,
                event.gameId,
                event.gameVersion)

        // Only web games (type 1, shown over the room through gameLiveData) are preloaded.
        if (event.type == 1 && !FP.empty(event.gameUrl)) {
            preLoadGame(event.gameUrl, event.initData)
        }
        val autoShow = event.autoShow
        // autoShow is passed on as the auto-show or auto-popup flag on both paths.
        if (isSelfAnchor) {
            showEntryWithAnchorTips(event.iconUrl ?: "", autoShow)
        } else {
            showAudienceGame(event.iconUrl ?: "", autoShow)
        }
        HiidoUtils.sendEvent("11002", "0025")
    }


}
