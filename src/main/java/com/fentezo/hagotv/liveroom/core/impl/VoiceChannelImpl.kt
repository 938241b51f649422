/*
 * Manages a voice-room channel on top of AbstractChannelImpl: initChannel subscribes to two
 * broadcast groups and registers with Sly, and leaveChannel undoes both. Joining fetches room info
 * by top sid and hands it to the caller unless the room carries a punishment reason, in which case
 * a banned dialog is shown instead. Broadcast handlers re-fetch room info after reconnecting, push
 * lock-status changes into roomInfoLiveData, patch cached user role views from manage notices, and
 * remember who the current user last sent a gift to. The banned dialog and its countdown timer are
 * created separately but hold each other through shared Ref.ObjectRef holders.
 */
package com.fentezo.hagotv.liveroom.core.impl

import android.os.CountDownTimer
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.role.JoinChannelCalculate
import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.event.NetWorkChangeEvent
import com.fentezo.hagotv.framework.model.IgameService
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.core.seat.VoiceRoomRepository
import com.fentezo.hagotv.liveroom.voice.VoiceRoomActivity
import com.fentezo.hagotv.liveroom.voice.VoiceRoomManager
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.bean.RoleView
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.yy.igame.audit.pojo.proto.nano.IgameAudit
import com.yy.igame.channel.protocol.yyp.bean.nano.Channel
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.VoiceRoomInfo
import com.yy.igame.user.bean.proto.nano.User
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import com.yy.mobile.framework.service.HagoSvcUtils
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.internal.Ref
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.core.sly.Sly
import tv.athena.klog.api.KLog
import tv.athena.revenue.api.event.GiftBroadcastEvent
import tv.athena.service.api.event.SvcBroadcastEvent
import tv.athena.util.pref.CommonPref

class VoiceChannelImpl : AbstractChannelImpl<VoiceRoomInfo>() {
    companion object {
        private var TAG2 = "AbsChannelImpl"
    }

    override fun init(data: IComponentApiData) {
        TODO("not implemented")
    }

    override fun clear() {
        TODO("not implemented")
    }

    /**
     * The second group is keyed by topId * 2, and leaveChannel must unsubscribe with the same
     * keys; it reads them from VoiceRoomManager.currentTopSid, so that value has to equal the
     * topId passed here.
     */
    override fun initChannel(myUid: Long, topId: Long, streamerUid: Long) {
        super.initChannel(myUid, topId, streamerUid)
        VoiceRoomRepository.instance.queryManagerUserInfo(topId, streamerUid)
        HagoSvcUtils.subscribeBroadcast(2147483676L, topId)
        HagoSvcUtils.subscribeBroadcast(2147483654L, topId * 2)
        Sly.subscribe(this)
    }

    override fun leaveChannel(mUid: Long, topSid: Long) {
        // The exit is reported only while still in the channel, and this check runs before
        // super.leaveChannel.
        if (isInChannel()) {
            IgameService.entranceVoiceRoom(AuthManager.getUid(), this.topSid, false)
        }
        super.leaveChannel(mUid, topSid)
        HagoSvcUtils.unSubscribeBroadcast(2147483676L, VoiceRoomManager.instance.currentTopSid)
        HagoSvcUtils.unSubscribeBroadcast(2147483654L, VoiceRoomManager.instance.currentTopSid * 2)
        Sly.unSubscribe(this)
    }

    /**
     * The result is never null. topId starts as the current user's uid and is replaced by the
     * owner's uid when an owner is present. For example, with no owner and no channelInfo, topId
     * is the caller's own uid and sid keeps its RoomParams default.
     */
    protected override fun buildRoomParams(roomInfo: VoiceRoomInfo): RoomParams? {
        val info = RoomParams()
        info.topId = AuthManager.getUid()
        info.channelId = 1860
        val owner = roomInfo.owner
        owner?.let { info.topId = it.uid }
        val channelInfo = roomInfo.channelInfo
        channelInfo?.let {
            info.channelName = it.title
            info.sid = it.sid
        }
        val host = roomInfo.host
        host?.let {
            info.streamerId = it.uid
            info.streamerNickName = it.nickName
        }

        return info
    }

    override fun onJoinSuccess(myUid: Long, topSid: Long, ownerUid: Long) {
        IgameService.entranceVoiceRoom(AuthManager.getUid(), topSid, true)
        // The flag passed after topSid is 1 when the current user owns the room and 0 otherwise;
        // for example, ownerUid 42 with own uid 42 gives 1.
        JoinChannelCalculate.startStatic(ownerUid, topSid, AuthManager.getUid(), if (ownerUid == AuthManager.getUid()) 1 else 0, 2)
    }


