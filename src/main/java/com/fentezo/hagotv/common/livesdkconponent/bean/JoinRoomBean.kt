/*
 * Holds a channel, user id and elapsed count reported for a room join.
 */
package com.fentezo.hagotv.common.livesdkconponent.bean

import com.yy.mobile.framework.utils.DontProguardClass

@DontProguardClass
data class JoinRoomBean(
    val channel: String,
    val uid: String,
    val elapsed: Int
)
