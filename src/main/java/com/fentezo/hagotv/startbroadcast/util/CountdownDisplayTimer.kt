/*
 * Turns a running tick count into an HH:MM:SS string on each onTick and writes it into an optional
 * TextView. It counts elapsed ticks upward rather than showing the time remaining.
 */
package com.fentezo.hagotv.startbroadcast.util

import android.os.CountDownTimer
import android.widget.TextView
import tv.athena.klog.api.KLog

class CountdownDisplayTimer protected constructor() : CountDownTimer(0, 0) {

    private var seconds: Long = 0
    private var minutes: Long = 0
    private var hours: Long = 0
    private var tag: String? = null
    private var tickCount: Long = 0//计数
    private var ticksPerHour = 0 //每小时秒数
    private var ticksPerMinute = 0 //每分钟秒数
    private var timeView: TextView? = null

    /**
     * 每隔interval毫秒执行一次onTick()方法
     */
    override fun onTick(millisUntilFinished: Long) {
        // With ticksPerHour 3600 and ticksPerMinute 60, tickCount 3725 gives hours 1, minutes
        // 125/60 = 2 and seconds 5, shown as 01:02:05. Each field is zero-padded only when it is
        // below 10.
        hours = tickCount / ticksPerHour
        minutes = tickCount % ticksPerHour / ticksPerMinute
        seconds = tickCount % ticksPerHour % ticksPerMinute
        FINAL_TIME.delete(0, FINAL_TIME.length)
        FINAL_TIME.append(if (hours < 10) "0$hours" else hours).append(":")
                .append(if (minutes < 10) "0$minutes" else minutes).append(":")
                .append(if (seconds < 10) "0$seconds" else seconds)
        timeView?.text = FINAL_TIME.toString()

        // The count is incremented after display, so the first tick shows 00:00:00.
        tickCount++
        KLog.info(tag,"onTick $tickCount")
    }

    /**
     * 任务完成时执行finish()方法
     */
    override fun onFinish() {
        KLog.info(tag,"CountDownTimer onFinish $tickCount")
    }

    companion object {
        /**
         * The builder lives in the companion, so every instance shares it. It is cleared before
         * each rebuild.
         */
        val FINAL_TIME: StringBuilder by lazy { StringBuilder("00:00:00") }
    }
}
