/*
 * Drives the host-side normal link-mic flow by turning LiveData events from the INormalLine API
 * into showing and hiding a set of invite dialogs plus a loading dialog. onCreate resolves the
 * APIs and then registers observers for live time, peer heartbeats, line stage, countdown ticks
 * and invite results, all bound to the component's lifecycle owner. While connected, each
 * live-time tick may send a throttled heartbeat, and the peer's reply can end the line. Stage
 * changes are pushed to the link-mic entrance as a numeric state and a LineBean for the settings
 * menu. On destroy every dialog is hidden and the line is disconnected.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.normal.widget

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders

import com.fentezo.hagotv.common.component.api.ITimerApi
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel
import com.fentezo.hagotv.startbroadcast.component.show.MoreSettingsDialog
import com.fentezo.hagotv.startbroadcast.linkmic.ILinkMic
import com.fentezo.hagotv.startbroadcast.linkmic.common.api.ILinkMicEntrance
import com.fentezo.hagotv.startbroadcast.linkmic.normal.api.INormalLine
import com.fentezo.hagotv.startbroadcast.linkmic.normal.bean.NormalLineBean
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.platform.dialog.LoadingDialog
import com.yy.simpleui.animator.SimpleAnimator

import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog
import tv.athena.util.pref.CommonPref

/**
 * Title: NormalLineComponent.
 * <p>
 * Description: 普通连麦Component（控制弹窗显示隐藏切换逻辑）.
 * <p>
 */
class NormalLineComponent : BaseComponent() {
    private var viewModel: LiveBroadcastViewModel? = null

    private var normalLine: INormalLine? = null
    private var linkMicEntrance: ILinkMicEntrance? = null
    private var timerApi: ITimerApi? = null

    private var animator: SimpleAnimator? = null

    //loading弹窗
    private var loadingDialog: LoadingDialog? = null

    /**
     * Time value of the last heartbeat sent; compared against each liveTime tick to throttle
     * heartbeats, and never reset in this class.
     */
    private var lastHeartbeatTime = 0L

    private var inviteLineDialog: InviteLineDialog? = null//邀请连麦弹窗
    private var inviteLineBeginDialog: InviteLineBeginDialog? = null //等待对方接受了
    private var inviteLineReceiveDialog: InviteLineReceiveDialog? = null//收到邀请了
    private var inviteLineSearchDialog: InviteLineSearchDialog? = null//请稍等
    private var inviteLineEndDialog: InviteLineEndDialog? = null//取消邀请

    private val TAG = "NormalLineComponent"

    /**
     * Minimum gap between heartbeats, in the units that timerApi.liveTime emits; a heartbeat goes
     * out only when the gap is strictly greater than this.
     */
    private val heartbeatInterval = 3L

    /**
     * Shows the dialog only if it is not already showing, so repeated Loading events do not stack.
     */
    private fun showLoading() {
        KLog.info(TAG, "showLoading")
        loadingDialog?.let {
            if (!it.isShowing) {
                it.show(context)
            }
        }
    }

