package com.fentezo.hagotv.common.component.api

import android.arch.lifecycle.i
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate

/**
 * 房间信息
 */
interface IRoomInfoApi : IComponentApiCommon {

    /**
     * 房间信息
     */
    fun getLiveRoomInfoData(): i<IgameLiveroomtemplate.LiveRoomInfo>

    /**
     * 连麦信息
     */
    fun getInterConnectLiveData(): i<IgameLiveroomtemplate.InterConnectLive>

    /**
     * 背景信息
     */
    fun getLiveBgInfoData(): i<IgameLiveroomtemplate.LiveBgInfo>

    /**
     * 单人直播信息
     */
    fun getSingleLiveData(): i<IgameLiveroomtemplate.SingleLive>

    /**
     * 互动模式
     */
    fun getInteractiveTypeData(): i<Int>

    /**
     * Takes an interactive type as an Int, the same type carried by getInteractiveTypeData.
     */
    fun updateInteractiveModule(interactiveType: Int)


}
