/*
 * Holds noble status data and fills it in convert from one of three message types, chosen by a
 * runtime type check, then returns the same instance.
 */
package com.fentezo.hagotv.personalcenter.api.bean

import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.igame.vip.pojo.proto.nano.IgameVip
import java.io.Serializable

class NobleMessage(
    var nobleDetailLevel: Int = 0,
    var expireTime: Long = 0L,
    var status: Boolean = false,
    var pauseStatus: Boolean = false
) : Serializable {
    fun convert(from: Any): NobleMessage {
        if (from is IgameVip.NobleInfo) {
            nobleDetailLevel = from.nobleDetailLevel
            expireTime = from.expireTime
            status = from.status
            pauseStatus = from.pauseStatus
        }
        // This branch does not set nobleDetailLevel, so it keeps its current value, which is 0 on
        // a fresh object.
        if (from is IgameLiveinfo.NobleInfo) {
            expireTime = from.expireTime
            status = from.status
            pauseStatus = from.pauseStatus
        }
        // The Reward fields amount, bonus and claimed go to expireTime, status and pauseStatus.
        if (from is IgameLiveInterconnect.Reward) {
            expireTime = from.amount
            status = from.bonus
            pauseStatus = from.claimed
        }
        return this
    }
}
