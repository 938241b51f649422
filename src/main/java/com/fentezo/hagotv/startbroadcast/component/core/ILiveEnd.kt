package com.fentezo.hagotv.startbroadcast.component.core

import android.arch.lifecycle.i
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue

interface ILiveEnd {
    fun reqPublishEndLive()
    fun reqEndYyLiveReq()
    fun reqLiveStatistics()

    fun switchQualityLevel()

    val liveStatisticsLiveData: i<IgameRevenue.LiveStatistics>
    val liveCloseReason: i<String>
    fun reset()
}
