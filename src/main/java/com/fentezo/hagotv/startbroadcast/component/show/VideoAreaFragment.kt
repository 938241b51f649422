/*
 * Drives the broadcaster's camera video area. On creation it keeps the screen on, looks up the
 * link-mic, PK, live SDK and video-area APIs through ComponentApiLocator, leaves any current room,
 * and observes LiveData from the activity-scoped LiveBroadcastViewModel and the link-mic stage. A
 * successful start-live response supplies the token and session id passed to startLive. Stage
 * changes switch the video area mode, stream subscriptions and transcoding tasks, and show or hide
 * the other anchor's label and the close button. Background and network-loss events delivered
 * through Sly start a 30-second countdown that ends the live when it finishes, and the shared
 * countdownStarted, networkAvailable and appForeground flags decide when onResume or a restored
 * network may cancel it.
 */
package com.fentezo.hagotv.startbroadcast.component.show

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import com.dorvarex.hamo.audiovideocommon.AudioVideoManager
import com.fentezo.hagotv.common.component.api.IVideoArea
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.manager.ComponentManager
import com.fentezo.hagotv.common.component.ui.VideoAreaComponent
import com.fentezo.hagotv.common.livesdkconponent.ILiveSdkApi
import com.fentezo.hagotv.framework.event.FlagEvent
import com.fentezo.hagotv.framework.event.NetWorkChangeEvent
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.framework.util.UserInfoConvertUtil
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.startbroadcast.bean.StartYyLiveRespWrapper
import com.fentezo.hagotv.startbroadcast.component.FilterComponent
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel
import com.fentezo.hagotv.startbroadcast.component.LiveInterConnectStage
import com.fentezo.hagotv.startbroadcast.linkmic.ILinkMic
import com.fentezo.hagotv.startbroadcast.linkmic.normal.api.INormalLine
import com.fentezo.hagotv.startbroadcast.linkmic.pk.api.IPKLine
import com.fentezo.hagotv.startbroadcast.widget.LinkMicAnchorLabel
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import com.yy.mobile.framework.utils.ScreenUtils
import tv.athena.annotation.MessageBinding
import tv.athena.core.sly.Sly
import tv.athena.klog.api.KLog

/**
 * 推流界面
 */
class VideoAreaFragment : BaseFragment() {

    /**
     * Obtained with ViewModelProviders.of(activity), so it is shared with the hosting activity and
     * anything else scoped to it.
     */
    private var viewModel: LiveBroadcastViewModel? = null

    private var closeButton: ImageView? = null

    /**
     * 关注主播组件
     */
    private var linkMicAnchorLabel: LinkMicAnchorLabel? = null

    /**
     * Set from a successful start-live response and cleared again in onDestroyView.
     */
    private var token: String? = null

    private var sessionId: String? = null

    private var filterComponent: FilterComponent? = null

    /**
     * Created lazily by the first startCountdown and reused afterwards; whether it is running is
     * tracked separately in countdownStarted.
     */
    private var countDownTimer: CountDownTimer? = null

    private var normalLine: INormalLine? = null
    private var pkLine: IPKLine? = null
    private var linkMic: ILinkMic? = null
    private var liveSdkApi: ILiveSdkApi? = null
    private var videoArea: IVideoArea? = null

    /**
     * Keeps startCountdown from restarting a running timer; every cancel resets it to false.
     */
    private var countdownStarted = false

    private val tag = "VideoAreaFragment"
    private val componentContainer = ComponentManager()
    /**
     * Updated by the Sly event handlers; networkAvailable is read in onResume and when the
     * countdown finishes, and appForeground decides whether a restored network may cancel the
     * countdown.
     */
    private var networkAvailable = true
    private var appForeground = true

    /**
     * The given bundle, which may be null, is attached unchanged as the fragment arguments.
     */
    companion object Factory {
        fun newInstance(bundle: Bundle?) =
            VideoAreaFragment().apply { arguments = bundle }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KLog.info(tag, "onCreate $this")
        // Pairs with the unsubscribe in onDestroyView, so foreground and network events reach this
        // fragment only between the two.
        Sly.subscribe(this)
        // The window flag, the view model scope and FilterComponent in initialize all need the
        // attached activity.
        val activity = activity!!

        // 页面刚创建时，常亮
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        viewModel = ViewModelProviders.of(activity).get(LiveBroadcastViewModel::class.java)
        normalLine = ComponentApiLocator.getApi(INormalLine::class.java)
        pkLine = ComponentApiLocator.getApi(IPKLine::class.java)
        linkMic = ComponentApiLocator.getApi(ILinkMic::class.java)
        liveSdkApi = ComponentApiLocator.getApi(ILiveSdkApi::class.java)
        videoArea = ComponentApiLocator.getApi(IVideoArea::class.java)

        // 离开房间
        liveSdkApi?.leaveRoom()

        initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.broadcast_activity_camera_video, container, false)

