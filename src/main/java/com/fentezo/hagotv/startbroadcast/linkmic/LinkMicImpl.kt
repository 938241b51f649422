/*
 * Tracks the broadcaster's link-mic state in memory: the anchor-to-anchor stage as LiveData, the
 * connection type, the audience stage and two lining flags. init must store the room sid before
 * any anchor stage change is accepted. Anchor calls go through changeLiveInterConnectStage, which
 * fills in the current user's room info and publishes the new stage. Audience calls update the
 * stored audience stage and send it on the Sly bus, and clear resets everything to the
 * disconnected, NORMAL state.
 */
package com.fentezo.hagotv.startbroadcast.linkmic

import android.arch.lifecycle.MutableLiveData

import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.startbroadcast.component.LiveConnectType
import com.fentezo.hagotv.startbroadcast.component.LiveInterConnectStage
import com.fentezo.hagotv.startbroadcast.linkmic.audience.bean.AudienceInterConncetStage
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect

import tv.athena.core.axis.Axis
import tv.athena.core.sly.Sly
import tv.athena.klog.api.KLog

class LinkMicImpl : ILinkMic {
    private val stageData = MutableLiveData<LiveInterConnectStage>()

    override fun getStageData(): MutableLiveData<LiveInterConnectStage> {
        return stageData
    }

    private var liveConnectType = LiveConnectType.NORMAL
    /**
     * Starts disconnected with null info; the audience connect and disconnect calls replace it
     * with the caller's object.
     */
    private var audienceInterConnectStage = AudienceInterConncetStage(AUDIENCE_LIVE_INTER_CONNECT_STAGE_DISCONNECT, null)

    override fun getLiveConnectType(): LiveConnectType {
        return liveConnectType
    }

    override fun getAudienceInterConnectStage(): AudienceInterConncetStage {
        return audienceInterConnectStage
    }

    override fun isLineing(): Boolean {
        return lining
    }

    override fun isAudienceLining(): Boolean {
        return audienceLining
    }

    private var lining = false
    private var audienceLining = false
    /**
     * -1 means init has not run; changeLiveInterConnectStage does nothing while sid is negative,
     * but a sid of 0 is accepted.
     */
    private var sid = -1L
    override fun init(data: IComponentApiData) {
        this.sid = data.sid
        KLog.info("LinkMicImpl", " setSid($sid) ")
    }

    override fun clear() {
        // With the value null, the next stage change skips the duplicate check.
        stageData.value = null
        liveConnectType = LiveConnectType.NORMAL
        lining = false
        audienceLining = false
        audienceInterConnectStage = AudienceInterConncetStage(AUDIENCE_LIVE_INTER_CONNECT_STAGE_DISCONNECT, null)
    }

    /**
     * Publishes toStage only if its stage constant differs from the current one. Example:
     * inviteLive then pkConnect both ask for stage 2, so the second call changes no LiveData, yet
     * liveConnectType still becomes PK_LINE and lining stays true.
     */
    private fun changeLiveInterConnectStage(toStage: LiveInterConnectStage) {
        if (stageData.value != null) {
            if (toStage.LIVE_INTER_CONNECT_STAGE == stageData.value!!.LIVE_INTER_CONNECT_STAGE) {
                KLog.info("LinkMicImpl", "noNeed changeLiveInterConnectStage")
                return
            }
        }
        if (sid < 0L) {
            KLog.info("LinkMicImpl", "changeLiveInterConnectStage mSid == 0 cannot change")
            return
        }
        val info = IgameLiveInterconnect.RoomInfo2()
        // The !! throws if Axis has no IPersonalCenter service.
        val iPersonalCenter = Axis.getService(IPersonalCenter::class.java)!!
        val currentUserInfo = iPersonalCenter.currentLoginUserInfo
        // createdAt carries the sid; without a logged-in user, only createdAt is set.
        info.createdAt = sid
        if (currentUserInfo != null) {
            info.ownerId = currentUserInfo.uid
            info.title = currentUserInfo.avatarUrl
            info.notice = currentUserInfo.nickName
        }
        toStage.ownerConnectInfo = info
        // setValue must run on the main thread and notifies active observers right away.
        stageData.value = toStage
    }

