/*
 * Declares the inviting part of audience link-mic. It offers a boolean result stream for
 * invitations and the room info currently invited. Its invite and cancel calls take a channel id,
 * an isCancelInvite flag, and the target as a UserInfo, a RoomInfo2 or a plain uid.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.audience.api

import android.arch.lifecycle.LiveData

import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect

/**
 * 邀请的API
 */
interface IAudienceLineInviting : IAudienceLineCommon {
    
    fun getInviteLiveInterConnectResult(): LiveData<Boolean>
    
    fun getInviteUserInfo(): IgameLiveInterconnect.RoomInfo2?
    
    // 邀请连麦 userinfo
    fun inviteLiveInterConnect(userInfo: UserInfo, sid: Long, isCancelInvite: Boolean)
    
    // 邀请连麦
    fun inviteLiveInterConnect(sid: Long, isCancelInvite: Boolean, roomInfo: IgameLiveInterconnect.RoomInfo2)
    
    // 取消邀请
    fun cancelInviteLiveInterConnect(sid: Long, isCancelInvite: Boolean, roomInfo: IgameLiveInterconnect.RoomInfo2)
    fun cancelInviteLiveInterConnect(sid: Long, isCancelInvite: Boolean, uid: Long)
    
}