        //关闭按钮
        closeButton = view.findViewById(R.id.iv_line_close)
        // The dialog text depends on whether a PK bean exists with currentStatus 1; confirming
        // only asks the normal line's invite connection to close the inter-connect and changes no
        // view itself.
        closeButton!!.setOnClickListener {
            val builder = ConfirmDialog.Builder()

            // PK状态
            if (pkLine?.getPKBean() != null && pkLine?.getPKBean()?.currentStatus == 1) {
                builder.content(getString(R.string.pk_duankai_pandingrenshu))

            } else {
                // 连麦状态
                builder.content(getString(R.string.stream_line_end))
            }

            builder.cancelText(getString(R.string.cancel))
                .confirmText(getString(R.string.confirm))
                .confirmListener(object : ConfirmDialog.Builder.ConfirmListener() {
                    override fun onConfirm() {
                        AppLog.log(tag, "点击关闭连麦")

                        normalLine?.inviteLineConnecting?.reqCloseLiveInterConnect()
                    }
                })
                .build().show(this)
        }

        //关注主播的Label
        linkMicAnchorLabel = view.findViewById(R.id.link_mic_anchor_label)
        // observeFollow ties the label's follow-state updates to this fragment's lifecycle.
        linkMicAnchorLabel!!.observeFollow(this)
        linkMicAnchorLabel!!.setFrom(2)