    override fun disConnectLive() {
        KLog.info("LinkMicImpl", "disConnectLive")
        liveConnectType = LiveConnectType.NORMAL
        // Keeps the other side's info from the current stage, or null if none was published; a
        // repeat disconnect is dropped by the stage check, but lining is still cleared.
        changeLiveInterConnectStage(LiveInterConnectStage(LIVE_INTER_CONNECT_STAGE_DISCONNECT, stageData.value?.otherConnectInfo))
        lining = false
    }

    override fun inviteLive(otherInfo: IgameLiveInterconnect.RoomInfo2) {
        KLog.info("LinkMicImpl", "inviteLive")
        liveConnectType = LiveConnectType.NORMAL
        changeLiveInterConnectStage(LiveInterConnectStage(LIVE_INTER_CONNECT_STAGE_INTER_CONNECTED, otherInfo))
        // lining is set after the stage is published, so a stageData observer that calls
        // isLineing() during that dispatch still sees the old value.
        lining = true
    }

    override fun pkConnect(otherInfo: IgameLiveInterconnect.RoomInfo2) {
        KLog.info("LinkMicImpl", "pkConnect")
        liveConnectType = LiveConnectType.PK_LINE
        changeLiveInterConnectStage(LiveInterConnectStage(LIVE_INTER_CONNECT_STAGE_INTER_CONNECTED, otherInfo))
        lining = true
    }

    /**
     * Unlike the anchor path, this checks neither sid nor repeats; it changes the caller's object
     * and keeps that same reference.
     */
    override fun connectAudienceLine(audienceInterConncetStage: AudienceInterConncetStage) {
        val iPersonalCenter = Axis.getService(IPersonalCenter::class.java)!!
        val currentUserInfo = iPersonalCenter.currentLoginUserInfo
        val info = IgameLiveInterconnect.RoomInfo2()
        info.createdAt = sid
        if (currentUserInfo != null) {
            info.ownerId = currentUserInfo.uid
            info.title = currentUserInfo.avatarUrl
            info.notice = currentUserInfo.nickName
        }
        audienceInterConncetStage.ownerConnectInfo = info
        audienceInterConncetStage.mAudienceInterConncetStage = AUDIENCE_LIVE_INTER_CONNECT_STAGE_CONNECTED
        audienceInterConnectStage = audienceInterConncetStage
        liveConnectType = LiveConnectType.AUDIENCE_LINE
        // Sends the stage object itself on the Sly bus, already marked connected.
        Sly.SlyRegistry.send(audienceInterConncetStage)
        audienceLining = true
        KLog.info("LinkMicImpl", "connectAudienceLine $audienceInterConncetStage")
    }

    override fun disConnectAudienceLine(audienceInterConncetStage: AudienceInterConncetStage) {
        val iPersonalCenter = Axis.getService(IPersonalCenter::class.java)!!
        val currentUserInfo = iPersonalCenter.currentLoginUserInfo
        val info = IgameLiveInterconnect.RoomInfo2()
        info.createdAt = sid
        if (currentUserInfo != null) {
            info.ownerId = currentUserInfo.uid
            info.title = currentUserInfo.avatarUrl
            info.notice = currentUserInfo.nickName
        }
        // Marks the caller's object disconnected and sends it; its ownerConnectInfo is not changed
        // here.
        audienceInterConncetStage.mAudienceInterConncetStage = AUDIENCE_LIVE_INTER_CONNECT_STAGE_DISCONNECT
        audienceInterConnectStage = audienceInterConncetStage
        liveConnectType = LiveConnectType.NORMAL
        Sly.SlyRegistry.send(audienceInterConncetStage)
        audienceLining = false
        KLog.info("LinkMicImpl", "disConnectAudienceLine $audienceInterConncetStage")
    }

    companion object {
        /**
         * Anchor stages and audience stages have separate constants that share the values 1 for
         * disconnected and 2 for connected.
         */
        private const val LIVE_INTER_CONNECT_STAGE_DISCONNECT = 1
        private const val LIVE_INTER_CONNECT_STAGE_INTER_CONNECTED = 2
        private const val AUDIENCE_LIVE_INTER_CONNECT_STAGE_DISCONNECT = 1
        private const val AUDIENCE_LIVE_INTER_CONNECT_STAGE_CONNECTED = 2
    }
}
