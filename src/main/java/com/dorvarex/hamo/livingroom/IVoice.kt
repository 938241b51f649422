/*
 * Voice contract covering init, joining with token, uid, top sid and scene, audio toggling, volume
 * indication intervals, RTC event listener registration and teardown.
 */
package com.dorvarex.hamo.livingroom

import com.dorvarex.hamo.audiovideocommon.ThunderEventAdapter

interface IVoice {
    fun init()
    fun joinChannel(token: String, uid: Long, topSid: Long, sceneId: Long)
    fun disableAudio()
    fun leaveChannel()
    fun enableAudioVolumeIndication(interval: Int)
    fun registerVoiceRtcEventListener(eventHandler: ThunderEventAdapter)
    fun unRegisterVoiceRtcEventListener()
    fun enableAudio()
    fun enableCaptureVolumeIndication(interval: Int)
    fun onDestroy()

}
