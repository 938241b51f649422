/*
 * VoiceAudioImpl forwards voice-room operations to the voice component of the ILivingRoomService,
 * looking the service up through Axis on every call; if the service or its voice is null, the call
 * does nothing. Construction runs init() at once, so the voice component is set up as soon as an
 * instance exists. registerVoiceRtcEventListener wraps the caller's AudioVolumeInfoCalllback in a
 * ThunderEventAdapter. The adapter turns local capture volume into an AudioVolumeInfo carrying the
 * current user id and passes remote speaker arrays through unchanged. It only logs or ignores the
 * other events.
 */
package com.fentezo.hagotv.liveroom.core.impl

import android.util.Log
import com.dorvarex.hamo.DefaultConfig
import com.dorvarex.hamo.audiovideocommon.ThunderEventAdapter
import com.dorvarex.hamo.livingroom.ILivingRoomService
import com.fentezo.hagotv.liveroom.core.IVoiceAudio
import com.yy.yylivesdk4cloud.ThunderEventHandler
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog

class VoiceAudioImpl : IVoiceAudio {
    companion object {
        private const val TAG = "VoiceAudioImpl"
    }

    /**
     * The tag is the runtime class name, fully qualified
     * (com.fentezo.hagotv.liveroom.core.impl.VoiceAudioImpl), not TAG.
     */
    private fun getTag(): String {
        return className
    }

    init {
        init()
    }

    override fun init() {
        // The ?. chain skips the call when no ILivingRoomService is registered or its voice is
        // null, with no error or log. Every forwarding method below repeats this lookup rather
        // than caching the service.
        Axis.getService(ILivingRoomService::class.java)?.voice?.run {
            this.init()
        }
    }

    /**
     * Contract fed by the adapter in registerVoiceRtcEventListener: the capture method gets the
     * local user's level, and the other method gets the array reported for playback.
     */
    interface AudioVolumeInfoCalllback {
        /**
         * 自己本地音量音量信息回调
         * @param selfAudioVolumeInfo 自己音频音量信息
         */
           fun onCaptureAudioVolumeInfo(selfAudioVolumeInfo: ThunderEventHandler.AudioVolumeInfo)

        /**
         * 其他人的音频音量信息回调
         * @param speakers 其他人音频音量信息
         */
         fun onAudioVolumeInfo(speakers: Array<ThunderEventHandler.AudioVolumeInfo?>?)

    }

    override fun registerVoiceRtcEventListener(callback: VoiceAudioImpl.AudioVolumeInfoCalllback) {
        KLog.debug(getTag(),"registerVoiceRtcEventListener")
        // Each call builds and registers a new adapter bound to this callback.
        // unRegisterVoiceRtcEventListener takes no argument, so it cannot name a particular
        // adapter created here.
        Axis.getService(ILivingRoomService::class.java)?.voice?.registerVoiceRtcEventListener(object : ThunderEventAdapter() {

            override fun onSdkAuthResult(result: Int) {
            }

            override fun onError(error: Int) {
                KLog.info(getTag(),"onError error" + error.toString())
            }

            // Only volume reaches the callback; cpt appears in the log, and micVolume is dropped.
            override fun onCaptureVolumeIndication(volume: Int, cpt: Int, micVolume: Int) {
                Log.i(getTag(),
                    "onCaptureVolumeIndication volume:" + volume + "cpt:" + cpt
                )
                // A fresh AudioVolumeInfo is built per event, so the callback may keep it. A uid
                // of 12345 from AuthManager becomes the string "12345".
                var audioVolumeInfo = ThunderEventHandler.AudioVolumeInfo()
                audioVolumeInfo.uid = tv.athena.auth.api.AuthManager.getUid().toString()
                audioVolumeInfo.volume = volume
                callback.onCaptureAudioVolumeInfo(audioVolumeInfo)
            }

            override fun onConnectionLost() {
                KLog.info(getTag(),"onConnectionLost")
            }

            // speakers is forwarded as received, null entries or a null array included. A null
            // array logs its size as "null", and totalVolume is not passed on.
            override fun onPlayVolumeIndication(speakers: Array<ThunderEventHandler.AudioVolumeInfo?>?,totalVolume: Int) {
                Log.i(getTag(),
                    "onCaptureVolumeIndication speakers:" + speakers?.size
                            + "totalVolume:" + totalVolume
                )
                callback.onAudioVolumeInfo(speakers)
            }

            override fun onAudioRouteChanged(routing: Int) {
                KLog.info(getTag(),"onAudioRouteChanged routing" + routing)
            }

            // Empty overrides: video size, audio quality, raw PCM, spectrum and app-message events
            // are received but dropped.
            override fun onVideoSizeChanged(uid: Long, width: Int, height: Int,rotation: Int) {

            }

            override fun onJoinRoomSuccess(channel: String?, uid: String?, elapsed: Int) {
                KLog.info(getTag(),"onJoinChannelSuccess channel" + channel + "uid" + uid)
            }

            override fun onLeaveRoom(status: ThunderEventHandler.RoomStats?) {
                KLog.info(getTag(),"onLeaveChannel status" + status)
            }

            override fun onConnectionInterrupted() {
                KLog.info(getTag(),"onConnectionInterrupted")
            }

            override fun onAudioQuality(
                uid: String?,
                quality: Int,
                delay: Short,
                lost: Short
            ) {

            }

            // Raw audio buffers arrive here and are discarded without copying.
            override fun onAudioPlayData(data: ByteArray?, cpt: Long, pts: Long, uid: String?, duration: Long) {

            }

            override fun onAudioRenderPcmData(
                data: ByteArray?,
                dataSize: Int,
                duration: Long,
                sampleRate: Int,
                channel: Int
            ) {

            }

            override fun onAudioCapturePcmData(
                data: ByteArray?,
                dataSize: Int,
                sampleRate: Int,
                channel: Int
            ) {

            }

            override fun onAudioPlaySpectrumData(data: ByteArray?) {

            }

            override fun onRecvUserAppMsgData(data: ByteArray?, uid: String?) {

            }

            override fun onSendAppMsgDataFailedStatus(status: Int) {

            }

            override fun onBizAuthResult(bPublish: Boolean, result: Int) {
            }
        })
    }

