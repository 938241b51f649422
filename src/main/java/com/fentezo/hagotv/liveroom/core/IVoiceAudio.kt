/*
 * Declares room voice audio: setup, joining with a token, uid and top sid, toggling audio, and
 * reporting capture volume to a callback that is unregistered with no argument.
 */
package com.fentezo.hagotv.liveroom.core

import com.fentezo.hagotv.liveroom.core.impl.VoiceAudioImpl

/*
* 声音
*/
interface IVoiceAudio {
    fun init()

    fun joinChannel(token: String, uid: Long,topSid : Long)

    fun leaveChannel()

    fun enableCaptureVolumeIndication(interval:Int)

    fun enableAudio()

    fun disableAudio()

    fun registerVoiceRtcEventListener(callback: VoiceAudioImpl.AudioVolumeInfoCalllback)

    fun unRegisterVoiceRtcEventListener()

    fun onDestroy()
}
