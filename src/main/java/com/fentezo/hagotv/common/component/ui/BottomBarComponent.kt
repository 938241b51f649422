/*
 * Drives the bottom button bar of a live or broadcast room. It finds a BottomView under the parent
 * view, routes the bar's clicks to dialogs and to room APIs looked up through ComponentApiLocator,
 * and feeds values from lifecycle Observers on those APIs back into the view. initData must run
 * first: it subscribes to SlyRegistry, attaches the gift sub-component, wires the click listener
 * and observers, and then sets the starting button state for the room type. Delayed work, such as
 * auto-showing the race game, entry animations and the share dialog after a mic-state message,
 * runs as RxJava timers kept in one CompositeDisposable. clearData disposes those timers along
 * with the chat input and the sub-components.
 */
package com.fentezo.hagotv.common.component.ui

import android.arch.lifecycle.Observer
import android.support.v4.app.FragmentActivity
import android.view.View

import com.dorvarex.hamo.chat.bean.IChatInfo
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.fentezo.hagotv.common.component.api.IAddSticker
import com.fentezo.hagotv.common.component.api.IBottomBar
import com.fentezo.hagotv.common.component.api.IGrowSystem
import com.fentezo.hagotv.common.component.api.ILocalPublicScreen
import com.fentezo.hagotv.common.component.api.IPKBar
import com.fentezo.hagotv.common.component.api.ITips
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.common.component.frame.ui.IComponentBuilder
import com.fentezo.hagotv.common.component.frame.ui.manager.ComponentManager
import com.fentezo.hagotv.common.fullbroadcast.util.BroadcastTextFormatter
import com.fentezo.hagotv.common.role.RoleUtil
import com.fentezo.hagotv.common.share.ShareDialog
import com.fentezo.hagotv.common.widget.BottomView
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.api.IShareModel
import com.fentezo.hagotv.liveroom.api.message.MicStateMessage
import com.fentezo.hagotv.liveroom.component.BottomGiftComponent
import com.fentezo.hagotv.liveroom.component.IComponent
import com.fentezo.hagotv.liveroom.component.factory.DefaultComponentFactory
import com.fentezo.hagotv.liveroom.component.factory.IComponentFactory
import com.fentezo.hagotv.liveroom.core.ILineVoice
import com.fentezo.hagotv.liveroom.core.IRaceGame
import com.fentezo.hagotv.startbroadcast.component.show.MoreSettingsDialog
import com.fentezo.hagotv.startbroadcast.component.show.ShowEffectFragment
import com.fentezo.hagotv.startbroadcast.linkmic.audience.api.IAudienceLine
import com.fentezo.hagotv.startbroadcast.linkmic.audience.widget.AudiencePrepareDialog
import com.fentezo.hagotv.startbroadcast.linkmic.common.api.ILinkMicEntrance
import com.fentezo.hagotv.startbroadcast.util.AnimationUtil
import com.fentezo.hagotv.liveroom.anim.LiveRoomAnim
import com.yy.hiidostatis.defs.obj.Property
import com.yy.igame.notice.pojo.proto.nano.IgameNotice
import com.yy.igame.user.bean.proto.nano.User
import com.yy.mediaframework.YYVideoSDK
import com.yy.mediaframework.gpuimage.custom.PhonePerformanceLevel
import com.yy.mobile.push.api.IStickerService
import com.yy.mobile.revenu.ui.api.IRevenueUIService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.service.api.event.UnicastEvent
import tv.athena.share.api.ShareProduct
import tv.athena.util.FP
import tv.athena.util.pref.CommonPref

/**
 * viewId is the id of the BottomView looked up inside parentView during initData. If no such view
 * exists, bottomView stays null and every bottomView?. call in this class does nothing.
 */
class BottomBarComponent(private val viewId: Int) : BaseComponent() {

    private var bottomView: BottomView? = null
    private var bottomBarService: IBottomBar? = null

    /**
     * Read from the locator on every access rather than cached, so it follows the current room
     * data. It is 0 when no api data is available.
     */
    private val ownerUid: Long
        get() {
            val apiData = ComponentApiLocator.instance.getApiData()
            return apiData?.ownerUid ?: 0
        }

    /**
     * Uses the same lookup as ownerUid: it is re-read on each access and is 0 without api data.
     * showChatInput repeats this lookup inline.
     */
    private val sid: Long
        get() {
            val apiData = ComponentApiLocator.instance.getApiData()
            return apiData?.sid ?: 0
        }

