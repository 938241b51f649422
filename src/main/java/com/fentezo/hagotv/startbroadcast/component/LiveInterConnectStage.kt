/*
 * Mutable holder for a live inter-connect stage, starting at LIVE_INTER_CONNECT_DISCONNECT, with
 * optional room info for the other side and for the owner.
 */
package com.fentezo.hagotv.startbroadcast.component

import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.mobile.framework.utils.DontProguardClass

/**
 * 直播连麦状态
 */
@DontProguardClass
class LiveInterConnectStage(
    var LIVE_INTER_CONNECT_STAGE: Int = LIVE_INTER_CONNECT_DISCONNECT,
    var otherConnectInfo: IgameLiveInterconnect.RoomInfo2?
) {
    var ownerConnectInfo: IgameLiveInterconnect.RoomInfo2? = null

    companion object {
        //空闲
        const val LIVE_INTER_CONNECT_DISCONNECT = 1
        //直播中
        const val LIVE_INTER_CONNECT_LIVING = 2
    }

    override fun toString(): String {
        // Only the stage value is printed; both room infos are left out of the string.
        return "LiveInterConnectStage(LIVE_INTER_CONNECT_STAGE=$LIVE_INTER_CONNECT_STAGE)"
    }


}
