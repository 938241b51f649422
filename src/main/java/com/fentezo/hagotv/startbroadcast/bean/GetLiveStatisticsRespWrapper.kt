/*
 * Holds a result code and a nullable statistics reply as private vars; no public getter exists, so
 * the pair shows outside mainly through the generated equals and toString.
 */
package com.fentezo.hagotv.startbroadcast.bean

import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue

data class GetLiveStatisticsRespWrapper(
    private var resultCode: Int,
    private var getLiveStatisticsResp: IgameRevenue.GetLiveStatisticsResp?
)
