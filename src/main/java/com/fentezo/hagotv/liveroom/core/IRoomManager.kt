/*
 * Generic room manager: sets up a room for an activity, exposes its IChannel<T> and rank, and
 * leaves by top id.
 */
package com.fentezo.hagotv.liveroom.core

import android.support.v4.app.FragmentActivity
import com.fentezo.hagotv.common.component.api.IRank

interface IRoomManager<T> {
    fun initRoom(owner: FragmentActivity, topId: Long, uid: Long)
    val channel: IChannel<T>
    val rank: IRank
    fun leaveRoom(topId: Long)
}
