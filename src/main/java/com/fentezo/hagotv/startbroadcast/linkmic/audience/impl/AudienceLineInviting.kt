/*
 * Sends audience link-mic invitations and cancellations through LinkMicRepository, then turns
 * their callbacks and the server's later unicast reply into state changes. The invited peer is
 * kept in inviteUser: set before an invite request, replaced or cleared by its callback, and read
 * back through getInviteUserInfo. A successful invite sets the manager's audienceLineStatus to 2,
 * while a successful cancel or a reply with urgent false sets it to 100. Unicast replies reach
 * registerUnicast only while the instance is registered, from construction until onDestroy. A
 * reply with urgent true also stages the peer with the manager's connect interface.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.audience.impl

import android.arch.lifecycle.LiveData
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.fentezo.hagotv.startbroadcast.linkmic.audience.api.IAudienceLineInviting
import com.fentezo.hagotv.startbroadcast.linkmic.audience.bean.AudienceInterConncetStage
import com.fentezo.hagotv.startbroadcast.linkmic.audience.line.AudienceLineManager
import com.fentezo.hagotv.startbroadcast.repository.LinkMicRepository
import com.fentezo.hagotv.startbroadcast.util.SingleLiveEvent
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Badge
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Envelope
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2
import com.yy.mobile.framework.config.BasicConfig
import tv.athena.annotation.MessageBinding
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.service.api.event.UnicastEvent
import tv.athena.util.toast.ToastHelper
import java.util.ArrayList

/**
 * 同频会话邀请接口
 *
 */
