/*
 * Declares the component API for the normal link-mic feature. It exposes the current connection
 * room info, four invite-line sub-APIs, invite, connect and disconnect actions, list data and a
 * stream count. observeStage and observeDialog bind an Observer to a LifecycleOwner, carrying
 * NormalLineBean stage snapshots and DialogType requests.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.normal.api

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.fentezo.hagotv.startbroadcast.linkmic.normal.bean.NormalLineBean
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.mobile.framework.adapter.BaseRecycleBean

interface INormalLine : IComponentApiCommon {
    val connectInfo: IgameLiveInterconnect.RoomInfo2?
    val inviteLineConnecting: IInviteLineConnecting
    val inviteLineInviting: IInviteLineInviting
    val inviteLineDisConnect: IInviteLineDisConnect
    val inviteLineWasInvited: IInviteLineWasInvited

    fun disConnectLive()
    fun observeStage(owner: LifecycleOwner, observer: Observer<NormalLineBean>)
    fun getState(): NormalLineBean.State?
    fun inviteLive(info: IgameLiveInterconnect.RoomInfo2)// 发起连线邀请
    fun wasInvitedConnect(info: IgameLiveInterconnect.RoomInfo2)// 被邀请链接

    fun observeDialog(owner: LifecycleOwner, observer: Observer<DialogType>)
    fun showDialog(type: DialogType)
    fun getData(): List<BaseRecycleBean<Any>>
    fun inviteConnect(info: IgameLiveInterconnect.RoomInfo2)// 发起连麦

    fun getStreamCount(): Int
    fun setStreamCount(streamCount: Int)

    /**
     * Names either a dialog to open or a loading/hide action, passed through showDialog and
     * delivered through observeDialog.
     */
    enum class DialogType {
        List, Begin, End, Search, Loading, Loading_Hide, Hide_All
    }
}
