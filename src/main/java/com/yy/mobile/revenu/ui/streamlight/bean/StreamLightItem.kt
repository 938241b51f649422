/*
 * Mutable display slot that callers fill in and then announce as StreamLightEvent messages through
 * Sly. start posts the slot's own values, while updatelowPriorityTimes posts a type 2 event with
 * values the caller supplies. onDisponse and runningState(true) return the slot to idle.
 */
package com.yy.mobile.revenu.ui.streamlight.bean

import android.os.Handler
import android.util.Log

import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBroInfo
import com.yy.mobile.revenu.ui.slymessage.StreamLightEvent

import tv.athena.core.sly.Sly

class StreamLightItem {
    /**
     * The no-argument constructor binds it to the Looper of the constructing thread.
     */
    private val handler = Handler()
    private val TAG = "StreamLightItem"
    var pos = 1
    var uid: Long = 0
    var level = 1
    var idle = true
    var delayTime: Long = 0
    var animationTimes = 1
    var slKey=""
    var info: GiftBroInfo?=null
    var effectUrl: String = ""

    fun start() {
        Log.d(TAG, "streamlight is start")
        var  streamLightEvent = StreamLightEvent(level, info, animationTimes)
        streamLightEvent?.pos=pos
        streamLightEvent?.delayTime=delayTime
        streamLightEvent?.effectUrl=effectUrl;
        Sly.postMessage(streamLightEvent)
    }

    /**
     * Reuses this slot's pos and animationTimes. delayTime and effectUrl must be non-null, since
     * !! throws otherwise.
     */
    fun updatelowPriorityTimes(levelAmount: Int, delayTime: Long?, effectUrl: String?, info: GiftBroInfo) {
        var streamLightEvent1 = StreamLightEvent(levelAmount, info, animationTimes)
        streamLightEvent1?.pos=pos
        streamLightEvent1.type = 2
        streamLightEvent1?.delayTime=delayTime!!
        streamLightEvent1?.effectUrl = effectUrl!!
        Sly.postMessage(streamLightEvent1)
    }

    fun onDisponse(){
        handler?.removeCallbacksAndMessages(null)
        reset()
    }

    fun runningState(state: Boolean) {
        if (state) {
            this.reset()
        }
    }

    private fun reset() {
        this.idle = true
        resetData()
    }

    /**
     * Leaves pos, info and effectUrl unchanged, so a reset slot still carries its last gift info.
     */
    fun resetData(){
        this.level = 1
        this.uid = 0
        this.delayTime = 0
        this.animationTimes = 1
        this.slKey= ""
    }


    override fun toString(): String {
        return "StreamLightItem(pos=$pos, uid=$uid, level=$level, idle=$idle, delayTime=$delayTime, animationTimes=$animationTimes, slKey='$slKey', info=$info, handler=$handler"
    }


}
