package com.dorvarex.hamo.avcontrol

import com.dorvarex.hamo.audiovideocommon.AudioVideoManager as Engine
import com.dorvarex.hamo.audiovideocommon.ThunderEventAdapter
import com.dorvarex.hamo.livingroom.AppInfoHolder

/**
 * Voice room calls on the audio engine, all served by audiovideocommon.AudioVideoManager.
 */
object AudioVideoManager {

    /**
     * Creates the engine once, with the context and app id from AppInfoHolder; later calls do
     * nothing. Without a context nothing is created.
     */
    fun initEngine() {
        val context = AppInfoHolder.context ?: return
        Engine.init(context, "${AppInfoHolder.appId}")
    }

    /**
     * Joins the voice channel topSid as uid, with the channel token (as text) and the scene id.
     */
    fun joinRoom(token: String, uid: Long, topSid: Long, sceneId: Long): Int {
        Engine.setSceneId(sceneId)
        return Engine.joinRoom(token.toByteArray(), topSid.toString(), uid.toString())
    }

    fun leaveRoom(): Int {
        return Engine.leaveRoom()
    }

    /**
     * Detaches the event listener; the engine stays.
     */
    fun release() {
        Engine.release()
    }

    fun enableAudio(): Int {
        return Engine.enableAudioEngine()
    }

    fun disableAudio(): Int {
        return Engine.disableAudioEngine()
    }

    fun setEventListener(listener: ThunderEventAdapter) {
        Engine.setEventListener(listener)
    }

    /**
     * Stops event delivery: the listener is detached.
     */
    fun stopEngine() {
        Engine.release()
    }

    /**
     * Interval (ms) of the local (microphone) volume callback.
     */
    fun setMode(interval: Int): Int {
        return Engine.enableCaptureVolumeIndication(interval)
    }

    /**
     * Interval (ms) of the remote volume callback.
     */
    fun setRole(interval: Int): Int {
        return Engine.setAudioVolumeIndication(interval)
    }
}
