/*
 * Pairs an integer code with a nullable Profile2 reply; the code is private, so outside code sees
 * it mainly through the generated equals, hashCode and toString.
 */
package com.fentezo.hagotv.startbroadcast.bean

import com.yy.igame.media.pojo.proto.nano.IgameMedia

data class CreateVoiceRoomRespWrapper(
    private val code: Int,
    val createVoiceRoomResp: IgameMedia.Profile2?
)
