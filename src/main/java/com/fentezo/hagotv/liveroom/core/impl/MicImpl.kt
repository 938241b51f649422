/*
 * Manages the current user's voice-room mic seat. It keeps the seat list, the user's own mic state
 * and speaker volumes in LiveData for the UI, and issues audio-engine calls and server requests to
 * take, leave, lock, ban and pull seats. init must run first, since it stores topSid, fetches the
 * voice token, subscribes to broadcasts and the message bus, and hooks volume callbacks; clear
 * reverses these. micInfos changes through setMicInfo, sequence-filtered seat broadcasts and the
 * takeMic and leaveMic replies, any of which may also update myMic and the 5-second heartbeat.
 */
package com.fentezo.hagotv.liveroom.core.impl

import android.annotation.SuppressLint
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.util.Log
import com.dorvarex.hamo.livingroom.event.MicSeatMessage
import com.dorvarex.hamo.livingroom.event.UidListMessage
import com.fentezo.hagotv.common.role.BindPhoneUtil
import com.fentezo.hagotv.common.role.RoleUtil
import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.setting.EnvServiceSetting
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.ProtoBeanConverter
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.api.ChannelStateMessage
import com.fentezo.hagotv.liveroom.core.IMic
import com.fentezo.hagotv.liveroom.core.seat.HeartBeatCheckInfo
import com.fentezo.hagotv.liveroom.core.seat.VoiceRoomRepository
import com.fentezo.hagotv.liveroom.voice.VoiceRoomActivity
import com.fentezo.hagotv.liveroom.voice.VoiceRoomManager
import com.fentezo.hagotv.liveroom.widget.VoiceUserCardDialog
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.yy.hiidostatis.defs.obj.Property
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.igame.media.pojo.proto.nano.IgameMedia
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.platform.dialog.CommonBottomDialog
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import com.yy.mobile.framework.platform.dialog.model.ButtonItem
import com.yy.mobile.framework.service.HagoSvcUtils
import com.yy.mobile.framework.service.ProtocolService
import com.yy.yylivesdk4cloud.ThunderAPI
import com.yy.yylivesdk4cloud.ThunderEventHandler.AudioVolumeInfo
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.locator.AxisServiceLocator
import tv.athena.core.sly.registry.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.service.api.MessageResponse
import tv.athena.service.api.ServiceFailResult
import tv.athena.service.api.event.SvcBroadcastEvent
import tv.athena.service.api.event.UnicastEvent
import tv.athena.util.NetworkUtil

/**
 *
 * 上下麦
 * <p/>
 */
class MicImpl : IMic {

    /**
     * Room id used by every request and broadcast filter; it is zero before init and after clear,
     * and takeMic's callback checks for that to drop a late token reply. In myMic, 0 means off
     * mic, 1 open, 2 muted and 3 banned or locked; lastMicSeq stays -1 until the first seat
     * broadcast is accepted.
     */
    private var topSid: Long = 0

    //语音房间token
    private var voiceRoomToken: String? = null

    //允许加入channel时，token尚未取得的标记
    private var canJoinChannel = false

    //心跳任务
    private var heartBeatDisposable: Disposable? = null

    //麦序信息
    private var micInfos = MutableLiveData<Array<IgameLiveinfo.MicInfo>>()

    //麦音量信息
    private var volumeInfos = MutableLiveData<List<AudioVolumeInfo>>()

    //自己麦的状态
    private var myMic = MutableLiveData<Int>()

    //更新麦序用的seq
    private var lastMicSeq: Long = -1

    //心跳检测信息
    private var heartBeatInfo = MutableLiveData<HeartBeatCheckInfo>()

    /**
     * topSid must be stored before fetchVoiceRoomToken, which reads the field rather than a
     * parameter.
     */
    override fun init(topSid: Long) {
        this.topSid = topSid

        //拉取voiceRoomToken, sid
        fetchVoiceRoomToken()

        //注册语音房间广播 sid
        registerMicBroadcast(topSid)

        //注册消息订阅
        SlyRegistry.subscribe(this)

        //初始化mic
        myMic.value = 0
        // With lastMicSeq back at -1, processRoomMicEvent accepts the next seat broadcast whatever
        // its sequence number.
        lastMicSeq = -1

        //设置音量返回间隔
        ThunderAPI.sharedInstance().setCaptureVolumeInterval(1000, 0, 0)
        ThunderAPI.sharedInstance().setPlayVolumeInterval(1000, 0, 0)

        //音量变化回调
        VoiceRoomManager.instance.getVoiceAudio()
            .registerVoiceRtcEventListener(object : VoiceAudioImpl.AudioVolumeInfoCalllback {
                override fun onCaptureAudioVolumeInfo(selfAudioVolumeInfo: AudioVolumeInfo) {
                    // Local capture volume replaces volumeInfos with a one-element list holding
                    // only the user's own entry, so observers see it and the remote speaker lists
                    // one after the other rather than merged.
                    val audioVolumeInfos: MutableList<AudioVolumeInfo> =
                        ArrayList()
                    Log.i(
                        "MicImpl",
                        "onCaptureAudioVolumeInfo other size: " + audioVolumeInfos.size
                    )
                    audioVolumeInfos.add(selfAudioVolumeInfo)
                    volumeInfos.value = audioVolumeInfos
                }

                override fun onAudioVolumeInfo(speakers: Array<AudioVolumeInfo?>?) {
                    if (speakers != null) {
                        // Null entries are dropped, and a null speakers array leaves the last
                        // published list in place.
                        volumeInfos.value = speakers.filterNotNull()
                    }
                }
            })
    }

