package com.dorvarex.hamo.livingroom

import com.dorvarex.hamo.audiovideocommon.AudioVideoManager
import com.dorvarex.hamo.livingroom.impl.ChannelImpl2
import com.dorvarex.hamo.livingroom.impl.LiveVideoImpl
import com.dorvarex.hamo.livingroom.impl.PublicScreenImpl
import com.dorvarex.hamo.livingroom.impl.VoiceImpl
import com.fentezo.hagotv.liveroom.core.IPublicScreen
import tv.athena.annotation.ServiceRegister
import tv.athena.klog.api.KLog

@ServiceRegister(serviceInterface = ILivingRoomService::class)
class LivingRoomServiceImpl : ILivingRoomService {

    /**
     * Created with the service; every getter returns these same instances.
     */
    private val channel: IChannel = ChannelImpl2()

    private val voice: IVoice = VoiceImpl()

    private val video: ILiveVideo = LiveVideoImpl()

    private val publicScreen: IPublicScreen = PublicScreenImpl()

    override fun init() {
        KLog.d("LivingRoomServiceImpl", "appId = ${AppInfoHolder.appId}")
        // The `!!` throws if AppInfoHolder.context is unset. appId is passed as its decimal
        // string, e.g. 123 becomes "123".
        AudioVideoManager.Instance.init(AppInfoHolder.context!!, "${AppInfoHolder.appId}")
        channel.init(AppInfoHolder.context!!, AppInfoHolder.appId)
    }

    override fun getPublicScreen(): IPublicScreen? {
        return publicScreen
    }

    override fun getChannel(): IChannel {
        return channel
    }

    override fun getVoice(): IVoice {
        return voice
    }

    override fun getVideo(): ILiveVideo {
        return video
    }
}