    private fun hideLoading() {
        KLog.info(TAG, "hideLoading")
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    private val stageIdle = 1  //  1-空闲态

    /**
     * Creates the dialog lazily on first use and reuses that one instance afterwards; the
     * isShowing check makes repeated calls harmless.
     */
    private fun showInviteLineDialog() {
        if (inviteLineDialog == null) {
            inviteLineDialog = InviteLineDialog()
        }
        inviteLineDialog?.let {
            if (!it.isShowing) {
                it.show(context)
            }
        }
    }

    private fun hideInviteLineDialog() {
        inviteLineDialog?.let {
            if (it.isShowing) {
                it.hide()
            }
        }
    }

    private fun showInviteLineBeginDialog() {
        if (inviteLineBeginDialog == null) {
            inviteLineBeginDialog = InviteLineBeginDialog()
        }
        inviteLineBeginDialog?.let {
            if (!it.isShowing) {
                it.show(context)
            }
        }
    }

    private fun hideInviteLineBeginDialog() {
        // Unlike the other hide methods, this calls hide() without checking isShowing first.
        inviteLineBeginDialog?.apply { hide() }

    }

    private fun showInviteLineReceiveDialog(inviteUnicast: Boolean) {
        // Covers both a null dialog and one that exists but is hidden, since isShowing != true is
        // true in both cases.
        if (inviteLineReceiveDialog?.isShowing != true) {
            // The receive dialog is rebuilt with the current inviteUnicast value whenever it is
            // not showing, so each invite passes in its own flag.
            inviteLineReceiveDialog = InviteLineReceiveDialog.newInstance(inviteUnicast)
        }
        inviteLineReceiveDialog?.let {
            if (!it.isShowing) {
                it.show(context)
            }
        }
    }

    private fun hideInviteLineReceiveDialog() {
        inviteLineReceiveDialog?.let {
            if (it.isShowing) {
                it.hide()
            }
        }
    }

    private val stageConnected = 2  // 2-连麦中

    private fun showInviteLineSearchDialog() {
        if (null == inviteLineSearchDialog) {
            inviteLineSearchDialog = InviteLineSearchDialog()
        }

        inviteLineSearchDialog?.let {
            if (!it.isShowing) {
                it.show(context)
            }
        }

    }

    private fun hideInviteLineSearchDialog() {
        inviteLineSearchDialog?.apply {
            if (this.isShowing) {
                hide()
            }
        }

    }

    private fun showInviteLineEndDialog() {

        if (inviteLineEndDialog == null) {
            inviteLineEndDialog = InviteLineEndDialog()
        }
        inviteLineEndDialog?.let { if (!it.isShowing) it.show(context) }

    }

    private fun hideInviteLineEndDialog() {
        inviteLineEndDialog?.let {
            if (it.isShowing) {
                it.hide()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppLog.log(TAG, "onCreate()")
        activity?.let {
            // The ViewModel is scoped to the activity, so other components of the same activity
            // get the same instance; the APIs are resolved only when an activity is present.
            viewModel = ViewModelProviders.of(it).get(LiveBroadcastViewModel::class.java)

            normalLine = ComponentApiLocator.getApi(INormalLine::class.java)
            timerApi = ComponentApiLocator.getApi(ITimerApi::class.java)
            linkMicEntrance = ComponentApiLocator.getApi(ILinkMicEntrance::class.java)

            //获取邀请连麦开关状态
            normalLine?.inviteLineDisConnect?.reqGetInviteSwitch()
        }

        // Observers are registered only when a lifecycle owner exists. The loading dialog is built
        // first so that a Loading event arriving through observeDialog can already show it.
        owner?.also {
            createLoadingDialog()
            //监听直播时长
            observeLiveTime(it)
            //监听连麦的心跳通知
            observeConnecting(it)
            //观察当前连麦状态
            observeStage(it)
            //观察计时器
            observeTimeTicks(it)
            observeInvites(it)
        }

    }

    private fun createLoadingDialog() {
        loadingDialog = LoadingDialog.Builder().canceledOnTouchOutside(false).build()
    }

    private fun observeConnecting(owner: LifecycleOwner) {
        // Reacts to the peer's heartbeat by comparing the local stage with the stage the peer
        // reports in priority.
        normalLine?.inviteLineConnecting?.liveInterConnectHeartbeatData?.observe(owner, Observer { heart ->
            heart?.apply {
                // The stage is read when the heartbeat arrives; if the link-mic API or its stage
                // value is null, the heartbeat is ignored.
                ComponentApiLocator.getApi(ILinkMic::class.java)?.getStageData()?.value?.run {
                    //当前连麦状态
                    val stage = LIVE_INTER_CONNECT_STAGE
                    //连麦对方发过来的状态
                    val conectStatus = heart.priority
                    // Only when both sides report stageConnected (2) is disConnectLive called; any
                    // other pair of values leaves the line as it is.
                    if (stage == stageConnected) {//连麦状态
                        if (conectStatus == stageConnected) {//连上了
                            KLog.info(TAG, "ConnectHeartbeatData stage = $stage , conectStatus = $conectStatus")
                            normalLine?.disConnectLive()
                        }
                    }
                }
            }
        })
    }

    private fun observeLiveTime(owner: LifecycleOwner) {
        // Each live-time tick is the clock for sending heartbeats, and nothing is sent unless the
        // local stage is stageConnected.
        timerApi?.liveTime?.observe(owner, Observer {
            ComponentApiLocator.getApi(ILinkMic::class.java)?.getStageData()?.value?.run {
                //当前连麦状态
                val stage = LIVE_INTER_CONNECT_STAGE
                val personCenter = Axis.getService(IPersonalCenter::class.java)
                val ownerInfo = personCenter?.currentLoginUserInfo
                val conectInfo = normalLine?.connectInfo
                if (stage == stageConnected) {
                    // A heartbeat needs both the logged-in user and the partner's connectInfo, so
                    // the tick is dropped if either one is missing.
                    if (null == ownerInfo) {
                        KLog.info(TAG, "reqHearBeat ownerInfo == null")
                        return@Observer
                    }
                    if (null == conectInfo) {
                        KLog.info(TAG, "reqHearBeat otherInfo == null")
                        return@Observer
                    }

                    // Throttle example: with lastHeartbeatTime 0 and ticks 1, 2, 3, 4, the first
                    // send happens at 4 because 4 - 0 > 3; the next send is at 8, then 12.
                    if (it != null && (it - lastHeartbeatTime) > heartbeatInterval) {

                        //连麦中开启发送心跳包
                        val currentSid = ComponentApiLocator.getApiData()?.sid.toString()
                        val currentOwnerId = conectInfo.ownerId.toString()
                        // The connection's createdAt time is passed as the connection id in the
                        // heartbeat request.
                        val contectId = conectInfo.createdAt.toString()
                        // The current stream count is included in the heartbeat and defaults to 0
                        // when normalLine is null.
                        val anotherLiveLineAmount = normalLine?.getStreamCount() ?: 0
                        normalLine?.inviteLineConnecting?.reqLiveInterConnectHeartbeatReq(currentSid, currentOwnerId, contectId, anotherLiveLineAmount)
                        lastHeartbeatTime = it
                    }
                }
            }
        })
    }

    private fun observeInvites(owner: LifecycleOwner) {
        // An incoming invite closes the list, search and match dialogs first, so that only the
        // receive dialog is left on screen; the Boolean value is passed on as the inviteUnicast
        // flag.
        normalLine?.inviteLineDisConnect?.inviteLineUnicastData?.observe(owner, Observer {
            it?.apply {
                hideInviteLineDialog()
                hideInviteLineSearchDialog()
                linkMicEntrance?.hideMatchDialog()
                //对方发起邀请
                showInviteLineReceiveDialog(this)
            }
        })

        normalLine?.inviteLineWasInvited?.inviteLineUnicastData?.observe(owner, Observer {
            it?.apply {
                hideInviteLineReceiveDialog()
            }
        })

        // A true value reopens the invite list so the host can pick again, and the begin (waiting)
        // dialog is closed whatever the value is.
        normalLine?.inviteLineInviting?.cancelInviteLineInterConnectData?.observe(owner, Observer {
            it?.apply {
                if (this) {
                    showInviteLineDialog()
                }
                hideInviteLineBeginDialog()
            }
        })

        normalLine?.inviteLineInviting?.inviteResultData?.observe(owner, Observer {
            it?.apply {
                if (this) {
                    hideInviteLineBeginDialog()
                }
            }
        })

        // Any non-null value here means the invite went out, so the waiting dialog replaces the
        // list and search dialogs.
        normalLine?.inviteLineDisConnect?.inviteLineInterConnectData?.observe(owner, Observer {
            it?.apply {
                showInviteLineBeginDialog()
                hideInviteLineDialog()
                hideInviteLineSearchDialog()
            }
        })

        normalLine?.inviteLineWasInvited?.replyInviteData?.observe(owner, Observer {
            it?.apply {
                hideInviteLineReceiveDialog()
            }
        })

        normalLine?.inviteLineConnecting?.closeInviteData?.observe(owner, Observer {
            it?.apply {
                if (this) {
                    hideInviteLineEndDialog()
                }
            }
        })

        normalLine?.inviteLineConnecting?.endInviteUnicastData?.observe(owner, Observer {
            it?.apply {
                hideInviteLineEndDialog()
            }
        })

        //按类型显示或隐藏弹窗
        normalLine?.observeDialog(owner, Observer {
            it?.apply {
                when (this) {
                    INormalLine.DialogType.List -> showInviteLineDialog()
                    INormalLine.DialogType.Begin -> showInviteLineBeginDialog()
                    INormalLine.DialogType.End -> showInviteLineEndDialog()
                    INormalLine.DialogType.Search -> showInviteLineSearchDialog()
                    INormalLine.DialogType.Loading -> showLoading()
                    INormalLine.DialogType.Loading_Hide -> hideLoading()
                    INormalLine.DialogType.Hide_All -> hideAllDialogs()
                    else -> Unit
                }
            }
        })
    }

    private fun observeTimeTicks(owner: LifecycleOwner) {
        // Countdown for an invite this host has sent; each tick carries a counter and a finished
        // flag.
        normalLine?.inviteLineDisConnect?.beginTimeTaskTickData?.observe(owner, Observer { it ->
            it?.apply {

                // While the countdown runs, the connect info is polled on even ticks only; for
                // example, ticks 1 through 6 poll at 2, 4 and 6.
                if (!this.isFinish && timeTick % 2 == 0) {
                    normalLine?.inviteLineInviting?.getLiveInterConnectInfo()

                } else if (isFinish) {
                    //超时
                    if (normalLine?.inviteLineDisConnect?.isCasualInvite == true) {
                        ToastUtil.showToast(BasicConfig.getInstance().appContext.getString(R.string.stream_line_refuse_toast_auto))
                    } else {
                        ToastUtil.showToast(String.format(BasicConfig.getInstance().appContext.getString(R.string.stream_line_noresult_toast), normalLine?.connectInfo?.notice))
                    }
                    normalLine?.inviteLineInviting?.reqCancelInviteLiveInterConnect(false)
                }
            }
        })

        // Countdown for an invite this host received; on timeout the receive dialog is closed and
        // the line is cleared through disConnectLive.
        normalLine?.inviteLineWasInvited?.beginTimeTaskTickData?.observe(owner, Observer {
            it?.apply {
                if (isFinish) {
                    //超时
                    hideInviteLineReceiveDialog()
                    normalLine?.disConnectLive()
                }
            }
        })
    }

    private fun observeStage(owner: LifecycleOwner) {
        normalLine?.observeStage(owner, Observer {
            it?.apply { handleLineIconStatus(this) }
        })
    }

    /**
     * Maps the line state to a numeric entrance state and a LineBean for the settings menu:
     * disconnect gives 3 and LineStart, sent invite gives 4 and LineIng, connected gives 5 and
     * LineEnd.
     */
    private fun handleLineIconStatus(normalLineBean: NormalLineBean) {
        //发起方，被邀请方，连麦中
        when (normalLineBean.state) {
            NormalLineBean.State.STATE_DISCONNECT -> {
                linkMicEntrance?.setState(3)
                linkMicEntrance?.setLineState(MoreSettingsDialog.LineBean(MoreSettingsDialog.LineType.Normal, MoreSettingsDialog.LineState.LineStart))
                //连麦结束
            }
            NormalLineBean.State.STATE_SEND_INVITE -> {
                linkMicEntrance?.setState(4)
                linkMicEntrance?.setLineState(MoreSettingsDialog.LineBean(MoreSettingsDialog.LineType.Normal, MoreSettingsDialog.LineState.LineIng))
            }
            NormalLineBean.State.STATE_CONNECT_LIVING -> {
                linkMicEntrance?.setState(5)
                linkMicEntrance?.setLineState(MoreSettingsDialog.LineBean(MoreSettingsDialog.LineType.Normal, MoreSettingsDialog.LineState.LineEnd))

            }
            else -> KLog.info(TAG, "handleLineIconStatus 未知状态")
        }
    }

    override fun onResume() {
        super.onResume()
        AppLog.log(TAG, "onResume()")
        //检测邀请弹窗状态，需不需要隐藏
        if (normalLine?.inviteLineDisConnect?.isBeginTimeTaskDoing == false) {
            AppLog.log(TAG, "isBeginTimeTaskDoing==false close begin")
            // After a resume, the begin and receive dialogs are closed if their countdowns are no
            // longer running, so no stale dialog is left for an invite that has already expired.
            hideInviteLineBeginDialog()
        }
        if (normalLine?.inviteLineWasInvited?.isBeginTimeTaskDoing == false) {
            AppLog.log(TAG, "isBeginTimeTaskDoing==false close receive")
            hideInviteLineReceiveDialog()
        }
    }

    override fun onPause() {
        super.onPause()
        AppLog.log(TAG, "onPause()")
    }

    override fun clearData() {

    }

    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.log(TAG, "onDestroy()")
        val commonPref = CommonPref.a()
        // Reports "1" when the preference is true or not set (default true), and "0" when it is
        // false or when CommonPref.a() returns null.
        HiidoUtils.sendEvent("11004", "0012", if (commonPref?.getBoolean("Hiido_InviteLine_Switch", true) == true) "1" else "0")
        hideAllDialogs()
        // Order on destroy: report the event, hide all dialogs, cancel the animator, and finally
        // clear the line state through disConnectLive.
        animator?.cancel()
        //主播退出了清理连麦的数值
        normalLine?.disConnectLive()
    }


    /**
     * Hides all five invite dialogs; the loading dialog is not touched here and is closed only
     * through Loading_Hide.
     */
    private fun hideAllDialogs() {
        hideInviteLineDialog()
        hideInviteLineBeginDialog()
        hideInviteLineEndDialog()
        hideInviteLineReceiveDialog()
        hideInviteLineSearchDialog()

        //关闭排麦中弹窗
        linkMicEntrance?.hideMatchDialog()
    }


}
