package com.fentezo.hagotv.common.bean

import com.yy.igame.index.pojo.proto.nano.IgameIndex
import tv.athena.core.sly.SlyMessage

/**
 * Sends the response code and its payload together as one SlyMessage.
 */
data class GetAnchorHourRankRespWrapper(val code: Int, val wrapper : IgameIndex.AnchorHourRank) : SlyMessage {
    /**
     * The response code under the name the rank message readers use (0 is success).
     */
    val type: Int
        get() = code

    val rankInfo: IgameIndex.AnchorHourRank
        get() = wrapper
}
