/*
 * Holds the current room's sid, owner uid and room type as one shared snapshot, written only
 * through update and reset and read by the jump helper.
 */
package com.fentezo.hagotv.common.fullbroadcast

import com.fentezo.hagotv.common.component.frame.api.IComponentApiData

object FullBroadcastState {

    var roomType: IComponentApiData.RoomType = IComponentApiData.RoomType.NONE
        private set

    var sid = 0L
        private set

    var ownerUid = 0L
        private set

    //清空房间信息
    fun reset() {
        sid = 0
        ownerUid = 0
        roomType = IComponentApiData.RoomType.NONE
    }

    fun update(data: IComponentApiData) {
        sid = data.sid
        ownerUid = data.ownerUid
        roomType = data.roomType
    }
}
