/*
 * Room manager for voice rooms that adds voice audio, mic seats, race game and top sid.
 */
package com.fentezo.hagotv.liveroom.core

import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo

interface IVoiceRoomManager : IRoomManager<IgameLiveinfo.VoiceRoomInfo> {
    fun getVoiceAudio() : IVoiceAudio

    fun getMic(): IMic

    fun getRaceGame() : IRaceGame

    fun getTopSid() : Long
}
