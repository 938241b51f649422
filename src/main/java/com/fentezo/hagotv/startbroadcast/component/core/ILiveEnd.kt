/*
 * Declares requests to end publishing and the live, fetch statistics and switch quality, with
 * LiveData holding the statistics and close reason.
 */
package com.fentezo.hagotv.startbroadcast.component.core

import android.arch.lifecycle.MutableLiveData
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue

interface ILiveEnd {
    fun reqPublishEndLive()
    fun reqEndYyLiveReq()
    fun reqLiveStatistics()

    fun switchQualityLevel()

    val liveStatisticsLiveData: MutableLiveData<IgameRevenue.LiveStatisticsResp?>
    val liveCloseReason: MutableLiveData<String>
    fun reset()
}
