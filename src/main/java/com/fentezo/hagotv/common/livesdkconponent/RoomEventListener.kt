/*
 * Subclasses ThunderEventAdapter to receive room, audio and video callbacks from the SDK. Every
 * override passes its arguments unchanged to the adapter's own implementation. Only a successful
 * room join also writes an info log with the room, uid and elapsed value. The listener keeps no
 * state beyond its log tag.
 */
package com.fentezo.hagotv.common.livesdkconponent

import com.dorvarex.hamo.audiovideocommon.ThunderEventAdapter
import com.yy.yylivesdk4cloud.ThunderEventHandler
import tv.athena.klog.api.KLog

/**
 * 主要接收SDK事件
 */
class RoomEventListener(
) : ThunderEventAdapter() {

    /**
     * This is a val initialised to null, so every log call from this class gets a null tag.
     */
    private val logTag: String? = null

    override fun onError(error: Int) {
        super.onError(error)
    }

    override fun onJoinRoomSuccess(room: String, uid: String, elapsed: Int) {
        super.onJoinRoomSuccess(room, uid, elapsed)
        KLog.i(logTag, "onJoinRoomSuccess $room, $uid, $elapsed")
    }


    override fun onVideoSizeChanged(uid: Long, width: Int, height: Int, rotation: Int) {
        super.onVideoSizeChanged(uid, width, height, rotation)
    }

    override fun onRemoteVideoStopped(uid: String?, stop: Boolean) {
        super.onRemoteVideoStopped(uid, stop)
    }

    override fun onRemoteVideoPlay(uid: Long, width: Int, height: Int, elapsed: Int) {
        super.onRemoteVideoPlay(uid, width, height, elapsed)
    }

    override fun onPlayVolumeIndication(
        speakers: Array<out ThunderEventHandler.AudioVolumeInfo>?,
        totalVolume: Int
    ) {
        super.onPlayVolumeIndication(speakers, totalVolume)
    }

    override fun onRemoteAudioStopped(uid: String?, stop: Boolean) {
        super.onRemoteAudioStopped(uid, stop)
    }
}
