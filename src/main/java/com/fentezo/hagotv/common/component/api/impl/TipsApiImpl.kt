/*
 * Passes tip requests from callers to observing views through two LiveData streams: one carries
 * the tip to show and the other carries the delay before hiding.
 */
package com.fentezo.hagotv.common.component.api.impl

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.MutableLiveData
import com.fentezo.hagotv.common.component.api.ITips
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData

class TipsApiImpl : ITips {
    private val tipsData = MutableLiveData<ITips.TipInfo>()

    private val hideDelayData = MutableLiveData<Long?>()

    override fun showTips(tips: ITips.TipInfo) {
        tipsData.value = tips
    }

    /**
     * LiveData gives a newly added observer the latest value already set, so a view that starts
     * observing late still sees the current tip.
     */
    override fun observeTipsShow(owner: LifecycleOwner, observer: Observer<ITips.TipInfo>) {
        tipsData.observe(owner, observer)
    }

    override fun hideTips() {
        return hideTips(0)
    }

    override fun hideTips(delayTime: Long) {
        hideDelayData.value = delayTime
    }

    override fun observeTipsHide(owner: LifecycleOwner, observer: Observer<Long?>) {
        hideDelayData.observe(owner, observer)
    }

    override fun init(data: IComponentApiData) {

    }

    override fun clear() {
        // Setting null is delivered to active observers like any other value, so both observers
        // must accept null after clear.
        hideDelayData.value = null
        tipsData.value = null
    }
}
