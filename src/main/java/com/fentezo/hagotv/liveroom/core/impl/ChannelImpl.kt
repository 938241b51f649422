/*
 * Keeps a live room's channel membership tied to the signed-in user. init passes the current uid,
 * sid and owner uid to the base class, stores that uid as loginUid and registers with SlyRegistry
 * so that logout and login events reach this object; clear leaves the channel and then
 * unregisters. joinChannelWithCallback fetches live info by uid, and LiveInfoCallback hands the
 * result to the caller. buildRoomParams maps that LiveInfo to RoomParams. After a login the
 * channel is joined again under the new uid.
 */
package com.fentezo.hagotv.liveroom.core.impl

import com.google.protobuf.nano.MessageNano
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.framework.model.IgameService
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.mobile.framework.service.ProtocolService
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.auth.api.event.LogoutEvent
import tv.athena.auth.api.event.LoginSuccessEvent
import tv.athena.core.sly.registry.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.service.api.ServiceFailResult
import tv.athena.service.api.ServiceResponse

class ChannelImpl : AbstractChannelImpl<IgameLiveinfo.LiveInfo>() {

    private var loginUid: Long = 0

    override fun init(data: IComponentApiData) {
        // The same uid is stored in loginUid on the next line, so a later logout leaves under the
        // identity used to join.
        super.initChannel(AuthManager.currentUid(), data.sid, data.ownerUid)
        loginUid = AuthManager.currentUid()
        // Registration is what delivers LogoutEvent and LoginSuccessEvent to the @MessageBinding
        // methods; clear must unregister to stop them.
        SlyRegistry.register(this)
    }

    override fun clear() {
        onDestroy()
        SlyRegistry.unregister(this)
    }

    protected override fun buildRoomParams(roomInfo: IgameLiveinfo.LiveInfo): RoomParams? {
        val roomParams = RoomParams()
        // topId defaults to the current uid and is replaced by topSid only when roomInfo is
        // present.
        roomParams.topId = AuthManager.currentUid()
        val room: IgameLiveinfo.IGameRoomInfo? = roomInfo.roomInfo
        if (room != null) {
            roomParams.topId = room.topSid
            // A mode of 0 selects 10002; any other mode selects 1852.
            roomParams.channelId = if (room.mode == 0) 10002 else 1852
        }
        val cInfo: IgameLiveinfo.IGameChannelInfo? = roomInfo.channelInfo
        if (cInfo != null) {
            roomParams.channelName = cInfo.title
            roomParams.sid = cInfo.sid
        }
        val owner: IgameLiveinfo.IGameOwnerInfo? = roomInfo.ownerInfo
        if (owner != null) {
            roomParams.streamerId = owner.uid
            roomParams.streamerNickName = owner.nickName
        }
        // Absent sub-infos leave their fields at RoomParams defaults, and this path never returns
        // null.
        return roomParams
    }

    override fun joinChannelWithCallback(sid: Long, uid: Long, callBack: (msg: IgameLiveinfo.LiveInfo) -> Unit) {
        // The callback runs later, from LiveInfoCallback, and not at all on failure.
        IgameService.getUserLiveInfo(uid, LiveInfoCallback(callBack))
    }

    override fun onDestroy() {
        KLog.info(TAG, "onDestroy")
        leaveChannel(AuthManager.currentUid(), topSid)
    }

    override fun resetData() {
        KLog.info(TAG, "resetData")
        onDestroy()
    }

    // 退出登录
    @MessageBinding
    fun logout(p: LogoutEvent?) {
        if (p != null) {
            // loginUid is used rather than AuthManager.currentUid(), because it is the uid the
            // channel was joined with.
            leaveChannel(loginUid, topSid)
        }
    }

    // 登录成功
    @MessageBinding
    fun loginSuccess(p: LoginSuccessEvent?) {
        KLog.info(TAG, "loginSuccess")
        if (p != null) {
            unsubscribeRevenueBroadcast(p.uid)
        }
    }

    fun unsubscribeRevenueBroadcast(uid: Long) {
        // A uid of zero or less is ignored and the channel state is left untouched.
        if (uid > 0) {
            KLog.info(TAG, "onLoginSuccess loginUid = %d" + uid)
            // A channel joined before login (uid 0) is left before joining again with the real uid
            if (loginUid == 0L) {
                leaveChannel(loginUid, topSid)
            }
            loginUid = uid
            // The channel is joined again on the same topSid under the new uid, with null for the
            // remaining arguments.
            joinChannelAgain(loginUid, topSid, null, null)
        }
    }

    class LiveInfoCallback(private val callBack: (msg: IgameLiveinfo.LiveInfo) -> Unit) : ProtocolService.CallBack<IgameLiveinfo.LiveInfoResp> {

        override fun get(): IgameLiveinfo.LiveInfoResp {
            return newMessage()
        }

        override fun onMessageSuccess(resp: ServiceResponse<IgameLiveinfo.LiveInfoResp>) {
            KLog.info(TAG, "queryLiveStreamerInfo success %s", resp.message())
            // Only code 0 counts as success, and a null liveInfo is dropped; in both cases the
            // caller's callback is not called.
            if (resp.message().code == 0) {
                val result = resp.message().liveInfo
                result?.let(callBack)
            }
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            // Failures are only logged, and the caller is never notified.
            AppLog.log(TAG, "queryLiveStreamerInfo code %d error %s", errorCode.resultCode(), ex)
        }

        fun newMessage(): IgameLiveinfo.LiveInfoResp {
            return IgameLiveinfo.LiveInfoResp()
        }
    }

    companion object {
        private var TAG: String = "ChannelImpl"
    }

}