    private var shareDialog: ShareDialog? = null
    /**
     * Set to true the first time the auto-show timer fires. The bottom-bar observer checks it to
     * schedule another attempt once the bar has shown.
     */
    private var autoShowGameOnLoad = false
    /**
     * Set when the bottom bar show event arrives. The auto-show timer opens the race game only
     * once this is true.
     */
    private var liveRoomAutoShow = false
    /**
     * Set whenever the race game is opened, by click or by auto-show, so the timer never opens it
     * a second time.
     */
    private var raceGameShown = false
    /**
     * Created on the first showChatInput call and reused after that. clearData destroys it.
     */
    private var chatInputComponent: IComponent? = null

    private val componentFactory: IComponentFactory = DefaultComponentFactory()
    private val componentBuilder: IComponentBuilder = ComponentManager()

    /**
     * Built on first use through getShowEffectFragment, and the same fragment is reused for every
     * effect button click.
     */
    private val showEffectFragmentLazy: Lazy<ShowEffectFragment> = lazy {
        ShowEffectFragment.create()
    }

    /**
     * Holds every timer subscription of this component, and clearData disposes it. RxJava disposes
     * anything added to an already disposed CompositeDisposable at once, so timers started after
     * clearData never fire.
     */
    private val disposables = CompositeDisposable()

