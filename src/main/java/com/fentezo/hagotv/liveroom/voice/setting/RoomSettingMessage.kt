package com.fentezo.hagotv.liveroom.voice.setting

/**
 * The voice room's changed title and settings, as the settings screens send them: the same message
 * as VoiceRoomInfoMessage, under the name the room screen binds.
 */
typealias RoomSettingMessage = VoiceRoomInfoMessage