        return view
    }

    /**
     * Attaches the VideoAreaComponent into camera_video_containter, then sets mode 257, the same
     * value a stage-1 disconnect restores.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // 初始化
        componentContainer.addComponent(VideoAreaComponent(R.id.camera_video_containter)).show(this)

        // 设置显示模式
        videoArea?.setMode(257)
    }

    /**
     * The countdown is cancelled here only while the network is up, so one started by a lost
     * connection keeps running after the user returns; the false arguments undo the stream stops
     * made by startCountdown.
     */
    override fun onResume() {
        super.onResume()
        KLog.info(tag, "onResume $this")
        //因为进入后台30秒后销毁房间，如果在30秒内返回需要取消倒计时
        if (networkAvailable) {
            countDownTimer?.cancel()
            countdownStarted = false
        }
        AudioVideoManager.Instance.stopLocalVideoStream(false)
        AudioVideoManager.Instance.stopLocalAudioStream(false)
    }

    override fun onPause() {
        super.onPause()
        KLog.info(tag, "onPause $this")
    }

    /**
     * Clears the session credentials, leaves the room, stops any countdown and unsubscribes from
     * Sly, so no event handler or timer acts after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        KLog.info(tag, "onDestroyView $this")
        token = null
        sessionId = null
        liveSdkApi?.leaveRoom()

        countDownTimer?.cancel()
        countdownStarted = false

        Sly.unSubscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        KLog.info(tag, "onDestroy $this")
    }

    /**
     * FilterComponent follows this fragment's lifecycle, and the three observers are bound to the
     * fragment as owner, so LiveData drops them when it is destroyed.
     */
    private fun initialize() {
        filterComponent = FilterComponent(activity!!, this)

        lifecycle.addObserver(filterComponent!!)

        // 观察开播
        observeStartYyLiveResponse()

        //观察切换摄像头变化
        observeSwitchCamera()

        // 观察跨房PK
        observeInterConnectStage()
    }

    /**
     * 观察跨房 PK
     */
    private fun observeInterConnectStage() {
        // Null stage values are skipped; any other value goes to handleLiveInterConnectStage.
        linkMic?.getStageData()?.observe(this, Observer<LiveInterConnectStage> {
            if (it == null) {
                return@Observer
            }

            handleLiveInterConnectStage(it)
        })
    }

    /**
     *  处理跨房 PK
     */
    private fun handleLiveInterConnectStage(stage: LiveInterConnectStage) {
        // Only stages 1 and 2 act; other values are just logged. Stage 2 sets mode 513, subscribes
        // to the other anchor by createdAt and ownerId, starts the double transcoding task and
        // shows the label, and a later stage 1 reverses that with removeSubscribe, a hidden label,
        // mode 257 and the single transcoding task.
        val stg = stage.LIVE_INTER_CONNECT_STAGE
        AppLog.log(tag, "handleLiveInterConnectStage stage = $stg")

        // 断开连麦
        if (stg == 1) {
            KLog.info(tag, "handleLiveInterConnectStage disconnect ${stage.otherConnectInfo}")
            val info = stage.otherConnectInfo
            // If otherConnectInfo is null, both ids become the string "null" through toString on a
            // nullable value.
            liveSdkApi?.removeSubscribe(info?.createdAt.toString() ,info?.ownerId.toString())
            updateOtherConnectView(null)
            videoArea?.setMode(257)
            liveSdkApi?.singleTranscodingTask(stage.ownerConnectInfo!!, stage.otherConnectInfo)
        }

        // 连麦中
        if (stg == 2) {
            // Stage 2 expects both the other and the owner connect info to be present.
            val otherConnectInfo = stage.otherConnectInfo!!
            AppLog.log(tag, "handleLiveInterConnectStage otherConnectInfo $otherConnectInfo")
            val ownerConnectInfo = stage.ownerConnectInfo!!
            AppLog.log(tag, "handleLiveInterConnectStage ownerConnectInfo $ownerConnectInfo")
            videoArea?.setMode(513)
            liveSdkApi?.addSubscribe(otherConnectInfo.createdAt.toString(), otherConnectInfo.ownerId)
            liveSdkApi?.doubleTranscodingTask(ownerConnectInfo, otherConnectInfo)
            updateOtherConnectView(otherConnectInfo)
        }
    }

    /**
     * 观察切换摄像头
     */
    private fun observeSwitchCamera() {
        // If livingController is null, no observer is registered; each non-null switchCamera value
        // is forwarded to the live SDK unchanged.
        viewModel!!.livingController?.switchCamera?.observe(this, Observer<Boolean> {
            if (it == null) {
                return@Observer
            }
            liveSdkApi?.switchCamera(it)
        })
    }

    /**
     * 观察开播
     */
    private fun observeStartYyLiveResponse() {
        // A response is used only when it is non-null with code 0. The token and sid are stored,
        // any current room is left, and startLive gets the token bytes, the sid and the current
        // uid as text; the log masks the token as ***.
        viewModel!!.prepareController.startYyLiveRespone.observe(this,
            Observer<StartYyLiveRespWrapper> { startYyLiveResp: StartYyLiveRespWrapper? ->
                if (startYyLiveResp == null) {
                    KLog.info(tag, "startYyLiveResp is null")
                    return@Observer
                }
                if (startYyLiveResp.code != 0) {
                    KLog.info(
                        tag,
                        "publishLiveRespWrapper code = " + startYyLiveResp.code
                    )
                    return@Observer
                }
                KLog.info(tag, "handleStartYyLiveResponse()")

                token = startYyLiveResp.respon.token
                sessionId = startYyLiveResp.respon.sid.toString()
                val uid = tv.athena.auth.api.AuthManager.getUid()
                liveSdkApi?.leaveRoom()

                AppLog.log(tag, "uid  = $uid ; token  = ${if (token != null) "***" else null} ; sid $sessionId isSurfaceDone = true")
                liveSdkApi?.startLive(token!!.toByteArray(), sessionId.toString(), tv.athena.auth.api.AuthManager.getUid().toString())
            })
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown() {
        // Repeated background or disconnect events return here while a countdown runs, so the 30
        // seconds are not restarted.
        if (countdownStarted) {
            KLog.info(tag, "handleStopBroadcast already start countdown")
            return
        }
        if (countDownTimer == null) {
            // Runs 30 000 ms with 1 000 ms ticks that only log. onFinish picks the timeout reason,
            // or the network reason plus a toast if networkAvailable is false at that moment, then
            // leaves the room, publishes the reason, updates the live state and requests the live
            // end.
            countDownTimer = object : CountDownTimer(30 * 1000.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    KLog.info(tag, "handleStopBroadcast $millisUntilFinished")
                }

                override fun onFinish() {
                    AppLog.log(tag, "handleAppOnBackground CountDown onFinish() ")
                    var closeReason = resources.getString(R.string.stream_end_timeout)
                    if (!networkAvailable) {
                        tv.athena.util.toast.ToastUtil.show(R.string.stream_network, Toast.LENGTH_LONG)
                        closeReason = resources.getString(R.string.stream_end_network)
                    }

                    liveSdkApi?.leaveRoom()
                    var end = viewModel?.liveEndController
                    end?.liveCloseReason?.setValue(closeReason)
                    viewModel?.updateLiveState(4608, 3)
                    viewModel?.liveEndController?.reqEndYyLiveReq()
                }

            }
        }

        // During an inter-connect at stage 2 the timer starts but local streams stay on. Otherwise
        // it starts only when the live state's stage is 2, and then local video and audio are also
        // stopped; in any other state nothing starts and countdownStarted stays false.
        val stage = linkMic?.getStageData()?.value
        if (stage != null && stage.LIVE_INTER_CONNECT_STAGE == 2) {
            AppLog.log(tag, "handleAppOnBackground countDown start 处于连麦阶段，只是开始计时")
            countDownTimer?.start()
            countdownStarted = true
            return
        }

        val liveState = viewModel?.liveState
        AppLog.log(tag, "handleAppOnBackground stage ${liveState?.value?.liveType} -- ${liveState?.value?.liveType}")
        if (liveState?.value?.stage == 2) {
            AppLog.log(tag, "handleAppOnBackground countDown start")
            countDownTimer?.start()
            countdownStarted = true
            AudioVideoManager.Instance.stopLocalVideoStream(true)
            AudioVideoManager.Instance.stopLocalAudioStream(true)
        }
    }

    /**
     * A non-null info shows the close button and label, offset from the start by half the real
     * screen width plus 8 dp, e.g. 1080 px at density 3 gives 540 + 24 = 564 px, then binds the
     * user and queries follow state; null hides both.
     */
    private fun updateOtherConnectView(otherConnectInfo: IgameLiveInterconnect.RoomInfo2?) {
        linkMicAnchorLabel?.also {
            if (otherConnectInfo != null) {
                closeButton!!.visibility = View.VISIBLE
                it.visibility = View.VISIBLE
                //动态设置左边距
                var layoutParams: FrameLayout.LayoutParams =
                    it.layoutParams as FrameLayout.LayoutParams
                layoutParams.marginStart =
                    ScreenUtils.getInstance().realWidthPixels / 2 + ScreenUtils.getInstance()
                        .dip2px(8)
                it.layoutParams = layoutParams

                val userInfo = UserInfoConvertUtil.toUserInfo(otherConnectInfo)
                it.bindUserInfo(userInfo, otherConnectInfo.createdAt, tv.athena.auth.api.AuthManager.getUid())
                //查询关注状态
                it.queryFollow()
            } else {
                closeButton!!.visibility = View.GONE
                it.visibility = View.GONE
            }
        }
    }

    /**
     * 应用进入前台/后台
     */
    @MessageBinding
    fun registerAppForegroundChangeEvent(event: FlagEvent) {
        AppLog.log(tag, "registerAppForegroundChangeEvent ${event.flag}")

        // Going to the background starts the countdown; returning only sets the flag, leaving the
        // cancel to onResume.
        if (!event.flag) {
            startCountdown()
            appForeground = false
        } else {
            appForeground = true
        }
    }

    /**
     *
     * 应用网络状态变化
     */
    @MessageBinding
    fun getNetworkChangeEvent(event: NetWorkChangeEvent) {
        KLog.info(tag, "getNetworkChangeEvent ${event.newState.name}")
        // NO_CONNECT starts the countdown and marks the network down. Any other state marks it up
        // and cancels the countdown, unless the app is in the background, where the cancel waits
        // for onResume.
        event.newState?.let {
            if (it == NetWorkChangeEvent.NetWorkState.NO_CONNECT) {
                startCountdown()
                networkAvailable = false
                return
            }
        }

        networkAvailable = true
        if (!appForeground) {
            KLog.info(tag, "getNetworkChangeEvent 正处于后台，不能取消计时")
            return
        }
        countDownTimer?.cancel()
        countdownStarted = false
        KLog.info(tag, "getNetworkChangeEvent 取消计时")

    }
}
