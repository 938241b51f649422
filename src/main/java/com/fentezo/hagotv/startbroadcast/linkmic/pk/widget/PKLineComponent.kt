/*
 * Drives the broadcaster's PK line UI from several observed streams: PK entry states, PK status
 * beans, dialog requests and normal link-mic stage changes each become dialog visibility, link-mic
 * entrance state and the restart view's integer state. initData must run before anything else,
 * because it fills the lateinit fields and looks up the line APIs through ComponentApiLocator
 * before registering observers. While the normal line reports STATE_CONNECT_LIVING,
 * refreshRunnable polls room info on the main looper every 3 seconds and shows or hides the PK
 * entry. Disconnect and clearData cancel the poll. The restart view's click handler branches on
 * the same state integer that the observers write.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.pk.widget

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.FrameLayout
import com.fentezo.hagotv.common.component.api.IPKBar
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.common.component.frame.ui.manager.ComponentManager
import com.fentezo.hagotv.common.component.ui.PKBarComponent
import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel
import com.fentezo.hagotv.startbroadcast.component.core.impl.ArEffectImpl
import com.fentezo.hagotv.startbroadcast.component.show.MoreSettingsDialog
import com.fentezo.hagotv.startbroadcast.linkmic.ILinkMic
import com.fentezo.hagotv.startbroadcast.linkmic.common.api.ILinkMicEntrance
import com.fentezo.hagotv.startbroadcast.linkmic.common.ar_effect.ArPunishmentStage
import com.fentezo.hagotv.startbroadcast.linkmic.normal.api.INormalLine
import com.fentezo.hagotv.startbroadcast.linkmic.normal.bean.NormalLineBean
import com.fentezo.hagotv.startbroadcast.linkmic.normal.widget.InviteLineEndDialog
import com.fentezo.hagotv.startbroadcast.linkmic.pk.api.IPKLine
import com.fentezo.hagotv.startbroadcast.linkmic.pk.bean.PKBean
import com.fentezo.hagotv.startbroadcast.linkmic.pk.punish.PunishAnimControl
import com.fentezo.hagotv.startbroadcast.repository.LinkMicRepository
import com.fentezo.hagotv.startbroadcast.widget.PKRestartView
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.utils.ScreenUtils
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog
import tv.athena.util.ContextHolder
import tv.athena.util.NetworkUtil

/**
 * PK线路组件
 */
class PKLineComponent : BaseComponent() {
    /**
     * Each dialog is created on first use by its show method and then reused, so later shows only
     * refresh its data. hideAllDialogs closes whichever ones exist.
     */
    private var inviteDialog: MatchingDialog? = null
    private var pkPendingDialog: PkLinkMicDialog? = null
    private var inviteLineEndDialog: InviteLineEndDialog? = null
    private var matchDialog: ReceivePkDialog? = null
    private var punishTipDialog: FirstPunishTipDialog? = null

    /**
     * Looked up in initData and nullable, so every call through it is silently skipped when no
     * IPKLine API is registered.
     */
    private var pkLine: IPKLine? = null

    private lateinit var liveBroadcastViewModel: LiveBroadcastViewModel
    private var normalLine: INormalLine? = null
    private var linkMicEntrance: ILinkMicEntrance? = null

    /**
     * Its state works as a small mode switch. A click acts only on 1 (network check, then send an
     * invite) and 2 (reopen the invite dialog); the observers set 3 in the other cases, and a
     * click in state 3 does nothing.
     */
    private lateinit var restartView: PKRestartView
    /**
     * Holds one boolean per room, keyed by the sid string, recording whether the first punish tip
     * has already been shown there.
     */
    private lateinit var preferences: SharedPreferences

    private lateinit var pkPunishAnimControl: PunishAnimControl

    private var pkBar: IPKBar? = null

    /**
     * Hosts the PKBarComponent inside the fl_pk_entry container; cleared in clearData.
     */
    private val componentManager = ComponentManager()

