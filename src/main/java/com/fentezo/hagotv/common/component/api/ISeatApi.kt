/*
 * Defines the seat component contract: mutable LiveData holders for the seat list and several
 * boolean flags, a seat lookup by uid, and commands to take, leave, lock or ban a seat by micNum
 * and to pull a user by uid. Callers observe the holders and send changes through the commands.
 */
package com.fentezo.hagotv.common.component.api

import android.arch.lifecycle.MutableLiveData
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate

interface ISeatApi : IComponentApiCommon {

    val seatData: MutableLiveData<MutableList<IgameLiveroomtemplate.SeatInfo>>

    val hasEmptySeatData: MutableLiveData<Boolean>

    val seatCloseAndUserInsideData: MutableLiveData<Boolean>

    val isMutilLoginOutData: MutableLiveData<Boolean>

    fun getSeatInfoByUid(uid: Long): IgameLiveroomtemplate.SeatInfo?

    val hasMicPermissionData: MutableLiveData<Boolean>

    /**
     * The parameter is nullable, so callers may pass null; how null is treated depends on the
     * implementation.
     */
    fun updateSeatData(updateData: List<IgameLiveroomtemplate.SeatInfo>?)

    fun takeSeat(micNum: Int)

    fun leaveSeat(micNum: Int)

    fun pullUserSeat(pulledUid: Long, isPull: Boolean)

    fun lockSeat(isLock: Boolean, micNum: Int)

    fun banSeat(micNum: Int, banUid: Long, isBan: Boolean)

    fun getUserMicLiveStatus(uid: Long): Int
}