class AudienceLineInviting(audienceLineImpl: AudienceLineManager) :
    IAudienceLineInviting {

    /**
     * 日志标记
     */
    private val tag: String = AudienceLineInviting::class.java.simpleName


    /**
     * 同频会话邀请结果回调
     */
    private val inviteResult = SingleLiveEvent<Boolean>()

    /**
     * 同频会话客户端接口
     */
    private var audienceLine: AudienceLineManager? = audienceLineImpl

    /**
     * 被邀请用户信息
     */
    private var inviteUser : RoomInfo2 ?= null

    /**
     * Registration is what lets registerUnicast receive pushes; onDestroy is the only place in
     * this class that unregisters.
     */
    init {
        SlyRegistry.register(this)
        inviteUser = null
    }

    /**
     * 清除上一次数据
     */
    override fun resetData() {
        KLog.debug(tag, "resetData()")
        // Only inviteResult is cleared here; inviteUser keeps whatever the last invite or callback
        // left in it.
        this.inviteResult.value = null
    }

    /**
     * 在销毁的时候需要反订阅
     */
    override fun onDestroy() {
        KLog.debug(tag, "onDestroy()")
        SlyRegistry.unregister(this)
    }

    /**
     * 连线邀请
     *
     * @param sid 主播所在房间号
     * @param isCancelInvite 是否取消邀请
     * @param inviteUser 被邀请人的房间信息（RoomInfo2）
     */
    override fun inviteLiveInterConnect(
        sid: Long,
        isCancelInvite: Boolean,
        inviteUser: RoomInfo2
    ) {
        val inviteUid = inviteUser.ownerId
        val inviteCreatedAt = inviteUser.createdAt
        /**
         * 将邀请用户的信息传递出去
         */
        this.inviteUser = inviteUser
        // The room's createdAt is passed as the third argument and 1 as the last, while the
        // UserInfo overload passes sid and 0 in those places; the other literal arguments are the
        // same in all four requests.
        LinkMicRepository.inviteLiveInterConnect(
            sid,
            inviteUid,
            inviteCreatedAt,
            1,
            isCancelInvite,
            2,
            1,
            object : IDataCallback<Any> {
                override fun onDataLoaded(t: Any) {
                    // On success only the shared status changes, and inviteUser stays set so
                    // getInviteUserInfo can report who was invited.
                    audienceLine?.audienceLineStatus?.value = 2
                }

                // Inside this callback the name inviteUser means the method parameter, which
                // shadows the field, so the field has to be cleared through
                // this@AudienceLineInviting.
                override fun onDataNotAvailable(errorCode: Int, desc: String) {
                    // Error code 5 selects the unsupported toast; any other code shows the busy
                    // text formatted with the room's notice.
                    if (errorCode != 5) {
                        ToastUtil.showToast(
                            String.format(
                                BasicConfig.getInstance().appContext.getString(R.string.stream_guest_busy_toast1),
                                inviteUser.notice
                            )
                        )
                    } else {
                        ToastUtil.showToastRes(R.string.stream_guest_unsupported)
                    }
                    /**
                     * 清除邀请用户信息
                     */
                    this@AudienceLineInviting.inviteUser = null
                }
            })

    }

    /**
     * 邀请指定用户连线
     */
    override fun inviteLiveInterConnect(
        userInfo: UserInfo,
        sid: Long,
        isCancelInvite: Boolean
    ) {
        KLog.debug(tag, "inviteLiveInterConnect by userCard")
        // Only ownerId is filled, so until the success callback runs, getInviteUserInfo returns a
        // RoomInfo2 that carries just the uid.
        inviteUser = RoomInfo2().also {
            it.ownerId =userInfo.uid
        }

        // Here sid goes both into the room position and into the createdAt position, and the last
        // argument is 0.
        LinkMicRepository.inviteLiveInterConnect(
            sid,
            userInfo.uid,
            sid,
            1,
            isCancelInvite,
            2,
            0,
            object : IDataCallback<Any> {
                override fun onDataLoaded(t: Any) {
                    // The payload is expected to be a Badge, and its icon replaces the uid-only
                    // placeholder set above.
                    val badge: Badge = t as Badge
                    inviteUser = badge.icon
                    audienceLine?.audienceLineStatus?.value = 2
                }

                override fun onDataNotAvailable(errorCode: Int, desc: String) {
                    KLog.debug(tag, "inviteLiveInterConnect onDataNotAvailable $errorCode : $desc")
                    if (errorCode != 5) {
                        // The string lookup and format sit in a try block, so a failure there is
                        // only logged and the clearing of inviteUser below still runs.
                        try {
                            val invitedBusy =
                                BasicConfig.getInstance().appContext.getString(
                                    R.string.stream_guest_busy_toast1
                                )
                            KLog.debug(tag, "inviteLiveInterConnect $invitedBusy")
                            ToastUtil.showToast(
                                String.format(
                                    invitedBusy,
                                    userInfo.nickName
                                )
                            )
                        } catch (e: Exception) {
                            KLog.error(
                                tag,
                                "inviteLiveInterConnect"
                            )
                        }
                    } else {
                        ToastUtil.showToastRes(R.string.stream_guest_unsupported)
                    }
                    // 清除邀请用户信息
                    inviteUser = null
                    this@AudienceLineInviting.inviteUser = null
                }
            })
    }

    /**
     * 取消邀请指定用户连线
     */
    override fun cancelInviteLiveInterConnect(
        sid: Long,
        isCancelInvite: Boolean,
        inviteUser: RoomInfo2
    ) {
        val inviteUid = inviteUser.ownerId
        val inviteCreatedAt = inviteUser.createdAt
        // Cancel uses the same repository call as invite, and the caller's isCancelInvite is
        // passed through unchanged, so the flag, not this method's name, decides what the server
        // does; inviteUser is not touched.
        LinkMicRepository.inviteLiveInterConnect(
            sid,
            inviteUid,
            inviteCreatedAt,
            1,
            isCancelInvite,
            2,
            1,
            object : IDataCallback<Any> {
                override fun onDataLoaded(t: Any) {
                    KLog.debug(tag, "cancelInviteLiveInterConnect ok")
                    // 100 is the same status set when a unicast reply arrives with urgent false.
                    audienceLine?.audienceLineStatus?.value =
                        100 //取消邀请成功 重置状态
                }

                override fun onDataNotAvailable(errorCode: Int, desc: String) {
                    // On failure only a toast is shown, and the status stays as it was.
                    ToastHelper.showToast(R.string.request_fail) //提示 取消失败
                }
            })
    }

    override fun cancelInviteLiveInterConnect(sid: Long, isCancelInvite: Boolean, uid: Long) {
        // The arguments follow the UserInfo invite: sid in both the room and createdAt positions,
        // and 0 last.
        LinkMicRepository.inviteLiveInterConnect(
            sid,
            uid,
            sid,
            1,
            isCancelInvite,
            2,
            0,
            object : IDataCallback<Any> {
                override fun onDataLoaded(t: Any) {
                    KLog.debug(tag, "cancelInviteLiveInterConnect ok")
                    audienceLine?.audienceLineStatus?.value =
                        100 //取消邀请成功 重置状态
                }

                override fun onDataNotAvailable(errorCode: Int, desc: String) {
                    ToastHelper.showToast(R.string.request_fail) //提示 取消失败
                }
            })
    }

    /**
     * 获取被邀请用户的用户信息
     */
    override fun getInviteUserInfo(): RoomInfo2 ? =
        inviteUser

    /**
     * 获取同频邀请结果
     *
     */
    override fun getInviteLiveInterConnectResult(): LiveData<Boolean> =
        inviteResult

    /**
     * 针对服务器返回的消息进行处理
     */
    @MessageBinding
    fun registerUnicast(event: UnicastEvent) {
        val server = event.serverName
        val functionName = event.functionName
        KLog.debug(tag, "registerUnicast $functionName")
        // Unicasts with any other function name are ignored.
        if ("sameChannelInviteLiveInterConnectResultUnicast" == event.functionName) {
            KLog.debug(
                tag,
                "registerUnicast server" + server + " functionName " + functionName
            )
            handleSameChannelInviteResult(event)
        }
    }

    private fun handleSameChannelInviteResult(event: UnicastEvent) {
        try {
            // Malformed data makes parseFrom throw InvalidProtocolBufferNanoException, which is
            // caught below and only logged, so inviteResult and the status stay unchanged.
            val envelope = Envelope.parseFrom(event.data)
            if (envelope != null) {
                KLog.debug(
                    tag,
                    "handleSameChannelInviteLiveInterConnectResultUnicast iaAccept = " + envelope.urgent
                )
                // The urgent flag is published to observers before the status or connection is
                // acted on.
                this.inviteResult.value = envelope.urgent
                // With urgent false, the else branch sets the status to 100 instead of connecting.
                if (envelope.urgent) {
                    // The single peer from envelope.body is wrapped in a list and staged with 2.
                    // If audienceLine or its connect interface is null, the safe calls make this a
                    // no-op.
                    val peers: ArrayList<RoomInfo2> =
                        ArrayList<RoomInfo2>()
                    peers.add(envelope.body)
                    val stage = AudienceInterConncetStage(
                        2,
                        peers
                    )
                    audienceLine?.getIAudienceLineConnect()?.connectAudienceLine(stage)
                } else audienceLine?.audienceLineStatus?.value = 100
            }
        } catch (e: InvalidProtocolBufferNanoException) {
            KLog.debug(
                tag,
                "handleSameChannelInviteLiveInterConnectResultUnicast parse error" + e.message
            )
        }
    }
}
