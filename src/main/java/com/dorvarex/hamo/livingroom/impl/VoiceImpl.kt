/*
 * Implements IVoice by passing each call straight to AudioVideoManager, with no state of its own.
 */
package com.dorvarex.hamo.livingroom.impl

import com.dorvarex.hamo.audiovideocommon.ThunderEventAdapter
import com.dorvarex.hamo.avcontrol.AudioVideoManager
import com.dorvarex.hamo.livingroom.IVoice

class VoiceImpl : IVoice {

    override fun init() {
        AudioVideoManager.initEngine()
    }

    override fun joinChannel(token: String, uid: Long, topSid: Long, sceneId: Long) {
        AudioVideoManager.joinRoom(token, uid, topSid, sceneId)
    }

    override fun onDestroy() {
        AudioVideoManager.release()
    }


    override fun leaveChannel() {
        AudioVideoManager.leaveRoom()
    }

    override fun enableAudio() {
        AudioVideoManager.enableAudio()
    }

    override fun disableAudio() {
        AudioVideoManager.disableAudio()
    }

    override fun registerVoiceRtcEventListener(listener: ThunderEventAdapter) {
        AudioVideoManager.setEventListener(listener)
    }

    override fun unRegisterVoiceRtcEventListener(){
        // Unregistering calls stopEngine rather than clearing the listener set in
        // registerVoiceRtcEventListener.
        AudioVideoManager.stopEngine()

    }

    override fun enableCaptureVolumeIndication(interval: Int){
        // The interval goes unchanged to setMode.
        AudioVideoManager.setMode(interval)
    }

    override fun enableAudioVolumeIndication(interval: Int){
        // The interval goes unchanged to setRole.
        AudioVideoManager.setRole(interval)
    }
}
