package com.fentezo.hagotv.startbroadcast.linkmic.pk.bean

import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect

/**
 * The loser's punishment after a PK: whether it is on (flag), which PK it belongs to, how long it
 * lasts, how many punish marks there are in all and how many are removed, and the gift that
 * removes one.
 */
data class PKPunishBean(
        val pkId: Long,
        val flag: Boolean,
        val punishFlagExpireSeconds: Int,
        val removePunishFlagAllNumber: Int,
        val removePunishFlagNumber: Int,
        val removePunishGiftId: Long
) {
    companion object {
        /** From the punish-flag query: active, count (removed), rank (all), first (gift). */
        @JvmStatic
        fun fromGetPkPunishFlagResp(resp: IgameLiveInterconnect.Summary): PKPunishBean {
            return PKPunishBean(0L, resp.active, 0, resp.rank, resp.count, resp.first)
        }

        /**
         * From the punish-flag broadcast: startedAt (PK id), enabled, duration (seconds), fps
         * (all), quality (removed), bitrate (gift).
         */
        @JvmStatic
        fun fromPkPunishFlagUpdateBroadcast(broadcast: IgameLiveInterconnect.Stream): PKPunishBean {
            return PKPunishBean(broadcast.startedAt, broadcast.enabled, broadcast.duration.toInt(),
                    broadcast.fps, broadcast.quality, broadcast.bitrate)
        }
    }
}
