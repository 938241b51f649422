/*
 * Forwards end-of-live actions to BroadcastRepository and exposes its statistics result; the
 * start-live path is read back from the view model's prepare controller.
 */
package com.fentezo.hagotv.startbroadcast.component.core.impl

import android.arch.lifecycle.MutableLiveData
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel
import com.fentezo.hagotv.startbroadcast.component.core.ILiveEnd
import com.fentezo.hagotv.startbroadcast.repository.BroadcastRepository
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue

class LiveEndImpl(private val liveBroadcastViewModel: LiveBroadcastViewModel) : ILiveEnd {

    /**
     * This is the repository's own LiveData object, not a copy, so reset also clears
     * BroadcastRepository.liveStatistics.
     */
    override val liveStatisticsLiveData: MutableLiveData<IgameRevenue.LiveStatisticsResp?> = BroadcastRepository.liveStatistics
    override val liveCloseReason: MutableLiveData<String> = MutableLiveData()

    override fun reqPublishEndLive() {
        BroadcastRepository.publishLiveEnd()
    }

    override fun switchQualityLevel() {
        BroadcastRepository.publishLiveEnd(true)
    }


    override fun reqLiveStatistics() {
        BroadcastRepository.reqLiveStatistics()
    }


    override fun reset() {
        liveStatisticsLiveData.value = null
        liveCloseReason.value = null
    }

    /**
     * Sends null as the path when no start response or response body is present.
     */
    override fun reqEndYyLiveReq() {
        val path: String? = liveBroadcastViewModel.prepareController.startYyLiveRespone.value?.respon?.path
        BroadcastRepository.endYyLive(path)
    }

}
