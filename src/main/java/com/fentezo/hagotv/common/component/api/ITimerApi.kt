/*
 * Exposes a live time as a Long and as a String, a countdown-end flag, and start and stop
 * controls.
 */
package com.fentezo.hagotv.common.component.api

import android.arch.lifecycle.MediatorLiveData
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon

interface ITimerApi : IComponentApiCommon {

    val liveTimeStr: MediatorLiveData<String>

    val countDownEnd: MediatorLiveData<Boolean>

    val liveTime: MediatorLiveData<Long>

    fun startTimer()

    fun stopTimer()

}