    /**
     * callBack runs only when room info loads and carries no punishment reason. When the load
     * fails, the code only logs and never calls callBack.
     */
    override fun joinChannelWithCallback(topSid: Long, streamId: Long, callBack: (VoiceRoomInfo) -> Unit) {
        VoiceRoomRepository.instance.requestVoiceRoomInfoBySid(topSid, object : IDataCallback<VoiceRoomInfo> {
            override fun onDataLoaded(result: VoiceRoomInfo) {
                KLog.d(TAG2, "queryRoomlInfo  onDataLoaded")
                handleRoomInfo(result)
            }

            override fun onDataNotAvailable(errCode: Int, desc: String) {
                KLog.d(TAG2, "queryRoomlInfo  onDataNotAvailable$errCode")
            }

            private fun handleRoomInfo(result: VoiceRoomInfo) {
                // This is true only when both punishInfo and its reason are non-null; a room
                // without punishInfo goes straight to callBack.
                if (result.punishInfo?.reason != null) {
                    KLog.i(TAG2, "惩罚退出${result.punishInfo?.reason}")
                    subscribeChannelBroadcast()
                } else {
                    callBack.invoke(result)
                }
            }

        })
    }

    /**
     * 封禁相关
     */
    class BannedConfirmListener : ConfirmDialog.Builder.ConfirmListener() {
        /**
         * The room activity is finished only if it is on top, but navigation to the message center
         * happens in every case.
         */
        override fun onConfirm() {
            if (BasicConfig.getInstance().topActivity is VoiceRoomActivity) {
                // 关闭直播间
                (BasicConfig.getInstance().topActivity as VoiceRoomActivity).finish()
            }
            ARouter.getInstance().build("/PCenter/msgCenter").navigation()
        }
    }

    class BannedCancelListener : ConfirmDialog.Builder.CancelListener() {
        override fun onCancel() {
            if (BasicConfig.getInstance().topActivity is VoiceRoomActivity) {
                // 关闭直播间
                (BasicConfig.getInstance().topActivity as VoiceRoomActivity).finish()
            }
        }
    }

    /**
     * Cancels the shared countdown before finishing, so onFinish will not try to close the room a
     * second time. If the top activity is not VoiceRoomActivity, pressing the button does nothing.
     */
    class BannedCloseListener(private val timerRef: Ref.ObjectRef<CountDownTimer?>) : ConfirmDialog.Builder.ConfirmListener() {
        override fun onConfirm() {
            if (BasicConfig.getInstance().topActivity is VoiceRoomActivity) {
                timerRef.element?.cancel()
                // 关闭直播间
                (BasicConfig.getInstance().topActivity as VoiceRoomActivity).finish()
            }
        }
    }

