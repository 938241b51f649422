/*
 * Entry point for a living room: init plus access to the public screen, channel, voice and video
 * parts.
 */
package com.dorvarex.hamo.livingroom

import com.fentezo.hagotv.liveroom.core.IPublicScreen
import tv.athena.annotation.ProguardKeepClass

@ProguardKeepClass
interface ILivingRoomService {

    fun init()

    val publicScreen: IPublicScreen?

    val channel: IChannel

    val voice: IVoice

    val video: ILiveVideo

}
