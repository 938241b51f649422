package com.dorvarex.hamo.livingroom.event

import tv.athena.core.sly.SlyMessage

/**
 * 直播间标准id来源事件
 */
class LiveRoomIds(
        val topSid : Long,
        val uid : Long
) : SlyMessage