    override fun initData() {
        // Registers this instance so the @MessageBinding methods below can be handed
        // MicStateMessage and UnicastEvent. clearData unsubscribes it again.
        SlyRegistry.subscribe(this)
        componentBuilder
            .addComponent(BottomGiftComponent())
            .show(this)
        bottomBarService = ComponentApiLocator.instance.getApi(IBottomBar::class.java)
        // The click listener, the observers and the button setup all go through this nullable
        // reference.
        bottomView = parentView?.findViewById(viewId)
        bottomView?.mOnBottomClickListener = object : BottomView.OnBottomClickListener {
            override fun onRaceGameClick() {
                // Marked before the game is shown so that a pending auto-show timer will not open
                // the race game again.
                raceGameShown = true
                ComponentApiLocator.instance.getApi(IRaceGame::class.java)?.showRaceGame(activity!!, fragmentManager!!)
            }

            override fun onShareClick() {
                showShareDialog()
            }

            override fun onMoreSettingClick() {
                if (ComponentApiLocator.instance.getApiData()?.roomType == IComponentApiData.RoomType.BROADCAST_ROOM) {
                    val property1 = Property()
                    property1.putString("key1", "101")
                    property1.putString("key2", AuthManager.getUid().toString())
                    HiidoUtils.sendEvent("10510", "0006", property1)
                }

                // Only a broadcast room passes true to the dialog. Storing the pref and passing
                // false as the second argument clears the setting red point, which
                // updateBottomButtons derives from the same pref.
                MoreSettingsDialog.newInstance(ComponentApiLocator.instance.getApiData()?.roomType == IComponentApiData.RoomType.BROADCAST_ROOM).show(context)
                CommonPref.getInstance()?.putBoolean("more_has_show_red_point", true)
                bottomView?.setSettingRedPoint(true, false)
                HiidoUtils.sendEvent("21002", "0003", if (ComponentApiLocator.instance.getApiData()?.roomType == IComponentApiData.RoomType.BROADCAST_ROOM) "1" else "2")
            }

            override fun onLineVoiceClick() {
                ComponentApiLocator.instance.getApi(ILineVoice::class.java)?.requestLineVoice()
            }

            override fun onChatClick() {
                HiidoUtils.sendEvent("21002", "0001", if (ComponentApiLocator.instance.getApiData()?.roomType == IComponentApiData.RoomType.BROADCAST_ROOM) "1" else "2")
                showChatInput()
            }

            override fun onLineVoiceAnchorClick() {
                // The key includes the current uid, so each account keeps its own flag.
                // updateBottomButtons reads the same key to decide whether the anchor red point
                // appears in a broadcast room.
                val prefKey = "audience_has_show_red_point${AuthManager.getUid()}"
                HiidoUtils.sendEvent("11004", "0022")
                CommonPref.getInstance()?.putBoolean(prefKey, true)
                bottomView?.applyLineVoiceAnchor(BottomView.LineVoiceAnchorBean(true, 0, false, false, false, ""))
                showAudiencePrepareDialog()
                ComponentApiLocator.instance.getApi(ITips::class.java)?.hideTips()
            }

            override fun onFairClick() {
                HiidoUtils.sendEvent("21002", "0002", if (ComponentApiLocator.instance.getApiData()?.roomType == IComponentApiData.RoomType.BROADCAST_ROOM) "1" else "2")
                showEffectFragment()
            }

            override fun onAddStickerClick() {
                ComponentApiLocator.instance.getApi(IAddSticker::class.java)?.setStickerBean(IAddSticker.StickerBean(true))
            }
        }



        // A null entry is ignored. Otherwise the entry is bound to the view, and a first show
        // posts a share tip with 10000 ms in a broadcast room or 5000 ms elsewhere. A visible
        // entry is animated after 20 s, and a visible auto-show entry starts the delayed
        // auto-show.
        ComponentApiLocator.instance.getApi(IRaceGame::class.java)?.observeGameEntry(owner!!, Observer<IRaceGame.EntryShow?> { t ->
            if (t == null) {
                return@Observer
            }
            bottomView?.bindRaceGame(t)
            if (t.firstShow) {
                val time = if (ComponentApiLocator.instance.getApiData()?.roomType == IComponentApiData.RoomType.BROADCAST_ROOM) 10000 else 5000
                onShareTipsTimed(context!!.getString(R.string.saima_yonghu_qipao), time.toLong())
            }

            if (t.entryShow) {
                KLog.info("BottomComponent", "mRaceGameView visible")
                // 20 * 1000 gives 20000 ms. The animation plays only if the view is still visible
                // when the timer fires.
                startAnimTimer(bottomView?.getRaceGameView(), 20 * 1000.toLong())
            }
            if (t.entryShow && t.isAutoShow) {
                AppLog.log("BottomComponent", "game auto show from game entry")
                autoShowRaceGameDelayed()
            }
        })

        // The value itself is ignored, and any non-null emission marks the bar as shown. If the
        // auto-show timer already fired before the bar appeared, a new timer is started so the
        // game can open now.
        bottomBarService?.observeShowBottomBar(owner!!, Observer<Boolean> { t ->
            if (t != null) {
                liveRoomAutoShow = true
                if (autoShowGameOnLoad) {
                    AppLog.log("BottomComponent", "game auto show from video loading")
                    autoShowRaceGameDelayed()
                }
            }
        })

        bottomBarService?.observeShowLineVoice(owner!!, Observer<BottomView.LineVoiceBean> { t ->
            if (t != null) {
                bottomView?.applyLineVoice(t)
            }
        })


        // Any non-null chat info opens the chat input, the same way the chat button does.
        ComponentApiLocator.instance.getApi(ILocalPublicScreen::class.java)?.obserShowChatInputComponent(owner!!, Observer<IChatInfo> {
            if (it != null) {
                showChatInput()
            }
        })

        ComponentApiLocator.instance.getApi(ILineVoice::class.java)?.lineVoiceTips?.observe(owner!!, Observer<String?> { t ->
            if (t != null) {
                onLineVoiceTips(t)
            }
        })

        bottomBarService?.observeShowLineVoiceAnchor(owner!!, Observer<BottomView.LineVoiceAnchorBean> { t ->
            if (t != null) {
                bottomView?.applyLineVoiceAnchor(t)
            }
        })
        ComponentApiLocator.instance.getApi(IAudienceLine::class.java)?.tipsData?.observe(owner!!, Observer<String> { t ->
            if (t != null) {
                onAudienceTips(t)
            }
        })
        // Only the LineIng state shows the match view with its animation. Every other state hides
        // the view and clears its animation, as clearData also does.
        ComponentApiLocator.instance.getApi(ILinkMicEntrance::class.java)?.observeLineState(owner!!, Observer<MoreSettingsDialog.LineBean> { t ->
            if (t == null) {
                return@Observer
            }

            if (t.state == MoreSettingsDialog.LineState.LineIng) {
                bottomView?.getSettingMatchView()?.let {
                    it.visibility = View.VISIBLE
                    AnimationUtil.startAnim(it)
                }
            } else {
                bottomView?.getSettingMatchView()?.let {
                    it.visibility = View.GONE
                    it.clearAnimation()
                }
            }
        })

        // The starting button state is applied after all observers are registered, using the room
        // type read at this moment.
        observeGameTips()
        updateBottomButtons()
        updateStickerButton()
    }

