package com.fentezo.hagotv.liveroom.api

import tv.athena.core.sly.SlyMessage

/**
 * The outcome of entering a room's channel. All flags false means the entry was accepted. A
 * refused entry says why: the room needs a password, the password given was wrong, or the room is
 * over its member limit. kickedOff, banned and destroyed report a user kicked out or banned from
 * the room and a room that no longer exists. Receivers show the password screen, leave a full room
 * or hold back the mic join accordingly.
 */
class ChannelStateMessage @JvmOverloads constructor(
        val needPassword: Boolean,
        val passwordError: Boolean,
        val overLimit: Boolean,
        val kickedOff: Boolean = false,
        val banned: Boolean = false,
        val destroyed: Boolean = false
) : SlyMessage {
    override fun toString(): String {
        return "ChannelStateMessage(needPassword=$needPassword, passwordError=$passwordError, " +
                "overLimit=$overLimit, kickedOff=$kickedOff, banned=$banned, destroyed=$destroyed)"
    }
}
