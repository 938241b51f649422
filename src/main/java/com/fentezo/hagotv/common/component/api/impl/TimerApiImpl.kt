/*
 * Counts up elapsed seconds once per second and publishes the count as a number and as an
 * "HH:MM:SS" string through LiveData. startTimer starts a CountDownTimer whose length is
 * Long.MAX_VALUE ms, so it has no practical end. On each tick the timer formats the current count,
 * increments it and then posts both values. stopTimer zeroes every counter before cancelling, so
 * the next startTimer begins again at zero.
 */
package com.fentezo.hagotv.common.component.api.impl

import android.arch.lifecycle.MediatorLiveData
import android.os.CountDownTimer
import com.fentezo.hagotv.common.component.api.ITimerApi
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.framework.log.AppLog
import tv.athena.klog.api.KLog

class TimerApiImpl : ITimerApi {
    private val tag = "TimerApiImpl"
    var elapsedSeconds:Long = 0

    override val liveTime = MediatorLiveData<Long>()

    override val countDownEnd = MediatorLiveData<Boolean>()

    override val liveTimeStr = MediatorLiveData<String>()

    /**
     * The companion holds the split fields and the string buffer once for the whole class, so
     * every TimerApiImpl instance reads and writes the same hours, minutes, seconds and
     * FINAL_TIME.
     */
    companion object TimerState {
        val secondsPerMinute = 60
        val secondsPerHour = 3600

        var seconds: Long = 0
        var minutes: Long = 0
        var hours: Long = 0

        val FINAL_TIME by lazy { StringBuilder("00:00:00") }
    }

    override fun init(data: IComponentApiData) {

    }

    override fun startTimer() {
        AppLog.log(tag, "startTimer")
        timer.start()
    }

    override fun stopTimer() {
        AppLog.log(tag, "stopTimer() second = $elapsedSeconds")
        elapsedSeconds = 0
        seconds = 0
        minutes = 0
        hours = 0
        timer.cancel()
    }

    override fun clear() {
    }

    private val timer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
        override fun onFinish() {
        }

        override fun onTick(millisUntilFinished: Long) {
            // The text is built from the count before the increment, so it trails liveTime by one
            // second: on the first tick liveTime becomes 1 while the text is "00:00:00". For
            // elapsedSeconds 3725 the split gives hours 1, minutes 125 / 60 = 2 and seconds 125 %
            // 60 = 5, printed as "01:02:05".
            hours = (elapsedSeconds / secondsPerHour)
            minutes = ((elapsedSeconds % (secondsPerHour)) / secondsPerMinute)
            seconds = ((elapsedSeconds % (secondsPerHour)) % secondsPerMinute)
            FINAL_TIME.delete(0, FINAL_TIME.length)
            FINAL_TIME.append(if (hours < 10) "0${hours}" else "${hours}")
            .append(":")
            .append(if (minutes < 10) "0${minutes}" else "${minutes}")
            .append(":")
            .append(if (seconds < 10) "0${seconds}" else "${seconds}")

            elapsedSeconds += 1
            liveTime.value = elapsedSeconds
            liveTimeStr.value = FINAL_TIME.toString()
            KLog.e(tag, "onTick $elapsedSeconds")
        }
    }
    
}
