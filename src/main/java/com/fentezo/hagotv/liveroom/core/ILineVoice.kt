/*
 * Declares audience voice co-hosting with an anchor: applying for a link, replying to invitations,
 * hanging up, switching a room between link and normal mode, and stopping the apply and link
 * heartbeats. Link state, tips, apply count and connect info are exposed as MutableLiveData, so
 * holders can both observe them and post new values.
 */
package com.fentezo.hagotv.liveroom.core

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.MutableLiveData
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect

/**
 * 连麦（语音）
 */
interface ILineVoice : IComponentApiCommon {
    /**
     * 申请连麦（语音）
     */
    fun requestLineVoice()

    /**
     * 停止连麦申请心跳
     */
    fun stopApplyConnectHeartBeat()

    /**
     * 连麦（语音）开关
     */
    fun isLineSwitchOpen() : Boolean

    /**
     * 主播是否同意连麦
     */
    val lineVoiceStatus: MutableLiveData<Int>

    /**
     * 主播或管理员直接切换连麦状态，1:切换为连麦，2:切换为普通房间
     */
    fun sameChannelApplyConnect(opeType: Int)

    /**
     * 观众主动挂断连麦
     */
    fun closeLine()

    /**
     * 观众回复连麦邀请
     */
    fun replyInviteLiveInterConnect(isAccept: Boolean)

    /**
     * 管理对连麦（语音）的处理
     */
    fun observeLineVoiceReq(owner: LifecycleOwner, observer: Observer<Boolean>)

    /**
     * 停止连麦心跳
     */
    fun stopLineConnectHeartBeat()

    /**
     * tips
     */
    val lineVoiceTipsType : MutableLiveData<Int>

    val anchorConnectInfo : MutableLiveData<IgameLiveInterconnect.RoomInfo2>

    val actionFrom: Int

    val channelToken: String

    /**
     * An array of RoomInfo2 messages, published as a whole through one LiveData.
     */
    val userConnectInfoList: MutableLiveData<Array<IgameLiveInterconnect.RoomInfo2>>

    val lineApplyCount : MutableLiveData<Int>

    val lineVoiceTips : MutableLiveData<String?>
}