    /**
     * The button is hidden when there is no controller or when showStickerIcon is false. If
     * queryStickerIsInstalled reports false, the stored success time is reset to 0 and the button
     * is animated after 10 s. If it reports true, the button is hidden once the time since the
     * stored success time exceeds hideTime.
     */
    private fun updateStickerButton() {
        val addStickerApi = ComponentApiLocator.instance.getApi(IAddSticker::class.java)
        val showStickerController = addStickerApi?.getShowStickerController()
        if (showStickerController == null) {
            KLog.debug("BottomComponent", "getShowStickerController == null")
            bottomView?.getAddSticker()?.visibility = View.GONE
            return
        }
        KLog.info("BottomComponent", "getShowStickerController : $showStickerController")
        if (showStickerController.showStickerIcon!!) {
            val iAddSticker = ComponentApiLocator.instance.getApi(IAddSticker::class.java)
            val isInstalled = iAddSticker!!.queryStickerIsInstalled(activity as FragmentActivity)
            KLog.info("BottomComponent", "isInstalled : $isInstalled")
            if (!isInstalled) {
                CommonPref.getInstance()?.putLong("sticker_success_time", 0)
                startAnimTimer(bottomView?.getAddSticker(), 10_000)
            } else {
                val currentTimeMillis = System.currentTimeMillis()
                // successTime is 0 when nothing was stored, so the difference below is then the
                // whole current epoch time in milliseconds.
                val successTime = CommonPref.getInstance()!!.getLong("sticker_success_time", 0)
                KLog.debug("BottomComponent", "currentTime = $currentTimeMillis,successTime = $successTime")
                try {
                    val hideTime = showStickerController.hideTime
                    if (!FP.empty(hideTime)) {
                        var time: Long = 1
                        // hideTime is written as a product joined by '*'. For example,
                        // "3*24*60*60*1000" gives 259200000 ms, which is three days. A part that
                        // is not a number throws, the catch prints it, and the button keeps its
                        // current visibility.
                        val list = hideTime!!.split("*")
                        list.indices.forEach {
                            time *= (list[it].toLong())
                            KLog.info("BottomComponent", "appconfig time arg[$it] = ${list[it]}")
                        }
                        KLog.info("BottomComponent", "appconfig time sum = $time")
                        if (currentTimeMillis - successTime > time) {
                            bottomView?.getAddSticker()!!.visibility = View.GONE
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            bottomView?.getAddSticker()?.visibility = View.GONE
        }

        // The event is reported only when the button is still visible after the checks above.
        bottomView?.getAddSticker()?.let {
            if (it.visibility == View.VISIBLE) {
                // 贴纸按钮上报展示
                HiidoUtils.sendEvent("11005", "0015")
            }
        }

        // Registered on each call of this method, and initData makes that call once. A non-null
        // bean with showHalfScreen set opens the half-screen sticker dialog.
        addStickerApi?.observerStickerBean(owner!!, Observer<IAddSticker.StickerBean> { t ->
            if (t != null && t.showHalfScreen) {
                showStickerDialog()
            }
        })
    }

    /**
     * Line voice is always disabled first. A broadcast room shows the anchor red point until the
     * per-uid pref is set, along with the setting red point and the effect button. A live room
     * gets the audience settings, shows the setting red point only when RoleUtil.hasRole(sid)
     * holds, and hides the effect button. Other room types, or missing api data, keep only the
     * disabled line voice.
     */
    private fun updateBottomButtons() {
        bottomView?.setLineVoiceDisabled(true)
        var hasShowMoreRedPoint = CommonPref.getInstance()?.getBoolean("more_has_show_red_point", false)
        when (ComponentApiLocator.instance.getApiData()?.roomType) {
            IComponentApiData.RoomType.BROADCAST_ROOM -> {
                bottomView?.applyLineVoice(BottomView.LineVoiceBean(false, 0, false, false))
                // 点击连麦预览按钮后，不再显示
                val prefKey = "audience_has_show_red_point${AuthManager.getUid()}"
                if (CommonPref.getInstance()?.getBoolean(prefKey, false) != true) {
                    bottomView?.applyLineVoiceAnchor(BottomView.LineVoiceAnchorBean(true, 0, false, true, false, ""))
                }
                // hasShowMoreRedPoint is nullable, and the != true test treats a missing pref
                // instance as not yet shown, so the red point appears.
                bottomView?.setSettingRedPoint(true, hasShowMoreRedPoint != true)
                bottomView?.setFairVisible(true)
            }
            IComponentApiData.RoomType.LIVE_ROOM -> {
                // 观众模式
                bottomView?.applyLineVoice(BottomView.LineVoiceBean(true, 0, false, false))
                bottomView?.applyLineVoiceAnchor(BottomView.LineVoiceAnchorBean(false, 0, true, false, false, ""))

                bottomView?.setSettingRedPoint(RoleUtil.hasRole(sid), hasShowMoreRedPoint != true)
                bottomView?.setFairVisible(false)
            }
            else -> {
            }
        }
    }

    private fun showAudiencePrepareDialog() {
        AudiencePrepareDialog().show(activity)
    }

    private fun observeGameTips() {
        ComponentApiLocator.instance.getApi(IGrowSystem::class.java)
                ?.observeGiftTips(owner!!, Observer<String> { t ->
                    if (t != null) {
                        onAudienceTipsTimed(t, 5_000)
                    }
                })

        ComponentApiLocator.instance.getApi(IGrowSystem::class.java)
                ?.observeShareTips(owner!!, Observer<String> { t ->
                    if (t != null) {
                        onLineVoiceTipsTimed(t, 3_000)
                    }
                })
        ComponentApiLocator.instance.getApi(IPKBar::class.java)
                ?.observeGiftTips(owner!!, Observer<String> { t ->
                    if (t != null) {
                        onShareTips(t)
                    }
                })

        ComponentApiLocator.instance.getApi(IPKBar::class.java)
                ?.observeGiftTipsHide(owner!!, HideTipsObserver)
        ComponentApiLocator.instance.getApi(IPKBar::class.java)
            ?.observePunishTips(owner!!, Observer<String> { t ->
                if (t != null) {
                    showPunishTips(t)
                    // This pref records that a punish tip has been shown. The tip is anchored to
                    // the punish view without a triangle, and hideTips receives 5000 ms.
                    CommonPref.getInstance()!!.putBoolean("show_pk_punish_tips", true)
                }
            })
    }

    /**
     * 显示惩罚提示
     */
    private fun showPunishTips(tips: String) {
        bottomView?.getBottomGiftView()?.getPunishView()?.let {
            showTips(tips, false, null, null, it)
        }
        ComponentApiLocator.instance.getApi(ITips::class.java)!!.hideTips(5000L)
    }

    /**
     * The dialog is created once and reused. In a live room its uid and room id are refreshed on
     * every call, while in other rooms they are set only when the dialog is first created. The
     * click listener is replaced each time with the current owner uid, and show is skipped while
     * the dialog is already showing.
     */
    private fun showShareDialog() {
        var oUid : Long = ownerUid
        var sid: Long = this.sid
        if (ComponentApiLocator.instance.getApiData()?.roomType == IComponentApiData.RoomType.LIVE_ROOM) {
            val property1 = Property()
            property1.putString("key1", oUid.toString())
            HiidoUtils.sendEvent("11010", "0006", property1)
            if (shareDialog == null) {
                shareDialog = ShareDialog()
                shareDialog?.setShareSource(IShareModel.ShareSource.LIVE_ROOM)
            }
            shareDialog?.setUid(oUid)
            shareDialog?.setRoomId(sid)
        } else {
            val property1 = Property()
            property1.putString("key1", "108")
            property1.putString("key2", AuthManager.getUid().toString())
            HiidoUtils.sendEvent("10510", "0006", property1)
            if (shareDialog == null) {
                shareDialog = ShareDialog()
                shareDialog?.setUid(oUid)
                shareDialog?.setRoomId(sid)
                shareDialog?.setShareSource(IShareModel.ShareSource.START_BROADCAST)
            }
        }
        shareDialog?.setOnShareClickListener(ShareClickListener(oUid))

        if (shareDialog?.isShowing != true) {
            shareDialog!!.show(activity)
        }
    }

    private fun showStickerDialog() {
        val iStickerService = Axis.getService(IStickerService::class.java)
        val newStickerDialogFragment = iStickerService!!.newStickerDialogFragment("half_screen")
        newStickerDialogFragment.show(activity?.fragmentManager, "StickerDialogFragment")
        val property1 = Property()
        property1.putString("key1", "0")
        property1.putString("key2", "0")
        HiidoUtils.sendEvent("11015", "0001", property1)
    }

    private fun showEffectFragment() {

        val property1 = Property()
        property1.putString("key1", "104")
        property1.putString("key2", "${AuthManager.getUid()}")
        HiidoUtils.sendEvent("10510", "0006", property1)

        // A device at Level_2 gets a toast instead of the effect fragment.
        if (YYVideoSDK.getInstance().phonePerformanceLevel == PhonePerformanceLevel.Level_2) {
            ToastUtil.showToastRes(R.string.stream_blacklist)
        } else {
            getShowEffectFragment().show(fragmentManager, "ShowEffectFragment")
        }

    }


    /**
     * Runs for each non-null MicStateMessage without inspecting its content. The share dialog
     * opens 500 ms later on the main thread, unless clearData has disposed the timer by then.
     */
    @MessageBinding
    fun showShareChannelDialog(msg: MicStateMessage?) {
        KLog.info("BottomComponent", "showShareChannelDialog...")
        if (msg == null) {
            return
        }
        disposables.add(io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Long> {
                showShareDialog()
            }))
    }

    /**
     * Waits 1000 ms on the main thread, sets autoShowGameOnLoad, and opens the race game only if
     * it is not yet open and the bar has shown. Example: an auto-show entry arrives before the
     * bar, so the timer fires with liveRoomAutoShow false and nothing opens. When the bar shows
     * later, its observer sees autoShowGameOnLoad and schedules this again, and that second run
     * opens the game.
     */
    private fun autoShowRaceGameDelayed() {
        try {
            disposables.add(io.reactivex.Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Long> {
                    autoShowGameOnLoad = true
                    if (!raceGameShown) {
                        if (liveRoomAutoShow) {
                            AppLog.log("BottomComponent", "liveroom quto show!")
                            raceGameShown = true
                            ComponentApiLocator.instance.getApi(IRaceGame::class.java)?.showRaceGame(activity!!, fragmentManager!!)
                        }
                    }
                }))
        } catch (t: Throwable) {
            KLog.info("BottomComponent", "jdoe autoShow e =" + t.toString())
        }

    }

    /**
     * Schedules the entry scale animation after the given delay. Visibility is checked when the
     * timer fires, not when it is scheduled.
     */
    private fun startAnimTimer(view: View?, delay: Long) {
        try {
            disposables.add(io.reactivex.Observable.timer(delay, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(GameEntryAnimConsumer(view)))
        } catch (t: Throwable) {
            KLog.info("BottomComponent", "startAnimTimer error")
        }
    }

    /**
     * Wraps ITips.showTips so that a throw is only logged. Nothing is shown when no ITips api is
     * registered.
     */
    private fun showTips(tips: String, showTriangle: Boolean, tipsClickListener: View.OnClickListener?, closeListener: View.OnClickListener?, anchorView: View?) {
        try {
            ComponentApiLocator.instance.getApi(ITips::class.java)?.showTips(ITips.TipInfo(tips, showTriangle, tipsClickListener, closeListener, anchorView))
        } catch (t: Throwable) {
            KLog.info("BottomComponent", "show tips error")
        }

    }


    /**
     * Handles two pushes: gift tips notices for any uid, and channel manage notices only when
     * event.uid is the current user. If the gift notice fails to parse, giftTips stays null and
     * the method just ends.
     */
    @MessageBinding
    fun registerUnicast(event: UnicastEvent) {
        var service = event.serviceName
        var methed = event.functionName

        if ("igameNotice" == service) {
            if ("unicastGiftTipsNotice" == methed) {
                var giftTips: IgameNotice.UnicastGiftTipsNotice? = null
                try {
                    giftTips = IgameNotice.UnicastGiftTipsNotice.parseFrom(event.data)
                } catch (e: InvalidProtocolBufferNanoException) {
                    KLog.error("BottomComponent", "UnicastGiftTipsNotice parseFrom error ", e)
                    e.printStackTrace()
                }

                if (giftTips != null && giftTips.content != null) {
                    // The method returns without a tip when the revenue service, gift service or
                    // gift is missing. Only gifts whose desc has a non-empty svga entry produce a
                    // formatted tip, shown with 3000 ms.
                    val rui = Axis.getService(IRevenueUIService::class.java) ?: return
                    val gs = rui.getGiftService() ?: return
                    val gi = gs.findGiftById(giftTips.giftId.toInt(), 1852) ?: return
                    val desc = gi.desc.optString("svga")
                    if (!FP.empty(desc)) {
                        if (giftTips.content != null) {
                            val yysText = BroadcastTextFormatter.format(giftTips.content)
                            onAudienceTipsTimed(yysText!!, 3_000)
                        }
                    }
                    return
                }
            }
        } else if (event.uid.toLong() == AuthManager.getUid()) {
            if ("igameChannel" == event.serviceName && "channelManageNotice" == event.functionName) {
                try {
                    val info: User.ChannelManageNotice? = User.ChannelManageNotice.parseFrom(event.data)
                    if (info == null) {
                        return
                    }
                    KLog.debug("BottomComponent", "channelManageNotice:" + info.toString())
                    // Only notices for this room's sid with type 3 are used.
                    if (sid == info.sid && info.type == 3) {
                        // Elvis binds tighter than ==, so this compares roomType with LIVE_ROOM.
                        // The notice's enable flag sets the setting red point, while the second
                        // argument comes from the same pref that updateBottomButtons uses.
                        if (ComponentApiLocator.instance.getApiData()?.roomType ?: null == IComponentApiData.RoomType.LIVE_ROOM) {
                            val b = CommonPref.getInstance()?.getBoolean("more_has_show_red_point", false) == true
                            bottomView?.setSettingRedPoint(info.enable, b != true)
                        }
                    }
                } catch (e: InvalidProtocolBufferNanoException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Runs once, from a startAnimTimer timer. It checks visibility at that moment, so an entry
     * hidden in the meantime is not animated.
     */
    private class GameEntryAnimConsumer(internal var view: View?) : Consumer<Long> {

        override fun accept(aLong: Long?) {
            if (view != null && view!!.visibility == View.VISIBLE) {
                KLog.info("BottomComponent", "startGameEntryAnim")
                LiveRoomAnim.playScaleAnim(view, 0.8f, 1.2f, 20f, 1500)
            }

        }
    }

    /**
     * A single shared observer in which only true hides the tips. False and null are ignored.
     */
    private object HideTipsObserver : Observer<Boolean> {
        override fun onChanged(show: Boolean?) {
            if (show != null) {
                if (show) {
                    ComponentApiLocator.instance.getApi(ITips::class.java)?.hideTips()
                }
            }
        }
    }

    /**
     * Captures the owner uid from the moment showShareDialog ran. Next to the channel key, key2 is
     * "1" when the current user owns the room and "2" otherwise.
     */
    private class ShareClickListener constructor(private val ownerUid: Long) : ShareDialog.OnShareClickListener {
        override fun click(channel: ShareProduct) {
            val property = Property()
            property.putString("key1", channel.key)
            property.putString("key2", if (ownerUid == AuthManager.getUid()) "1" else "2")
            HiidoUtils.sendEvent("11002", "0009", property)
        }
    }

    /**
     * Undoes initData: it stops message delivery, clears the sub-components, destroys the chat
     * input, cancels pending timers and hides the match view along with its animation.
     */
    override fun clearData() {
        SlyRegistry.unsubscribe(this)
        componentBuilder.clear()
        chatInputComponent?.distroy()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        bottomView?.getSettingMatchView()?.let {
            it.visibility = View.GONE
            it.clearAnimation()
        }
    }

    /**
     * The chat input is built once with the room sid, or 0 without api data, and then reused. Each
     * call shows it again.
     */
    private fun showChatInput() {
        if (chatInputComponent == null) {
            chatInputComponent = componentFactory.createChatInputComponent(activity!!,
                ComponentApiLocator.instance.getApi(ILocalPublicScreen::class.java)!!,
                ComponentApiLocator.instance.getApiData()?.sid ?: 0, false, -1)
        }
        chatInputComponent?.show(null, -1)

    }

    private fun getShowEffectFragment(): ShowEffectFragment {
        return showEffectFragmentLazy.value
    }

    private fun onAudienceTips(audienceTips: String) {
    }

    private fun onAudienceTipsTimed(audienceTips: String, delayMillis: Long) {
    }

    private fun onLineVoiceTips(lineVoiceTips: String) {
    }

    private fun onLineVoiceTipsTimed(lineVoiceTips: String, delayMillis: Long) {
    }

    private fun onShareTips(shareTips: String) {
    }

    private fun onShareTipsTimed(shareTips: String, delayMillis: Long) {
    }


    companion object {}
}