    /**
     * Requires an attached component: context, parentView, activity and owner are all dereferenced
     * with !!, so a missing one throws here.
     */
    override fun initData() {
        componentManager
            .addComponent(PKBarComponent(R.id.fl_pk_entry))
            .show(this)

        preferences = context!!.getSharedPreferences("PKUIControl", Context.MODE_PRIVATE)

        pkPunishAnimControl = PunishAnimControl()
        restartView = parentView!!.findViewById(R.id.pkrestartview)

        liveBroadcastViewModel = ViewModelProviders.of(activity!!).get(LiveBroadcastViewModel::class.java)

        pkLine = ComponentApiLocator.getApi(IPKLine::class.java)
        normalLine = ComponentApiLocator.getApi(INormalLine::class.java)
        pkBar = ComponentApiLocator.getApi(IPKBar::class.java)
        linkMicEntrance = ComponentApiLocator.getApi(ILinkMicEntrance::class.java)

        // Null entry states are ignored; the local function only reacts to STATE_CLOSE_H5 and
        // STATE_SHOW_CONTAINER.
        liveBroadcastViewModel.livingController.pK.observePKEntry(owner!!, { state ->
            if (state == null) {
                return@observePKEntry
            }

            fun handlePKEntry(state: IPKBar.State) {
                // When the H5 view closes while ILinkMic stage data reports
                // LIVE_INTER_CONNECT_STAGE 2, this posts a status-4 bean, which the bean observer
                // below turns into restartView 1 and entrance state 7. The return skips the
                // container check.
                if (state == IPKBar.State.STATE_CLOSE_H5) {
                    val ilinkMic = ComponentApiLocator.getApi(ILinkMic::class.java)
                    ilinkMic?.getStageData()?.value?.let {
                        if (it.LIVE_INTER_CONNECT_STAGE == 2) {
                            KLog.info(TAG, "receive PK end")
                            pkLine?.showPKBean(PKBean(4, null))
                            return
                        }
                    }
                }

                // Setting 3 makes taps on the restart view do nothing while the container is
                // shown.
                if (state == IPKBar.State.STATE_SHOW_CONTAINER) {
                    restartView.state = 3
                    KLog.info(TAG, "receive IPK.State.STATE_SHOW_CONTAINER")
                }

            }

            handlePKEntry(state)
        })

        // Status codes are powers of two but are dispatched by exact equality. A bean carrying 1
        // or 2 matches its branch, while a combined value such as 3 matches none and is ignored.
        pkLine?.observePKBean(owner!!, { pkbean ->
            pkbean?.apply {
                KLog.info(TAG, "pkbean observer status=${pkbean.currentStatus}")
                fun handleStateChange(status: Int) {
                    when (status) {
                        // Closes dialogs and marks the PK line as ended. Then, only if
                        // receivePKInfo is present, a visibility of 1 shows the container, any
                        // other value closes the native entry, and the info is handed to
                        // ILinkMic.pkConnect. With null info neither step happens.
                        1 -> {
                            hideAllDialogs()
                            linkMicEntrance?.setState(9)
                            linkMicEntrance?.setLineState(MoreSettingsDialog.LineBean(MoreSettingsDialog.LineType.PK, MoreSettingsDialog.LineState.LineEnd))
                            restartView.state = 3
                            pkLine?.receivePKInfo?.let { info ->
                                KLog.info(TAG, "info.businessType:" + info.visibility)
                                if (info.visibility == 1) {
                                    liveBroadcastViewModel.livingController.pK.showPKEntry(IPKBar.State.STATE_SHOW_CONTAINER)
                                } else {
                                    liveBroadcastViewModel.livingController.pK.showPKEntry(IPKBar.State.STATE_CLOSE_NATIVE)
                                }
                                ComponentApiLocator.getApi(ILinkMic::class.java)?.pkConnect(info)
                            }
                        }
                        // Shows the incoming PK request dialog with accept, refuse and timeout
                        // handling.
                        2 -> {
                            hideAllDialogs()
                            showMatchDialog()
                        }
                        4 -> {
                            hideAllDialogs()
                            restartView.state = 1
                            linkMicEntrance?.setState(7)
                            linkMicEntrance?.setLineState(MoreSettingsDialog.LineBean(MoreSettingsDialog.LineType.PK, MoreSettingsDialog.LineState.LineStart))
                        }
                        8 -> {
                            hideAllDialogs()
                            restartView.state = 1
                        }
                        16 -> {
                            hideAllDialogs()
                            restartView.state = 2
                            linkMicEntrance?.setState(8)
                            linkMicEntrance?.setLineState(MoreSettingsDialog.LineBean(MoreSettingsDialog.LineType.PK, MoreSettingsDialog.LineState.LineStart))
                        }
                        32 -> {
                            hideAllDialogs()
                            linkMicEntrance?.setState(3)
                            linkMicEntrance?.setLineState(MoreSettingsDialog.LineBean(MoreSettingsDialog.LineType.PK, MoreSettingsDialog.LineState.LineStart))

                            // Only moves 2 to 1; a restart view already in 1 or 3 keeps its value.
                            if (restartView.state == 2) {
                                restartView.state = 1
                            }
                        }
                        // Resets to a normal-line start with restart taps disabled; clearData and
                        // both pending-dialog actions post this status.
                        64 -> {
                            hideAllDialogs()
                            linkMicEntrance?.setState(3)
                            linkMicEntrance?.setLineState(MoreSettingsDialog.LineBean(MoreSettingsDialog.LineType.Normal, MoreSettingsDialog.LineState.LineStart))
                            restartView.state = 3
                        }
                        128 -> {
                            hideAllDialogs()
                            linkMicEntrance?.setState(6)
                            linkMicEntrance?.setLineState(MoreSettingsDialog.LineBean(MoreSettingsDialog.LineType.PK, MoreSettingsDialog.LineState.LineIng))
                            restartView.state = 3
                        }
                        // Restores the PK start state and shows the refuse toast, with
                        // receivePKInfo.notice filled into the format string.
                        256 -> {
                            hideAllDialogs()
                            linkMicEntrance?.setState(7)
                            linkMicEntrance?.setLineState(MoreSettingsDialog.LineBean(MoreSettingsDialog.LineType.PK, MoreSettingsDialog.LineState.LineStart))
                            restartView.state = 1
                            ToastUtil.showToast(String.format(
                                BasicConfig.getInstance().appContext.getString(R.string.stream_line_refuse_toast),
                                pkLine?.receivePKInfo?.notice
                            ))
                        }
                        512 -> {
                            hideAllDialogs()
                            linkMicEntrance?.setState(6)
                            linkMicEntrance?.setLineState(MoreSettingsDialog.LineBean(MoreSettingsDialog.LineType.PK, MoreSettingsDialog.LineState.LineIng))
                        }
                        // Only refreshes the receiver shown in the invite dialog, and only if that
                        // dialog has been created; no dialogs are hidden.
                        1024 -> {
                            inviteDialog?.setReceiverInfo(pkLine?.receivePKInfo)
                        }
                        // The stage listener is registered before the animation starts. The
                        // first-punish tip then appears at most once per room, as tracked in
                        // preferences.
                        2048 -> {
                            pkPunishAnimControl.registerStageListener()
                            pkPunishAnimControl.startAnim()
                            showFirstPunishTip()
                        }
                        4096 -> {
                            pkPunishAnimControl.playStage(ArPunishmentStage.CLEAN)
                        }
                        // Same as status 32 except that the entrance line type is Normal rather
                        // than PK.
                        8388608 -> {
                            hideAllDialogs()
                            linkMicEntrance?.setState(3)
                            linkMicEntrance?.setLineState(MoreSettingsDialog.LineBean(MoreSettingsDialog.LineType.Normal, MoreSettingsDialog.LineState.LineStart))
                            if (restartView.state == 2) {
                                restartView.state = 1
                            }
                        }
                    }
                }
                handleStateChange(pkbean.currentStatus)
            }
        })

        // A null or unlisted dialog type falls through the when and does nothing.
        pkLine?.observeDialog(owner!!, { dialogType ->
            fun handleDialogType(dialogType: IPKLine.DialogType?) {
                when (dialogType) {
                    IPKLine.DialogType.PKMatch -> showInviteDialog()
                    IPKLine.DialogType.LinkMic -> showLinkMicEndDialog()
                    IPKLine.DialogType.Pking -> showPendingDialog()
                }
            }
            handleDialogType(dialogType)
        })

        restartView.setOnClickListener {
            when (restartView.state) {
                1 -> {
                    if (!NetworkUtil.isNetworkAvailable(ContextHolder.getContext())) {
                        ToastUtil.showToast(ContextHolder.getContext().getString(R.string.network_error))
                        return@setOnClickListener
                    }
                    // Posting status 16 first moves restartView to 2 and the entrance to 8 before
                    // the invite is sent. A second tap therefore opens the invite dialog instead
                    // of sending again.
                    pkLine?.showPKBean(PKBean(16, null))
                    pkLine?.sendPKInviteP2P()
                }
                2 -> {
                    showInviteDialog()
                }
            }
        }

        // Layout positions are set once, after the views are resolved.
        adjustRestartViewMargin()

        owner?.apply {
            adjustPkEntryMargin()
            observeNormalLine(this)
        }

    }