    //getVoiceRoomToken

    @Suppress("" +
            "CAST_NEVER_SUCCEEDS")
    /**
     * The token fetch races the allow-join event, and whichever finishes second joins the channel.
     * If the event came first, allowJoinChannel has set canJoinChannel and this callback joins;
     * otherwise the token is only stored for allowJoinChannel to use.
     */
    @SuppressLint("WrongConstant")
    fun fetchVoiceRoomToken() {
        VoiceRoomRepository.getVoiceRoomToken(topSid, false, object : IDataCallback<Any> {
            override fun onDataLoaded(o: Any) {
                voiceRoomToken = o as String
                KLog.info(
                    "MicImpl",
                    "voiceRoomToken get token success voiceRoomToken: $voiceRoomToken"
                )
                //如果已允许加入，则拉取token成功后尽快加入channel
                if (canJoinChannel) {
                    KLog.info("MicImpl", "voiceRoomToken allow enter and token had inited")
                    val voiceAudio = VoiceRoomManager.instance.getVoiceAudio()
                    voiceAudio.joinChannel(voiceRoomToken!!, AuthManager.getUid(), topSid)
                }
            }

            override fun onDataNotAvailable(errorCode: Int, desc: String) {
                //token获取失败，使用空token
                KLog.info("MicImpl", "voiceRoomToken allow enter but token getFailue")
                // Failure still stores a non-null value, so an allow-join event arriving later
                // joins at once instead of setting canJoinChannel and waiting.
                voiceRoomToken = ""
                //如果已允许加入，则拉取token失败后尽快加入channel
                if (canJoinChannel) {
                    KLog.info(
                        "MicImpl",
                        "voiceRoomToken allow enter but token getFailue canJoinChannel:$canJoinChannel"
                    )
                    val voiceAudio = VoiceRoomManager.instance.getVoiceAudio()
                    voiceAudio.joinChannel(voiceRoomToken!!, AuthManager.getUid(), topSid)
                }
            }
        })
    }

    //收到允许进入的事件后，用保存好的token加入音频房间
    @Suppress("" +
            "CAST_NEVER_SUCCEEDS")
    /**
     * Joins only when the state message reports that the user was not kicked off or banned and the
     * room was not destroyed; if any of those flags is set, the message is ignored here.
     */
    @MessageBinding
    fun allowJoinChannel(event: ChannelStateMessage) {
        if (!event.kickedOff && !event.banned && !event.destroyed) {
            // A null token means fetchVoiceRoomToken has not replied yet, so the join is deferred
            // to its callback through canJoinChannel.
            if (voiceRoomToken == null) {
                KLog.info("MicImpl", "voiceRoomToken allow enter but token not init， need wait")
                //为null，开始异步等待；不为null，直接进
                canJoinChannel = true
            } else {
                KLog.info("MicImpl", "voiceRoomToken allow enter voiceRoomToken：$voiceRoomToken")
                val voiceAudio = VoiceRoomManager.instance.getVoiceAudio()
                voiceAudio.joinChannel(voiceRoomToken!!, AuthManager.getUid(), topSid)
            }
        }
    }

    /**
     * Derives myMic from a full seat list. While the user holds a seat, the heartbeat is restarted
     * and the state is chosen in order: banned (3) beats muted (2), and only otherwise is audio
     * enabled with state 1.
     */
    override fun setMicInfo(micInfo: Array<IgameLiveinfo.MicInfo>) {
        micInfos.value = micInfo
        //看下自己是否在麦上
        if (isAtMic(AuthManager.getUid())) {
            startMicHeartBeat()
            if (isBanMic(AuthManager.getUid())) {
                myMic.value = 3
            } else if (isMute()) {
                myMic.value = 2
            } else {
                KLog.debug("MicImpl", "setMicInfo enable audio")
                VoiceRoomManager.instance.getVoiceAudio().enableAudio()
                myMic.value = 1
            }
        } else {
            // Off mic, audio is disabled only on the transition into state 0, so repeated lists do
            // not call disableAudio again; a null value, meaning never set, counts as a
            // transition.
            val value = myMic.value
            if (value == null || value != 0) {
                KLog.info("MicImpl", "setMicInfo disable audio")
                myMic.value = 0
                VoiceRoomManager.instance.getVoiceAudio().disableAudio()
            }
        }
    }

    override fun observeMyMic(owner: LifecycleOwner, observer: Observer<Int>) {
        myMic.observe(owner, observer)
    }

    override fun observeMicInfos(owner: LifecycleOwner, observer: Observer<Array<IgameLiveinfo.MicInfo>>) {
        micInfos.observe(owner, observer)
    }

    override fun observeMicVolumInfos(owner: LifecycleOwner, observer: Observer<List<AudioVolumeInfo>>) {
        volumeInfos.observe(owner, observer)
    }

