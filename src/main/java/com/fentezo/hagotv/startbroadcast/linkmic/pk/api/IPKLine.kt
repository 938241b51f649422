package com.fentezo.hagotv.startbroadcast.linkmic.pk.api

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.fentezo.hagotv.startbroadcast.linkmic.pk.bean.PKBean
import com.fentezo.hagotv.startbroadcast.linkmic.pk.bean.PKPunishBean
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect

interface IPKLine : IComponentApiCommon {
    fun getPKBean(): PKBean?

    val punishPKInfo: PKPunishBean?

    /**
     * 获取 收到的邀请roomInfo
     */
    val receivePKInfo: IgameLiveInterconnect.RoomInfo2?

    /**
     * 观察者模式，主播端 pk ui 展示的监听
     */
    fun observePKBean(owner: LifecycleOwner, observer: Observer<PKBean?>)

    /**
     * 观察者模式 ,主播端 pk ui 展示,消失状态 监听
     */
    fun observeDialog(owner: LifecycleOwner, observer: Observer<DialogType>)

    fun showPKBean(pkBean: PKBean)

    fun sendPKInviteP2P()

    /**
     * 发送pk匹配
     */
    fun sendPKInvite(sessionId: Long = System.currentTimeMillis())

    /**
     * Starts a random PK match: the line shows the matching state (64) and a server-matched
     * invite goes out; the invite's answer and the confirm poll move the state on from there.
     */
    fun startMatch()

    /**
     * The settings menu's name for [startMatch].
     */
    fun startPkMatch() = startMatch()

    fun cancelPK()

    /**
     * isAutoReject defaults to false.
     */
    fun refusePK(isAutoReject: Boolean = false)

    fun agreePK()

    fun updateReceivePKInfo(roomInfo2: IgameLiveInterconnect.RoomInfo2?)

    fun queryPKPunish()

    fun showDialog(dialogType: DialogType)

    /**
     * These are the values passed to showDialog and delivered to observeDialog observers.
     */
    enum class DialogType {
        PKMatch, LinkMic,
        Pking
    }
}
