/*
 * Declares an empty class with no members or behaviour.
 */
package com.fentezo.hagotv.liveroom.voice.setting

class VoiceRoomSettingMarker
