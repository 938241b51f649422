package com.fentezo.hagotv.common.component.api

import android.arch.lifecycle.i
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate

/**
 * The action methods address a seat by micNum, and getSeatInfoByUid looks a seat up by uid.
 */
interface ISeatApi : IComponentApiCommon {

    fun getSeatData(): i<MutableList<IgameLiveroomtemplate.SeatInfo>>

    fun getHasEmptySeatData() : i<Boolean>

    fun getSeatCloseAndUserInsideData() : i<Boolean>

    fun getIsMutilLoginOutData(): i<Boolean>

    /**
     * Returns null, so callers must handle a uid with no SeatInfo.
     */
    fun getSeatInfoByUid(uid: Long): IgameLiveroomtemplate.SeatInfo?

    fun getHasMicPermissionData(): i<Boolean>

    /**
     * Accepts a null list.
     */
    fun updateSeatData(updateData: List<IgameLiveroomtemplate.SeatInfo>?)

    fun takeSeat(micNum: Int)

    fun leaveSeat(micNum: Int)

    fun pullUserSeat(pulledUid: Long, isPull: Boolean)

    fun lockSeat(isLock: Boolean, micNum: Int)

    fun banSeat(micNum: Int, banUid: Long, isBan: Boolean)

    fun getUserMicLiveStatus(uid: Long): Int
}
