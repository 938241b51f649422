/*
 * Carries an audience link-mic stage as a Sly message: a stage code, the linked audience's room
 * infos, and the owner's own room info.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.audience.bean

import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.mobile.framework.utils.DontProguardClass

import tv.athena.core.sly.SlyMessage

@DontProguardClass
class AudienceInterConncetStage(liveState: Int = AUDIENCE_LIVE_DISCONNECT, connectInfos: ArrayList<IgameLiveInterconnect.RoomInfo2>?) : SlyMessage {
    
    companion object {
        
        /**
         * Default stage used when the constructor gets no liveState.
         */
        const val AUDIENCE_LIVE_DISCONNECT = 0x1
        
        const val AUDIENCE_LIVE_CONNECT = 0x2
    }
    
    var audienceConnectInfos: ArrayList<IgameLiveInterconnect.RoomInfo2>? = null
    
    var mAudienceInterConncetStage: Int = 0
    
    var ownerConnectInfo: IgameLiveInterconnect.RoomInfo2? = null
    
    /**
     * Copies the constructor arguments into the mutable fields, so the stage holds liveState
     * rather than its 0 initializer; ownerConnectInfo stays null until assigned.
     */
    init {
        this.audienceConnectInfos = connectInfos
        this.mAudienceInterConncetStage = liveState
    }
    
    /**
     * Prints only the stage code, not the room infos.
     */
    override fun toString(): String {
        return "AudienceInterConncetStage ( mAudienceInterConncetStage = $mAudienceInterConncetStage)"
    }
}