    /**
     * Relabels the dialog's confirm button each tick with the whole seconds left and closes the
     * room when time runs out.
     */
    class BannedCountDownTimer(private val dialogRef: Ref.ObjectRef<ConfirmDialog?>,
                               private val timerRef: Ref.ObjectRef<CountDownTimer?>,
                               millisInFuture: Long, countDownInterval: Long) :
            CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // dialogRef must be filled before start(); subscribeChannelBroadcast builds the dialog
            // before it creates the timer.
            if (dialogRef.element!!.isShowing) {
                // Integer division drops the remainder, so 4999 ms left shows as "(4)".
                dialogRef.element!!.tvConfirm.text = "${BasicConfig.getInstance().appContext.getString(R.string.start_broadcast_close)}(${millisUntilFinished / 1000})"
            }
        }

        override fun onFinish() {
            if (BasicConfig.getInstance().topActivity is VoiceRoomActivity) {
                timerRef.element?.cancel()
                // 关闭直播间
                (BasicConfig.getInstance().topActivity as VoiceRoomActivity).finish()
            }
        }
    }

    /**
     * Chooses the dialog by whether the current user is the streamer. The streamer gets a
     * two-button dialog: go to the message center or cancel, and both close the room. Everyone
     * else gets a single close button and a 5-second countdown that closes the room automatically.
     */
    fun subscribeChannelBroadcast() {
        // 对话框与倒计时通过 Ref 共享引用
        val bannedDialog = Ref.ObjectRef<ConfirmDialog?>()
        val countDownTimer = Ref.ObjectRef<CountDownTimer?>()
        if (streamerUid == AuthManager.getUid()) {
            bannedDialog.element = ConfirmDialog.Builder()
                    .content(BasicConfig.getInstance().appContext.getString(R.string.audio_room_banned_owner))
                    .cancelText(BasicConfig.getInstance().appContext.getString(R.string.start_broadcast_cancel))
                    .confirmText(BasicConfig.getInstance().appContext.getString(R.string.start_broadcast_go_now))
                    .confirmListener(BannedConfirmListener())
                    .cancelListener(BannedCancelListener())
                    .showFullScreen(false)
                    .canceledOnTouchOutside(false)
                    .build()
        } else {
            bannedDialog.element = ConfirmDialog.Builder()
                    .content(BasicConfig.getInstance().appContext.getString(R.string.audio_room_banned))
                    .hideCancel(true)
                    .confirmText(BasicConfig.getInstance().appContext.getString(R.string.start_broadcast_close))
                    .confirmListener(BannedCloseListener(countDownTimer))
                    .showFullScreen(false)
                    .canceledOnTouchOutside(false)
                    .build()

            // The timer is handed the Ref that will hold it, so it can cancel itself in onFinish;
            // the close listener got the same Ref earlier, while it was still empty.
            countDownTimer.element = BannedCountDownTimer(bannedDialog, countDownTimer, 5000, 1000)
            countDownTimer.element?.start()
        }
        // With no top activity the dialog is not shown, but a viewer's countdown has already
        // started and keeps running.
        BasicConfig.getInstance().topActivity?.let {
            bannedDialog.element?.show(it)
        }
    }

    @MessageBinding
    fun onNetworkChange(event: NetWorkChangeEvent) {
        // Fires only on a transition out of NO_CONNECT; moves between two connected states are
        // ignored.
        if (event.newState != NetWorkChangeEvent.NetWorkState.NO_CONNECT
                && event.oldState == NetWorkChangeEvent.NetWorkState.NO_CONNECT) {
            KLog.d(TAG2, "onNetworkChange reconnect")
            // Room info is re-fetched with the manager's current top sid and streamer id, and the
            // result goes to onRoomInfoLoaded, unless the room is punished.
            joinChannelWithCallback(VoiceRoomManager.instance.getTopSid()
                    , VoiceRoomManager.instance.getCurrentStreamerId()) {
                onRoomInfoLoaded(it)
            }
        }
    }

    @MessageBinding
    fun onVoiceChannelLockEvent(event: SvcBroadcastEvent) {
        // All three must match: the broadcast group, the lock function name and the channel server
        // name.
        if (event.groupType == 2147483676L
                && IgameService.EDIT_VOICE_ROOM_LOCK == event.functionName && IgameService.IGAME_CHANNEL == event.serverName) {
            KLog.i(TAG2, "onVoiceChannelLockEvent ")
            // lockStatus is changed in place on the current value, and the same object is then
            // reassigned so that LiveData observers are notified.
            roomInfoLiveData.value?.channelInfo?.lockStatus = Channel.ChannelLockNotice.parseFrom(event.data).lockStatus
            roomInfoLiveData.value = roomInfoLiveData.value
        }
    }


    @MessageBinding
    fun registerUnicast(event: SvcBroadcastEvent) {
        KLog.i(TAG2, "functionName: ${event.functionName} - serverName: ${event.serverName}")

        try {
            // A punishment notice is recognised by function name alone, whatever the server, and
            // it shows the banned dialog.
            if (event.functionName == "roomPunishNotice") {
                IgameAudit.RoomPunishNotice.parseFrom(event.data)
                KLog.i(TAG2, "\$punishNotice")
                subscribeChannelBroadcast()
            } else if ("igameChannel" == event.serverName) {
                if ("channelManageNotice" == event.functionName) {
                    val push: User.ChannelManageNotice? = User.ChannelManageNotice.parseFrom(event.data)
                    if (null == push) {
                        return
                    }
                    val iPersonalCenter = Axis.getService(IPersonalCenter::class.java)
                    if (null == iPersonalCenter) {
                        KLog.e(TAG2, "VoiceChannelImpl registerUnicast with null personalCenter!")
                        return
                    }
                    // Only roleType 3 is handled, and it is recorded as roleId 5 in the cached
                    // role views. return@uidLoop ends the work for the current uid and moves on to
                    // the next one.
                    push.uids.forEach uidLoop@{ uid: Long ->
                        val info: UserInfo? = iPersonalCenter?.getUserInfoFromCache(uid, topSid)
                        if (null != info && 3 == push.roleType) {
                            if (push.add) {//增加当前频道的角色
                                // Existing views are copied into list until one for push.sid is
                                // found. For example, views [sid A] with push.sid B become [A, new
                                // B with role 5].
                                val list = mutableListOf<RoleView>()
                                info.roleViews.forEach { roleView ->
                                    list.add(roleView)
                                    if (roleView.sid == push.sid) {
                                        roleView.roleId = 5
                                        iPersonalCenter?.putCache(info.uid, info)
                                        return@uidLoop
                                    }
                                }
                                // No view matched push.sid, so a new one is appended, and the
                                // user's array is replaced by the copied list before the cache is
                                // updated.
                                RoleView().apply {
                                    roleId = 5
                                    sid = push.sid
                                    roleIcon = ""
                                    list.add(this)
                                    info.roleViews = list.toTypedArray()
                                    iPersonalCenter?.putCache(info.uid, info)
                                }
                            } else {//仅删除当前频道的当前角色
                                // Only the first view for push.sid is reset to roleId 0; it stays
                                // in the array rather than being removed.
                                info.roleViews.forEach { roleView ->
                                    if (roleView.sid == push.sid) {
                                        roleView.roleId = 0
                                        iPersonalCenter?.putCache(info.uid, info)
                                        return@uidLoop
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: InvalidProtocolBufferNanoException) {
            e.printStackTrace()
        }
    }

    @MessageBinding
    fun giftBroadcastInfo(event: GiftBroadcastEvent) {
        val giftBroInfo = event.info
        // The uid is stored only for gifts the current user sent, and never when that uid is 0.
        // Later gifts overwrite the stored receiver.
        if (giftBroInfo.senderuid == AuthManager.getUid() && giftBroInfo.senderuid != 0L) {
            CommonPref.getInstance()?.putLong("VOICE_RECEIVER_UID", giftBroInfo.recveruid)//收到礼物发送给谁了
        }
    }
}
