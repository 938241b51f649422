/*
 * Sly message that carries a possibly null VoiceRoomInfo to subscribers.
 */
package com.fentezo.hagotv.liveroom.voice.setting

import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo

import tv.athena.core.sly.SlyMessage

class VoiceRoomInfoMessage(val roomInfo: IgameLiveinfo.VoiceRoomInfo?) : SlyMessage
