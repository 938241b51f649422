package com.fentezo.hagotv.common.bean

import com.yy.igame.index.pojo.proto.nano.IgameIndex
import tv.athena.core.sly.SlyMessage

/**
 * Sends the response code and its payload together as one SlyMessage.
 */
data class GetAnchorHourRankRespWrapper(val code: Int, val wrapper : IgameIndex.f) : SlyMessage
