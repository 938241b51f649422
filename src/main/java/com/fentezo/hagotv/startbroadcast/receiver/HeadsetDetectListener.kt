/*
 * A callback that a HeadsetDetectReceiver uses to report that a headset is connected.
 */
package com.fentezo.hagotv.startbroadcast.receiver

interface HeadsetDetectListener {
    fun hasConnected(connected:Boolean)
}
