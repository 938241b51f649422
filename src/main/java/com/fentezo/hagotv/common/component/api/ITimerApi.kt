package com.fentezo.hagotv.common.component.api

import android.arch.lifecycle.g
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon

/**
 * startTimer and stopTimer control the timer whose values these getters expose.
 */
interface ITimerApi : IComponentApiCommon {

    fun getLiveTimeStr(): g<String>

    fun getCountDownEnd(): g<Boolean>

    fun getLiveTime(): g<Long>

    fun startTimer()

    fun stopTimer()

}
