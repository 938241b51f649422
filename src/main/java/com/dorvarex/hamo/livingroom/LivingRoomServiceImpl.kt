/*
 * Registered through ServiceRegister as the ILivingRoomService implementation. Each part (channel,
 * voice, video and public screen) is created once when the service is constructed. init then
 * starts AudioVideoManager and the channel using values from AppInfoHolder.
 */
package com.dorvarex.hamo.livingroom

import com.dorvarex.hamo.audiovideocommon.AudioVideoManager
import com.dorvarex.hamo.livingroom.impl.ChannelImpl
import com.dorvarex.hamo.livingroom.impl.LiveVideoImpl
import com.dorvarex.hamo.livingroom.impl.PublicScreenImpl
import com.dorvarex.hamo.livingroom.impl.VoiceImpl
import com.fentezo.hagotv.liveroom.core.IPublicScreen
import tv.athena.annotation.ServiceRegister
import tv.athena.klog.api.KLog

@ServiceRegister(serviceInterface = ILivingRoomService::class)
class LivingRoomServiceImpl : ILivingRoomService {

    override val channel: IChannel = ChannelImpl()

    override val voice: IVoice = VoiceImpl()

    override val video: ILiveVideo = LiveVideoImpl()

    override val publicScreen: IPublicScreen = PublicScreenImpl()

    override fun init() {
        KLog.d("LivingRoomServiceImpl", "appId = ${AppInfoHolder.appId}")
        // AppInfoHolder.context must be set before init, otherwise the !! throws. The app id is
        // passed as text, for example 1234 becomes "1234", while the channel receives the Long
        // itself as its appKey.
        AudioVideoManager.init(AppInfoHolder.context!!, "${AppInfoHolder.appId}")
        channel.init(AppInfoHolder.context!!, AppInfoHolder.appId)
    }
}