    /**
     * 点击mic
     */
    override fun clickMic(context: Context, micInfo: IgameLiveinfo.MicInfo) {
        // An offline click stops here with a toast; otherwise RoleUtil decides whether the clicker
        // gets the audience or the admin behaviour for this room.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showToastRes(R.string.network_error)
            return
        }
        if (RoleUtil.isAudience(topSid)) {
            onAudienceClickMic(context, micInfo)
        } else {
            onAdminClickMic(context, micInfo)
        }
    }

    override fun replyPullMic(isAccept: Boolean) {
        VoiceRoomRepository.pullUserVoiceRoomMicReply(
            topSid,
            isAccept,
            object : IDataCallback<Any> {
                override fun onDataLoaded(o: Any) {
                    val result = o as IgameMedia.Link
                    // Only a Link with kind 0 leads to takeMic, passing -1 as micNum. takeMic's
                    // seat loop then matches only a seat whose micNum is -1, so otherwise micInfos
                    // and myMic are left to later broadcasts or setMicInfo.
                    if (result.kind == 0) takeMic(-1)
                }

                // A failed reply is ignored, with no toast or log.
                override fun onDataNotAvailable(errorCode: Int, desc: String) {}
            }
        )
    }

    override fun muteMic() {
        VoiceRoomManager.instance.getVoiceAudio().disableAudio()
        // Only the local audio and state change; no request here tells the server about the mute.
        myMic.value = 2
    }

    override fun unMuteMic() {
        VoiceRoomManager.instance.getVoiceAudio().enableAudio()
        myMic.value = 1
    }

    /**
     * admin点击mic
     *
     * @param context
     * @param micInfo
     */
    @Suppress("" +
            "CAST_NEVER_SUCCEEDS")
    fun onAdminClickMic(context: Context, micInfo: IgameLiveinfo.MicInfo) {
        KLog.info(
            "MicImpl",
            "adminClickMic:" + micInfo.micNum.toString() + " status:" + micInfo.status + " uid:" + micInfo.user?.uid
        )
        // micState 1 marks an occupied seat, the same test isAtMic uses. On a free seat, status 0
        // opens a menu and status 2 (locked) offers unlock. On an occupied seat, status 1 or 3
        // opens either the user's own leave dialog or the occupant's user card. Other combinations
        // do nothing.
        if (micInfo.micState != 1) when (micInfo.status) {
            0 -> {
                //弹出管理框,再看下自己是否在麦上
                val atMic = isAtMic(AuthManager.getUid())
                KLog.info("MicImpl", "空座位，弹出管理框 isAtMic:$atMic")
                val bottomDialogBuilder = CommonBottomDialog.Builder(context)
                if (!atMic) {
                    bottomDialogBuilder.item(
                        ButtonItem(context.getString(R.string.audio_owner_takemic),
                            object : ButtonItem.OnClickListener {
                                override fun onClick() {
                                    //两种情况都直接上麦
                                    if (micInfo.user != null && RoleUtil.hasRole(micInfo.user.uid, topSid)) {
                                        takeMic(micInfo.micNum)
                                    } else {
                                        takeMic(micInfo.micNum)
                                    }
                                }
                            })
                    )
                }
                bottomDialogBuilder.item(
                    ButtonItem(context.getString(R.string.audio_owner_lockmic),
                        object : ButtonItem.OnClickListener {
                            override fun onClick() {
                                lockOrUnlockVoiceRoomMic(micInfo.micNum, 1)
                            }
                        })
                )
                    .build().show()
            }
            2 -> //弹出提示框：取消锁麦？
                ConfirmDialog.Builder()
                    .title(context.resources!!.getString(R.string.audio_owner_unlockmic))
                    .confirmText(context.resources!!.getString(R.string.ok))
                    .confirmListener(object : ConfirmDialog.Builder.ConfirmListener() {
                        override fun onConfirm() {
                            // Type 2 requests the unlock, matching type 1 for lock above.
                            lockOrUnlockVoiceRoomMic(micInfo.micNum, 2)
                        }
                    })
                    .build().show(context)
            else -> {
            }
        } else when (micInfo.status) {
            1, 3 -> {
                val uid = AuthManager.getUid()
                if (micInfo.user != null && uid == micInfo.user.uid) {
                    KLog.info("MicImpl", "点击自己的麦")
                    showLeaveMicDialog(context)
                } else {
                    VoiceUserCardDialog.create((micInfo.user.uid), topSid, 0)
                        .showInManager(((context) as FragmentActivity).supportFragmentManager)
                }
            }
            else -> {
            }
        }
    }

    /**
     * 听众点击Mic
     *
     * @param context
     * @param micInfo
     */
    @Suppress("" +
            "CAST_NEVER_SUCCEEDS")
    private fun onAudienceClickMic(context: Context, micInfo: IgameLiveinfo.MicInfo) {
        KLog.info("MicImpl", "audienceClickMic:" + micInfo.toString())
        // Audience rules: an empty seat is taken only if the user holds no seat yet, and a locked
        // seat just toasts. An occupied seat shows the user card unless it is the user's own,
        // which offers leaving.
        if (micInfo.micState != 1) when (micInfo.status) {
            0 -> {
                if (isAtMic(AuthManager.getUid())) {
                    ToastUtil.showToastRes(R.string.audio_room_already_at_mic)
                    return
                }
                takeMic(micInfo.micNum)
            }
            2 -> ToastUtil.showToastRes(R.string.audio_owner_lockmic_tips)
            else -> {
            }
        } else when (micInfo.status) {
            1, 3 -> {
                val uid = AuthManager.getUid()
                if (micInfo == null || micInfo.user == null || uid != micInfo.user.uid) {
                    VoiceUserCardDialog.create(micInfo.user.uid, topSid, 0)
                        .showInManager(((context) as FragmentActivity).supportFragmentManager)
                    return
                }
                KLog.info("MicImpl", "点击自己的麦")
                showLeaveMicDialog(context)
            }
            else -> {
            }
        }
    }

    /**
     * Confirming calls leaveMic, and dismissing the dialog sends nothing.
     */
    private fun showLeaveMicDialog(context: Context) { //弹出下麦确认框
        ConfirmDialog.Builder()
            .title(context.resources!!.getString(R.string.audio_owner_leavemic))
            .confirmText(context.resources!!.getString(R.string.ok))
            .confirmListener(object : ConfirmDialog.Builder.ConfirmListener() {
                override fun onConfirm() {
                    leaveMic()
                }
            })
            .build().show(context)
    }

    /**
     * The context comes from the top activity and can be null, in which case the invite is only
     * logged and dropped.
     */
    private fun showPullUpDialog(context: Context?) {
        if (context == null) {
            KLog.info("MicImpl", "showPullUpDialog context null")
            return
        }
        ConfirmDialog.Builder()
            .title(context.resources!!.getString(R.string.audio_invited))
            .confirmText(context.resources!!.getString(R.string.ok))
            .confirmListener(object : ConfirmDialog.Builder.ConfirmListener() {
                override fun onConfirm() {
                    replyPullMic(true)
                }
            })
            .build().show(context)
    }

    /**
     * A user counts as seated only when listed in micInfos on a seat whose micState is 1; a
     * missing user or no list yet gives false.
     */
    override fun isAtMic(uid: Long): Boolean {
        val micInfo = findMicInfoByUid(uid)
        return micInfo != null && micInfo.micState == 1
    }

    /**
     * Banned means the user's seat has status 3, whatever its micState.
     */
    override fun isBanMic(uid: Long): Boolean {
        val micInfo = findMicInfoByUid(uid)
        return micInfo != null && micInfo.status == 3
    }

    /**
     * Muted is purely local state: myMic is 2 while the user is seated. Off mic this is always
     * false.
     */
    override fun isMute(): Boolean {
        if (isAtMic(AuthManager.getUid())) {
            val value = myMic.value
            if (value != null && value == 2) { //静音
                return true
            }
        }
        return false
    }

    /**
     * Linear scan that returns the first seat whose user uid matches. Entries without a user are
     * skipped, and a null list gives null.
     */
    private fun findMicInfoByUid(uid: Long): IgameLiveinfo.MicInfo? {
        val value = micInfos.value ?: return null
        for (micInfo in value) {
            val user = micInfo?.user
            if (user != null && user.uid == uid) {
                return micInfo
            }
        }
        return null
    }

    /**
     * 判断两组数据是否有变化
     */
    private fun isMicChanged(micInfo: IgameLiveinfo.MicInfo, mic: IgameMedia.Segment): Boolean { //麦上状态变化
        // Returns true on the first difference among micState vs channels, status vs rate, and
        // occupant uid vs catalog.version. When all are equal it compares this room's avatar
        // frames, but only a non-null old frame that differs counts. A change from no frame to a
        // frame is therefore reported as unchanged.
        if (micInfo.micState != mic.channels) return true
        //麦的使用状态变化
        return if (micInfo.status != mic.rate) true else
        //uid是否变化
            if (micInfo.user?.uid != mic.catalog.version) true else {
                //头像框变化
                val oldAvatarFrame = ProtoBeanConverter.toUserInfo(micInfo.user)
                    .getAvatarFrameInChannel(topSid)
                val newAvatarFrame = ProtoBeanConverter.toUserInfo(ProtoBeanConverter.toLiveinfoUser(mic.catalog))
                    .getAvatarFrameInChannel(topSid)
                oldAvatarFrame != null && oldAvatarFrame != newAvatarFrame
            }
    }

    @Suppress("" +
            "CAST_NEVER_SUCCEEDS")
    /**
     * Pairs broadcast entries with stored seats by index, so the i-th Segment updates the i-th
     * MicInfo. This assumes the broadcast lists seats in the same order and no more of them than
     * micInfos holds; otherwise the index throws and processRoomMicEvent's catch logs it. With no
     * list yet, the broadcast is ignored.
     */
    private fun updateMicStatus(mics: Array<IgameMedia.Segment>, seq: Int) {
        val value = micInfos.value
        if (value != null) {
            var allchanged = false
            val length = mics.size
            var i = 0
            while (i < length) {
                val mic = mics[i]
                val micInfo = value[i]
                val needupdate = isMicChanged(micInfo, mic)
                //麦的开关
                if (needupdate) {
                    allchanged = true
                    KLog.debug(
                        "MicImpl",
                        """
     updateMicStatus old${micInfo.micNum.toString()} useStatus:${micInfo.status} uid:${micInfo.user?.uid}
     """.trimIndent()
                    )
                    KLog.debug(
                        "MicImpl",
                        """
     updateMicStatus new${mic.kind} useStatus:${mic.rate} uid:${mic?.catalog?.version}
     """.trimIndent()
                    )
                    // updateMyMic runs before the seat is overwritten because it compares the old
                    // status with the new values. It fires when the user either left or arrived on
                    // this seat.
                    if (micInfo.user?.uid == AuthManager.getUid() || mic.catalog.version == AuthManager.getUid()
                    ) { //自己麦的变化
                        updateMyMic(micInfo, mic)
                    }

                    //更新麦的信息
                    micInfo.user = ProtoBeanConverter.toLiveinfoUser(mic.catalog)
                    micInfo.status = mic.rate
                    micInfo.micState = mic.channels
                }

                i++
            }

            //当整组麦信息有变化时，统一setValue，刷新ui
            if (allchanged) {
                // The array itself is unchanged, so it is set again to make LiveData notify
                // observers once for the whole batch.
                micInfos.setValue(micInfos.value)
            }
        }
    }

    /**
     * Decides the user's own audio from the seat's old status and the new Segment. Old status 1
     * with new channels 0 disables audio, stops the heartbeat and sets 0. Old 1 with channels 1
     * and rate 2 or 3 disables audio and sets 3 but keeps the heartbeat. Old 0, 2 or 3 with new
     * rate 1 enables audio, starts the heartbeat and sets 1.
     */
    private fun updateMyMic(micInfo: IgameLiveinfo.MicInfo, mic: IgameMedia.Segment) {
        KLog.debug("MicImpl", "updateMyMic")
        when (micInfo.status) {
            0, 2, 3 -> {
                KLog.info("MicImpl", "之前是被禁或锁")
                //之前是被禁或锁
                when (mic.rate) {
                    1 ->                     //开麦了，-------开自己的麦-----
                    {
                        KLog.info("MicImpl", "更新的状态麦已开-->开自己的麦")
                        VoiceRoomManager.instance.getVoiceAudio().enableAudio()
                        startMicHeartBeat()
                        myMic.value = 1
                    }
                    0, 2 -> {
                        val value = myMic.value
                        // State is reset to 0 only when it is not 0 already, so disableAudio is
                        // not repeated; the heartbeat is not stopped on this path.
                        if (value == null || value != 0) {
                            VoiceRoomManager.instance.getVoiceAudio().disableAudio()
                            myMic.value = 0
                        }
                    }
                    else -> {
                    }
                }
            }
            1 -> { //正常麦
                KLog.info("MicImpl", "用户正常使用麦")
                //开闭麦
                if (mic.channels != 1) {
                    KLog.info("MicImpl", "更新的状态麦已关-->关自己的麦")
                    //麦关了
                    VoiceRoomManager.instance.getVoiceAudio().disableAudio()
                    stopMicHeartBeat()
                    myMic.value = 0
                } else when (mic.rate) {
                    3, 2 ->                     //麦已锁，或者禁麦
                    {
                        KLog.info("MicImpl", "被锁住或者禁麦了->关自己的麦")
                        VoiceRoomManager.instance.getVoiceAudio().disableAudio()
                        myMic.value = 3
                    }
                    else -> KLog.info("MicImpl", "updateMic old status idle")
                }
            }
            else -> {
                KLog.info("MicImpl", "updateMyMic unexpected status")
            }
        }
    }

    /**
     * 上麦
     */
    override fun takeMic(micNum: Int) {
        // Works in two steps: a token fetch with the flag true, then a publish of type 1 for
        // micNum using that token. topSid is read when each callback runs, so a clear between the
        // steps (topSid 0) stops the token reply before publishing.
        KLog.info("MicImpl", "上麦")
        VoiceRoomRepository.getVoiceRoomToken(
            topSid,
            true,
            object : IDataCallback<Any> {
                @Suppress("" +
                        "CAST_NEVER_SUCCEEDS")
                override fun onDataLoaded(o: Any) {
                    val result = o as String
                    KLog.info("MicImpl", "takeMic token:$result , mTopSid=$topSid")
                    if (topSid <= 0) {
                        return
                    }
                    VoiceRoomRepository.publishVoiceRoomMic(
                        topSid,
                        result,
                        1,
                        micNum,
                        object : IDataCallback<Any> {
                            override fun onDataLoaded(o: Any) {
                                val publishResult = o as IgameMedia.Cue
                                KLog.info(
                                    "MicImpl",
                                    """publishOrLeaveVoiceRoomMic onDataLoaded micNum:${publishResult.kind} status:${publishResult.width}"""
                                )
                                val channel = VoiceRoomManager.instance.channel
                                val roomType: Int = channel?.roomInfo?.typeInfo?.type ?: -1
                                //hiido 上麦的时间
                                val sdf = SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss",
                                    Locale.ENGLISH
                                )
                                // Stored in the companion so that leaveMic can report the take and
                                // leave times together.
                                mTakeTheMic = sdf.format(Date())
                                HiidoUtils.sendEvent("12004", "0005", topSid.toString(), roomType.toString())
                                // The heartbeat and audio start as soon as the publish succeeds,
                                // even if no stored seat matches micNum below.
                                startMicHeartBeat()
                                VoiceRoomManager.instance.getVoiceAudio().enableAudio()
                                val value = micInfos.value
                                if (value != null) {
                                    for (i in value.indices) {
                                        val micInfo = value[i]
                                        if (micInfo.micNum == micNum) {
                                            // The Cue's width and height become status and
                                            // micState, the same mapping leaveMic uses.
                                            micInfo.status = publishResult.width
                                            micInfo.micState = publishResult.height
                                            val loginUserInfo =
                                                AxisServiceLocator.getService(IPersonalCenter::class.java)!!
                                                    .getCurrentLoginUserInfo()
                                            if (loginUserInfo != null) {
                                                // The current user's profile fills the seat, so
                                                // observers see them without waiting for a
                                                // broadcast; a null profile leaves the old user in
                                                // place.
                                                micInfo.user =
                                                    ProtoBeanConverter.toLiveinfoUser(loginUserInfo)
                                            }
                                            micInfos.setValue(value)
                                            // myMic takes the returned status directly; for
                                            // example, width 1 gives the open state.
                                            myMic.value = publishResult.width
                                            return
                                        }
                                    }
                                }
                            }

                            override fun onDataNotAvailable(errorCode: Int, desc: String) {
                                KLog.info(
                                    "MicImpl",
                                    "publishOrLeaveVoiceRoomMic onDataNotAvailable $errorCode"
                                )
                                // Codes 2 to 8 map to fixed toasts, code 6 shows nothing, and any
                                // other code shows the server's description.
                                when (errorCode) {
                                    2 -> ToastUtil.showToastRes(R.string.audio_invited_full)
                                    3 -> ToastUtil.showToastRes(R.string.audio_room_user_illegal)
                                    4 -> ToastUtil.showToastRes(R.string.audio_room_already_at_mic)
                                    5 -> ToastUtil.showToastRes(R.string.audio_more_setting_mic1_tips)
                                    6 -> {
                                    }
                                    7 -> ToastUtil.showToastRes(R.string.audio_room_mic_fail)
                                    8 -> ToastUtil.showToastRes(R.string.audio_beblocked)
                                    else -> ToastUtil.showToast(desc)
                                }
                            }
                        })
                }

                override fun onDataNotAvailable(errorCode: Int, desc: String) {
                    KLog.info("MicImpl", "getVoiceRoomToken onDataNotAvailable $errorCode")
                    // Code 11 starts phone binding; every other token failure is only logged, with
                    // no toast.
                    if (errorCode == 11) {
                        //  需要绑定手机
                        KLog.info("MicImpl", "getVoiceRoomToken onDataNotAvailable need bindPhone")
                        BindPhoneUtil.initBindPhone()
                    }
                }
            }
        )
    }

    /**
     * 下麦
     */
    override fun leaveMic() {
        // Publishes type 2 with an empty token and seat -1. On success, audio is disabled and the
        // user's seat, found by uid, takes the Cue's status and micState; the heartbeat stops only
        // when such a seat is found.
        KLog.info("MicImpl", "leaveMic ")
        VoiceRoomRepository.publishVoiceRoomMic(
            topSid,
            "",
            2,
            -1,
            object : IDataCallback<Any> {
                override fun onDataLoaded(o: Any) {
                    val result = o as IgameMedia.Cue
                    KLog.info("MicImpl", "leaveMic onDataLoaded $result")
                    val channel = VoiceRoomManager.instance.channel
                    val roomType: Int = channel?.roomInfo?.typeInfo?.type ?: -1
                    //关闭麦克风的时间
                    val df = SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.ENGLISH
                    )
                    val leaveTime = df.format(Date())

                    KLog.info("MicImpl", "mTakeTheMic = " + mTakeTheMic + ", mLeaveTheMicTime = " + leaveTime)
                    // Sends the take time recorded by the last successful takeMic together with
                    // this leave time.
                    HiidoUtils.sendEvent("12004", "0010", topSid.toString(), roomType.toString(), mTakeTheMic, leaveTime)
                    VoiceRoomManager.instance.getVoiceAudio().disableAudio()
                    val value = micInfos.value
                    if (value != null) {
                        for (micInfo in value) {
                            if (micInfo.user?.uid == AuthManager.getUid()) {
                                micInfo.status = result.width
                                micInfo.micState = result.height
                                micInfos.setValue(value)
                                myMic.value = result.width
                                stopMicHeartBeat()
                                return
                            }
                        }
                    }
                }

                override fun onDataNotAvailable(errorCode: Int, desc: String) {
                    KLog.info("MicImpl", "leaveMic onDataNotAvailable $errorCode")
                    ToastUtil.showToast(desc)
                }
            }
        )
    }


    /**
     * 上锁
     */
    override fun lockOrUnlockVoiceRoomMic(micNum: Int, type: Int) {
        // Type 1 locks and type 2 unlocks, as the admin dialog uses them. The statistic is sent as
        // soon as the request is dispatched, before and regardless of its outcome.
        KLog.info("MicImpl", "unLockMic：$micNum")
        VoiceRoomRepository.lockVoiceRoomMic(
            topSid,
            micNum,
            type,
            LockMicCallback(type)
        )
        reportMicStatistic("0008")
    }

    /**
     * 禁麦
     */
    override fun banOrUnbanVoiceRoomMic(uid: Long, type: Int) {
        // Unlike locking, banning sends no statistic.
        KLog.info("MicImpl", "banOrUnbanVoiceRoomMic：$uid type:$type")
        VoiceRoomRepository.banVoiceRoomMic(
            topSid,
            uid,
            type,
            BanMicCallback(uid, type)
        )
    }

    override fun observeHartBeanCheckInfo(
        owner: LifecycleOwner,
        observer: Observer<HeartBeatCheckInfo?>
    ) {
        heartBeatInfo.observe(owner, observer)
    }

    /**
     * 开始发送麦时长心跳
     */
    @SuppressLint("CheckResult")
    private fun startMicHeartBeat() { //先停止之前的心跳，然后开始计时器任务
        // Stopping first keeps at most one interval running. Observable.interval emits first after
        // 5 seconds and then every 5 seconds, and each tick sends one heartbeat. Failures are
        // published to heartBeatInfo for observers, and stream errors go to ErrorLogConsumer.
        KLog.info("MicImpl", "sendMicHeartBeat")
        stopMicHeartBeat()
        heartBeatDisposable = io.reactivex.Observable.interval(5L, TimeUnit.SECONDS).subscribe(Consumer<Long> {
            VoiceRoomRepository.sendRoomMicHeartBeat(topSid, object : ProtocolService.CallBack<IgameMedia.VoiceRoomMicHeartBeatResp> {

                override fun get(): IgameMedia.VoiceRoomMicHeartBeatResp {
                    return IgameMedia.VoiceRoomMicHeartBeatResp()
                }

                override fun onMessageSuccess(response: MessageResponse<IgameMedia.VoiceRoomMicHeartBeatResp>) {
                    KLog.info(
                        "MicImpl",
                        "sendRoomMicHeartBeat ok " + response.message
                    )
                }

                override fun onMessageFail(
                    errorCode: ServiceFailResult,
                    ex: Exception?
                ) {
                    KLog.info(
                        "MicImpl",
                        "sendRoomMicHeartBeat onError [errorCode : " + errorCode.resultCode + " - " + errorCode.description + "]" + ex
                    )
                    val info =
                        HeartBeatCheckInfo()
                    info.resCode = errorCode.resultCode
                    info.msg = ex?.message
                    heartBeatInfo.setValue(info)
                }
            })
        }, ErrorLogConsumer
        )
    }

    /**
     * 停止发送麦时长心跳
     */
    private fun stopMicHeartBeat() {
        KLog.info("MicImpl", "stopMicHeartBeat")
        // The disposable is kept after disposal; disposing an already disposed subscription again
        // has no further effect.
        if (heartBeatDisposable != null) {
            heartBeatDisposable!!.dispose()
        }
    }

    /**
     * 拉人入麦
     */
    override fun pushOrPullUserVoiceRoomMic(sid: Long, uid: Long, type: Int) {
        // Targets the given sid rather than topSid, and PullMicCallback treats type 1 as an
        // invite. The statistic is sent at dispatch, whatever the result.
        KLog.info("MicImpl", "pushOrPullUserVoiceRoomMic：uid=$uid sid:$sid type:$type")
        VoiceRoomRepository.pushOrPullUserVoiceRoomMic(
            sid,
            uid,
            type,
            PullMicCallback(type)
        )
        reportMicStatistic("0006")
    }

    /**
     * 房间内日志上报
     */
    private fun reportMicStatistic(s: String) {
        // Room id goes to key1 and room type to key2. When roomInfo or a nested field is null,
        // Kotlin's toString on null sends the text null.
        val property = Property()
        val roomInfo = VoiceRoomManager.instance.channel.roomInfo
        property.putString(
            "key1",
            roomInfo?.baseInfo?.id.toString()
        )
        val roomInfo1 = VoiceRoomManager.instance.channel.roomInfo
        property.putString(
            "key2",
            roomInfo1?.typeInfo?.type.toString()
        )
        HiidoUtils.sendEvent("12004", s, property)
    }

    override fun clear() {
        KLog.info("MicImpl", "clear")
        // Order matters here. Listeners and the channel are released first; the seat check then
        // reads micInfos before it is replaced, and leaveMic captures topSid before it is zeroed.
        // leaveMic's callback later reads the new empty LiveData, so it disables audio and reports
        // but finds no seat to update.
        unregisterMicBroadcast(topSid)
        SlyRegistry.unsubscribe(this)
        VoiceRoomManager.instance.getVoiceAudio().leaveChannel()
        VoiceRoomManager.instance.getVoiceAudio().unRegisterVoiceRtcEventListener()
        stopMicHeartBeat()
        lastMicSeq = -1
        voiceRoomToken = null
        canJoinChannel = false
        if (isAtMic(AuthManager.getUid())) {
            KLog.info("MicImpl", "在麦上 主动下麦")
            leaveMic()
        }
        topSid = 0
        // New LiveData objects leave every observer registered on the old ones without further
        // updates; volumeInfos is not replaced.
        micInfos = MutableLiveData<Array<IgameLiveinfo.MicInfo>>()
        myMic = MutableLiveData<Int>()
        heartBeatInfo = MutableLiveData<HeartBeatCheckInfo>()
    }

    /**
     * 广播处理
     */
    @MessageBinding
    fun onRoomMicEvent(event: SvcBroadcastEvent) {
        // Every broadcast on the subscribed groups arrives here, and processRoomMicEvent keeps
        // only the seat-status one.
        processRoomMicEvent(event.funcName, event.message)
    }

    /**
     * 被拉麦 / 被移麦
     */
    @MessageBinding
    fun onPullMicEvent(event: UnicastEvent) { //被拉麦　/ 被移麦　都是一个协议
        // Invite and removal arrive as the same unicast and are told apart by Rank.position: 1
        // offers the pull-up dialog on the top activity, and 2 toasts the removal. The uid check
        // ignores unicasts for other users, and a parse failure is only logged.
        if ("pullUserVoiceRoomMicUnicast".equals(event.funcName, ignoreCase = true) && AuthManager.getUid() == event.uid) {
            try {
                val rank = IgameMedia.Rank.parseFrom(event.message)
                if (rank != null) {
                    if (rank.position == 1) {
                        //弹出提示框：邀请你上麦～
                        showPullUpDialog(BasicConfig.getInstance().getTopActivity())
                    } else if (rank.position == 2) {
                        //toast：你被移麦了～
                        ToastUtil.showToast(BasicConfig.getInstance().getAppContext()
                            .getString(R.string.audio_beremoved_tip))
                    }
                }
            } catch (e: Exception) {
                KLog.info("MicImpl", "onPullMicEvent error parsing")
            }
        }
    }

    /**
     * 注册麦状态广播
     */
    private fun registerMicBroadcast(topSid: Long) {
        // Subscribes group ids 0 and topSid under the other-message group type;
        // unregisterMicBroadcast sends the same pair.
        KLog.info("MicImpl", "registerMicBroadcast id:$topSid")
        val arrayList = ArrayList<Long>()
        arrayList.add(0L)
        arrayList.add(topSid)
        HagoSvcUtils.subscribeBroadcastList(
            EnvServiceSetting.getOtherMsgGroupType(),
            arrayList
        )
    }

    private fun unregisterMicBroadcast(topSid: Long) {
        KLog.info("MicImpl", "unRegisterMicBroadcast id:$topSid")
        val arrayList = ArrayList<Long>()
        arrayList.add(0L)
        arrayList.add(topSid)
        HagoSvcUtils.unSubscribeBroadcastList(
            EnvServiceSetting.getOtherMsgGroupType(),
            arrayList
        )
    }

    private fun processRoomMicEvent(s: String, bs: ByteArray) {
        // Sequence filter: the first broadcast after init sets lastMicSeq from its total. Later
        // broadcasts older than that are dropped, and equal or newer ones are applied. With
        // lastMicSeq 5, total 4 is dropped, while 5 or 6 is processed and stored.
        if ("voiceRoomMicStatusUpdateBroadcast".equals(s, ignoreCase = true)) {
            try {
                val data = IgameMedia.Playlist.parseFrom(bs)
                KLog.info("MicImpl", "processRoomMicEvent recieve data:$data")
                if (lastMicSeq < 0L) {
                    lastMicSeq = data.total
                }
                if (lastMicSeq > data.total) {
                    KLog.info("MicImpl", "processRoomMicEvent recieve old data")
                    return
                } else {
                    lastMicSeq = data.total
                }
                val allVoiceRoomMicInfos: Array<IgameMedia.Segment> = data.allVoiceRoomMicInfos
                updateMicStatus(allVoiceRoomMicInfos, data.sort)
            } catch (e: Exception) {
                KLog.info("MicImpl", "processRoomMicEvent error parsing messeage")
            }
        }
    }

    /**
     * 全员禁音/解除全员禁音
     * @param event
     */
    @MessageBinding
    fun onChatPermissionEvent(event: MicSeatMessage?) {
        if (event == null) {
            return
        }

        // Acts only when the user is seated in this room and the message mutes. leaveMic is then
        // called once for each occurrence of the user's uid in the list.
        if (isAtMic(AuthManager.getUid())
            && event.roomId == topSid
            && event.muted
        ) {
            KLog.info("MicImpl", "onChatPermissionEvent")
            // 全员禁音，主动下麦
            val uids = event.uids
            if (uids != null) {
                for (uid in uids) {
                    if (uid == AuthManager.getUid()) leaveMic()
                }
            }
        }
    }

    /**
     * 被管理员剔除房间
     * @param message
     */
    @MessageBinding
    fun kickOffByAdmins(message: UidListMessage?) {
        if (message == null) {
            return
        }

        // Only a kick list for this room counts. For each match the user sees a toast, and the top
        // activity is finished only if it is a VoiceRoomActivity, so any other screen in front
        // stays open.
        if (message.roomId == topSid) {
            KLog.info("MicImpl", "kickOffByAdmins")
            val uidList = message.uidList
            if (uidList != null) {
                for (uid in uidList) {
                    if (uid == AuthManager.getUid()) {
                        ToastUtil.showToastRes(R.string.kick_bekick_by_admins)
                        // 房间页关闭当前页面
                        val instance = BasicConfig.getInstance()
                        var context: Context? = instance.getTopActivity()
                        if (context != null && context is VoiceRoomActivity) {
                            context.finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by all MicImpl instances; it holds a single space until takeMic first succeeds.
     */
    companion object {
        //上麦的时间
        private var mTakeTheMic: String = " "
    }
}