    /**
     * Forwards with no argument; whatever the voice component holds is what it unregisters.
     */
    override fun unRegisterVoiceRtcEventListener() {
        KLog.debug(getTag(),"unRegisterVoiceRtcEventListener")
        Axis.getService(ILivingRoomService::class.java)?.voice?.run {
            this.unRegisterVoiceRtcEventListener()
        }
    }

    //按指定间隔回调当前本地音频流音量信息
    override fun enableCaptureVolumeIndication(interval: Int) {
        KLog.debug(getTag(),"enableCaptureVolumeIndication interval:" + interval)
        Axis.getService(ILivingRoomService::class.java)?.voice?.run {
            this.enableCaptureVolumeIndication(interval)
        }
    }

    //加入语音房间
    override fun joinChannel(token: String, uid: Long, topSid: Long) {
        KLog.debug(getTag(),"joinChannel uid=" + uid + ", topSid=" + topSid)
        Axis.getService(ILivingRoomService::class.java)?.voice?.run {
            // DefaultConfig.sequenceBase is added as a fourth argument that callers of joinChannel
            // cannot set; the token is left out of the log line above.
            this.joinChannel(token, uid, topSid, DefaultConfig.sequenceBase)
        }
    }
    /**
     * Only forwards destruction to the voice component; it does not call
     * unRegisterVoiceRtcEventListener or leaveChannel first.
     */
    override fun onDestroy() {
        KLog.debug(getTag(),"onDestroy")
        Axis.getService(ILivingRoomService::class.java)?.voice?.run {
            this.onDestroy()
        }
    }

    override fun leaveChannel() {
        KLog.debug(getTag(),"leaveChannel")
        Axis.getService(ILivingRoomService::class.java)?.voice?.run {
            this.leaveChannel()
        }
    }

    /**
     * enableAudio and disableAudio only forward the call and keep no on/off state of their own.
     */
    override fun enableAudio() {
        KLog.debug(getTag(),"enableAudio")
        Axis.getService(ILivingRoomService::class.java)?.voice?.run {
            this.enableAudio()
        }
    }

    override fun disableAudio() {
        KLog.debug(getTag(),"disableAudio")
        Axis.getService(ILivingRoomService::class.java)?.voice?.run {
            this.disableAudio()
        }

    }


    private val className :String
        get() {
            // Read on every access rather than cached; the class is final, so it always yields
            // this class's fully qualified name.
            return this::class.java.name
        }

}
