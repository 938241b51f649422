/*
 * Declares the room data that is passed to each component api at init, including the room type and
 * the channel number derived from it.
 */
package com.fentezo.hagotv.common.component.frame.api

import com.yy.mobile.framework.utils.DontProguardClass

/**
 * 接口初始化所需要传递的数据
 */
interface IComponentApiData {

    @DontProguardClass
    enum class RoomType {
        LIVE_ROOM,
        VOICE_ROOM,
        BROADCAST_ROOM,
        NONE
    }

    var sid: Long
    var ownerUid: Long
    var categoryId: Int
    var ownerName: String
    var roomType: RoomType

    fun getUseChannel() : Int
}
