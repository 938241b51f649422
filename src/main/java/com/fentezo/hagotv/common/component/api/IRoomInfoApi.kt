/*
 * Declares the room info component as MutableLiveData holders for room info, two-anchor link info,
 * background, single-live info and interactive type.
 */
package com.fentezo.hagotv.common.component.api

import android.arch.lifecycle.MutableLiveData
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate

/**
 * 房间信息
 */
interface IRoomInfoApi : IComponentApiCommon {

    /**
     * 房间信息
     */
    fun getLiveRoomInfoData(): MutableLiveData<IgameLiveroomtemplate.LiveRoomInfo>

    /**
     * 连麦信息
     */
    fun getInterConnectLiveData(): MutableLiveData<IgameLiveroomtemplate.InterConnectLiveInfo>

    /**
     * 背景信息
     */
    fun getLiveBgInfoData(): MutableLiveData<IgameLiveroomtemplate.RoomMvInfo>

    /**
     * 单人直播信息
     */
    fun getSingleLiveData(): MutableLiveData<IgameLiveroomtemplate.SingleLiveInfo>

    /**
     * 互动模式
     */
    fun getInteractiveTypeData(): MutableLiveData<Int>

    /**
     * Takes the interactive type as an Int, the same type held by getInteractiveTypeData.
     */
    fun updateInteractiveModule(interactiveType: Int)


}
