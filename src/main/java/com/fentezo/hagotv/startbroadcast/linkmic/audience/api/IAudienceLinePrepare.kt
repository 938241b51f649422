/*
 * Declares the prepare part of audience link-mic. It holds LiveData for the same-channel apply
 * list, its update count and the invite switch, plus request calls that fill them for a channel
 * id. Results arrive through the LiveData, not as return values.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.audience.api

import android.arch.lifecycle.LiveData

import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.mobile.framework.service.DisplayBean

/**
 * 连麦数据准备相关的管理api
 */
interface IAudienceLinePrepare : IAudienceLineCommon {
    
    fun getSameChannelApplyConnectList(): LiveData<DisplayBean<MutableList<IgameLiveInterconnect.RoomInfo2>>>
    
    fun getSameChannelApplyConnectUpdate(): LiveData<Int>
    
    fun getInviteSwitchResp(): LiveData<Boolean>
    
    fun reqSameChannelApplyConnectList(sid: Long)
    
    /**
     * 查询邀请开关
     */
    fun reqInviteSwitch(sid: Long)
    
    /**
     * 更新邀请开关
     *
     * @param switchFlag 更新的开关
     */
    fun updateInviteSwitch(sid: Long, switchFlag: Boolean)
}