    /**
     * Depends on initData having run, since pkPunishAnimControl is lateinit. Posting status 64
     * resets the observed UI to a normal-line start before the poll is stopped and the hosted
     * components are cleared.
     */
    override fun clearData() {
        pkPunishAnimControl.release()
        pkLine?.showPKBean(PKBean(64, null))
        mainHandler.removeCallbacks(refreshRunnable)
        componentManager.clear()
    }

    /**
     * Property initializers run at construction in declaration order, so this handler and
     * refreshRunnable exist before any method is called.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    class PKBarStateObserver<T> : Observer<T> {
        override fun onChanged(state: T?) {

            fun handleBarState(state: T?) {
                if (state != null && state as? IPKBar.State == IPKBar.State.STATE_SHOW_CONTAINER
                    || state as? IPKBar.State == IPKBar.State.STATE_CLOSE_NATIVE
                ) {
                    return
                }
            }
            handleBarState(state)
        }

        companion object {
            /**
             * A single shared instance typed to IPKBar.State; it is passed to pkBar's entry stream
             * in observeNormalLine.
             */
            val instance = PKBarStateObserver<IPKBar.State>()
        }
    }

    /**
     * Every post and removal uses this one instance, so removeCallbacks before each post keeps at
     * most one poll pending.
     */
    private val refreshRunnable = Runnable {
        requestPkLiveInterConnectInfo()
    }

    // 连麦中每3秒轮询一次连麦信息, 决定是否显示PK入口
    private fun requestPkLiveInterConnectInfo() {
        // Falls back to sid 0 when no API data is available.
        val sid = ComponentApiLocator.getApiData()?.sid ?: 0L
        val uid = AuthManager.getUid()
        KLog.info(TAG, "getPKLiveInterConnectInfo,sid:$sid,uid:$uid")
        // The reply can arrive after the link has dropped, so both callbacks re-check the normal
        // line state. Returning without rescheduling ends the polling loop.
        LinkMicRepository.getLiveInterConnectingInfosDetailed(sid, uid, object : IDataCallback<RoomInfo2?> {
            override fun onDataLoaded(info: RoomInfo2?) {
                // 检测连麦状态，是否还是在连麦中
                if (normalLine?.getState() != NormalLineBean.State.STATE_CONNECT_LIVING) {
                    KLog.info(TAG, "不在连麦中，不处理")
                    return
                }


                // A visibility of 1 shows the container; a null info or any other visibility
                // closes the native entry.
                if (info != null && info.visibility == 1) {
                    KLog.info(TAG, "getLiveInterConnectInfo success,show cotainer")
                    pkBar?.showPKEntry(IPKBar.State.STATE_SHOW_CONTAINER)
                } else {
                    KLog.info(TAG, "getLiveInterConnectInfo success,hide cotainer")
                    pkBar?.showPKEntry(IPKBar.State.STATE_CLOSE_NATIVE)
                }
                // The next request is scheduled only after this reply, so requests run one after
                // another. For example, a reply arriving 200 ms after a request leads to the next
                // request about 3200 ms after the first. Polling stops once activity is null.
                if (activity != null) {
                    mainHandler.removeCallbacks(refreshRunnable)
                    mainHandler.postDelayed(refreshRunnable, 3 * 1000L)
                }

            }

            // Errors leave the entry unchanged but keep polling on the same 3-second period while
            // the link is still live.
            override fun onDataNotAvailable(errorCode: Int, desc: String) {
                KLog.info(TAG, "getLiveInterConnectInfo error errorCode=$errorCode desc=$desc")

                // 检测连麦状态，是否还是在连麦中
                if (normalLine?.getState() != NormalLineBean.State.STATE_CONNECT_LIVING) {
                    KLog.info(TAG, "不在连麦中，不处理")
                    return
                }

                if (activity != null) {
                    mainHandler.removeCallbacks(refreshRunnable)
                    mainHandler.postDelayed(refreshRunnable, 3 * 1000L)
                }
            }

        })
    }

    /**
     * Reacts to the normal link-mic stage: a disconnect tears down PK state and polling, while a
     * live connection seeds PK info and starts polling.
     */
    private fun observeNormalLine(owner: LifecycleOwner) {

        normalLine?.observeStage(owner, { info ->
            fun handleNormalLineState(info: NormalLineBean?) {
                info?.apply {
                    when (state) {
                        // Posting status 64 resets the dialogs and entrance, the native entry is
                        // closed and any pending poll is dropped.
                        NormalLineBean.State.STATE_DISCONNECT -> {
                            KLog.info(TAG, "receive PK DisConnected")
                            pkLine?.showPKBean(PKBean(64, null))
                            pkBar?.showPKEntry(IPKBar.State.STATE_CLOSE_NATIVE)
                            mainHandler.removeCallbacks(refreshRunnable)
                        }
                        // Stores the peer room info for later dialogs, and status 8 hides dialogs
                        // and arms the restart view (state 1). The peer id falls back to 0 without
                        // info, and polling restarts immediately rather than after 3 seconds.
                        NormalLineBean.State.STATE_CONNECT_LIVING -> {
                            pkLine?.updateReceivePKInfo(info.info)
                            pkLine?.showPKBean(PKBean(8))
                            KLog.info(TAG, "receive LinkMic")

                            pkBar?.setOtherId(info.info?.ownerId ?: 0L)

                            mainHandler.removeCallbacks(refreshRunnable)
                            mainHandler.post(refreshRunnable)
                        }
                        else -> {
                            KLog.info(TAG, "handleLineIconStatus 未知状态")
                        }
                    }
                }
            }
            handleNormalLineState(info)
        })

        pkBar?.observePKEntry(owner, PKBarStateObserver.instance)
    }

    /**
     * Returns true only when the tip was shown, which is the first time for the current room's
     * sid. The flag is written right after show, so later calls for that room return false.
     */
    private fun showFirstPunishTip(): Boolean {
        val sid = ComponentApiLocator.getApiData()?.sid
        val key: String = sid.toString()
        if (!preferences.getBoolean(key, false)) {
            // The OK listener only logs; the dialog is built once and reused.
            if (punishTipDialog == null) {
                punishTipDialog = FirstPunishTipDialog(context!!).setOkListener(PunishTipOkTask())
            }
            punishTipDialog?.apply {
                // The punish count is set only when punishPKInfo exists; otherwise the dialog
                // keeps whatever count it had.
                pkLine?.punishPKInfo?.apply {
                    setPunishCount((removePunishFlagAllNumber))
                }

                show()
            }

            KLog.info(TAG, "showFirstPunishTip dialog show")

            val editor: SharedPreferences.Editor = preferences.edit()
            editor.putBoolean(ComponentApiLocator.getApiData()?.sid.toString(), true).apply()
            return true
        }
        return false
    }

    internal class PunishTipOkTask : Runnable {
        override fun run() {
            KLog.info(TAG, "showFirstPunishTip dialog click ok")
        }
    }

    /**
     * The top margin is margin_top plus three quarters of the real screen width minus half the PK
     * height. The width term uses integer math: a width of 1081 gives 3243 / 4 = 810. With 60 px
     * of margin and a 100 px height this yields 60 + 810 - 50 = 820.
     */
    private fun adjustRestartViewMargin() {
        val layoutParams = restartView.layoutParams as ConstraintLayout.LayoutParams
        val margin: Int = (context?.resources?.getDimensionPixelOffset(R.dimen.live_inter_connect_margin_top) ?: 0) +
                ScreenUtils.getInstance().realWidthPixels * 3 / 4 - (context!!.resources.getDimension(R.dimen.startbroadcast_pk_height) / 2).toInt()
        layoutParams.topMargin = margin
        restartView.layoutParams = layoutParams
    }

    /**
     * Uses the same base offset as the restart view but subtracts 153 dp converted to px. It also
     * starts fetching AR effects, so this runs once per initData when an owner exists.
     */
    private fun adjustPkEntryMargin() {
        val pkEntry = parentView?.findViewById<View>(R.id.fl_pk_entry) as FrameLayout
        val pkEntryLp = pkEntry.layoutParams as ConstraintLayout.LayoutParams
        val margin = ((parentView?.resources?.getDimensionPixelOffset(R.dimen.live_inter_connect_margin_top) ?: 0) +
                ScreenUtils.getInstance().realWidthPixels * 3 / 4 - ScreenUtils.getInstance().dip2px(153))
        pkEntryLp.topMargin = margin

        pkEntry.layoutParams = pkEntryLp
        ArEffectImpl.getAndDownloadArEffects()
    }

    /**
     * The close listener cancels the PK match. The sender is packed into a RoomInfo2: createdAt
     * carries the room sid, title the avatar URL and notice the nickname. Both apiData and the
     * personal-center service are dereferenced with !!.
     */
    private fun showInviteDialog() {
        if (inviteDialog == null) {
            inviteDialog = MatchingDialog(context!!)
            inviteDialog?.setCloseListener(Runnable {
                pkLine?.cancelPK()
            })
        }
        inviteDialog?.apply {
            val info = RoomInfo2()
            val service = Axis.getService(IPersonalCenter::class.java)!!
            val currentLoginUserInfo = service.getCurrentLoginUserInfo()
            val apiData = ComponentApiLocator.getApiData()
            info.createdAt = apiData!!.sid
            // With no logged-in user, only createdAt is set and the other sender fields keep their
            // defaults.
            if (currentLoginUserInfo != null) {
                info.ownerId = currentLoginUserInfo.uid
                info.title = currentLoginUserInfo.avatarUrl
                info.notice = currentLoginUserInfo.nickName
            }
            setSenderInfo(info).setReceiverInfo(pkLine?.receivePKInfo)
        }
        inviteDialog?.show()
    }

    /**
     * Both actions close the current link and post status 64. The change action also starts a new
     * match, so the broadcaster is moved from the link-mic straight into matching.
     */
    private fun showPendingDialog() {
        if (pkPendingDialog == null) {
            pkPendingDialog = PkLinkMicDialog(activity!!)
            pkPendingDialog?.apply {
                setChangeRunnable {
                    normalLine?.inviteLineConnecting?.reqCloseLiveInterConnect()
                    pkLine?.showPKBean(PKBean(64, null))
                    pkLine?.startMatch()
                }
                setDisconnectRunnable {
                    normalLine?.inviteLineConnecting?.reqCloseLiveInterConnect()
                    pkLine?.showPKBean(PKBean(64, null))
                }
            }
        }
        // The peer info is refreshed on every show, because receivePKInfo changes between links.
        pkPendingDialog?.apply {
            setPeerInfo(pkLine?.receivePKInfo)
            show()
        }

    }

    private fun showLinkMicEndDialog() {
        if (inviteLineEndDialog == null) {
            // Built once; unlike the other dialogs it takes the context at show time.
            inviteLineEndDialog = InviteLineEndDialog()
        }
        inviteLineEndDialog?.show(context)
    }

    /**
     * The timeout path refuses with a true flag, separately from a manual refuse. An analytics
     * event is sent on each show, on accept and on refuse.
     */
    private fun showMatchDialog() {
        if (matchDialog == null) {
            matchDialog = ReceivePkDialog(context!!).setAcceptListener(Runnable {
                HiidoUtils.sendEvent("11004", "0017", "2")
                pkLine?.agreePK()
            }).setRefuseListener(Runnable {
                pkLine?.refusePK()
                HiidoUtils.sendEvent("11004", "0018", "2")
            }).setTimeoutListener(Runnable {
                pkLine?.refusePK(true)
            })
        }
        matchDialog?.apply {
            setSenderInfo(pkLine?.receivePKInfo).show()
            HiidoUtils.sendEvent("11004", "0016", "2")
        }
    }

    /**
     * Closes every dialog this component can show, plus the entrance match dialog and all
     * normal-line dialogs. The null-safe calls skip any dialog that was never created. Most status
     * branches call this first so that only one flow's dialog remains.
     */
    fun hideAllDialogs() {
        linkMicEntrance?.hideMatchDialog()
        inviteDialog?.cancel()
        pkPendingDialog?.hideDialogs()
        matchDialog?.cancel()
        normalLine?.showDialog(INormalLine.DialogType.Hide_All)
        punishTipDialog?.cancel()
        inviteLineEndDialog?.hide()
    }

    companion object {
        /**
         * Used both as the log tag and inside the nested task class, which is why it lives in the
         * companion object.
         */
        private const val TAG = "PKUIControl"
    }

}
