/*
 * Fetches and holds audience link-mic preparation data: the same-channel apply list, a pushed
 * applicant count and the invite switch state. Request methods call LinkMicRepository and publish
 * the results into LiveData that callers reach through the getters. The count instead arrives as a
 * server unicast routed in by the Sly binder. For that reason the object registers with
 * SlyRegistry on construction and must be unregistered through onDestroy.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.audience.impl

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.startbroadcast.linkmic.audience.api.IAudienceLinePrepare
import com.fentezo.hagotv.startbroadcast.linkmic.audience.line.AudienceLineManager
import com.fentezo.hagotv.startbroadcast.repository.LinkMicRepository
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.service.DisplayBean

import tv.athena.annotation.MessageBinding
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.service.api.event.UnicastEvent
import tv.athena.util.NetworkUtil

/**
 * 观众连麦准备：同频道申请列表与邀请开关
 */
class AudienLinePrepareImpl(audienceLineImpl: AudienceLineManager) : IAudienceLinePrepare {
    
    private val logTag = "AudienLinePrepareImpl"
    
    // 统计人数
    private val sameChannelApplyUpdate = MutableLiveData<Int>()
    
    /**
     * Type 0 carries the applicant rooms; type 1 marks an empty list or a failed request, and its
     * data may then be null.
     */
    private val sameChannelApplyList = MutableLiveData<DisplayBean<MutableList<IgameLiveInterconnect.RoomInfo2>>>()
    
    /**
     * Last known invite switch state; it is null until a query or update completes, and again
     * after resetData.
     */
    private val inviteSwitchResp = MutableLiveData<Boolean>()
    
    init {
        SlyRegistry.register(this)
    }
    
    override fun getSameChannelApplyConnectUpdate(): LiveData<Int> {
        return sameChannelApplyUpdate
    }
    
    override fun getSameChannelApplyConnectList(): LiveData<DisplayBean<MutableList<IgameLiveInterconnect.RoomInfo2>>> {
        return sameChannelApplyList
    }
    
    /**
     * Results land only in sameChannelApplyList. LiveData.setValue throws off the main thread, so
     * these callbacks have to be delivered on it.
     */
    override fun reqSameChannelApplyConnectList(sid: Long) {
        
        LinkMicRepository.getSameChannelApplyConnectList(sid, object : IDataCallback<Any?> {
            override fun onDataLoaded(data: Any?) {
                handleResult(data!! as IgameLiveInterconnect.Group2)
            }
            
            override fun onDataNotAvailable(errorCode: Int, desc: String) {
                // A failure posts type 1 with null data, while an empty success posts type 1 with
                // an empty list.
                val displayBean = DisplayBean<MutableList<IgameLiveInterconnect.RoomInfo2>>(null, 1)
                sameChannelApplyList.setValue(displayBean)
            }
            
            private fun handleResult(result: IgameLiveInterconnect.Group2?) {
                val groupInfoList = toDisplayBean(result!!.applyList)
                sameChannelApplyList.setValue(groupInfoList)
            }
            
        })
    }
    
    override fun onDestroy() {
        SlyRegistry.unregister(this)
    }
    
    /**
     * Posts null to each LiveData, so active observers receive null and must handle it.
     */
    override fun resetData() {
        inviteSwitchResp.setValue(null)
        sameChannelApplyList.setValue(null)
        sameChannelApplyUpdate.setValue(null)
    }
    
    /**
     * Invoked by the Sly binder for each UnicastEvent; every event is logged, but only the
     * sameChannelApplyConnectUpdateUnicast function is acted on.
     */
    @MessageBinding
    fun registerUnicast(event: UnicastEvent) {
        val serviceName: String = event.serverName
        val functionName: String = event.functionName
        KLog.info(logTag, "registerUnicast server" + serviceName + " functionName " + functionName)
        if ("sameChannelApplyConnectUpdateUnicast" == event.functionName) {
            handleSameChannelApplyConnectUpdate(event)
        }
    }
    
    private fun handleSameChannelApplyConnectUpdate(event: UnicastEvent) {
        try {
            // The payload is parsed as an Entry whose weight is published as the applicant count;
            // for example, weight 3 sets sameChannelApplyUpdate to 3.
            val entry = IgameLiveInterconnect.Entry.parseFrom(event.data)
            if (entry != null) {
                KLog.info(logTag, "handleSameChannelApplyConnectUpdateUnicast count = " + entry.weight)
                sameChannelApplyUpdate.setValue(entry.weight)
            }
        } catch (e: InvalidProtocolBufferNanoException) {
            // A malformed payload is only logged, and the previous count stays in place.
            KLog.info(logTag, "handleSameChannelApplyConnectUpdateUnicast parse error" + e.message)
        }
    }
    
    /**
     * Copies the array into a new list. For example, three rooms give type 0 with a list of three,
     * and an empty array gives type 1 with an empty list.
     */
    private fun toDisplayBean(roomInfos: Array<IgameLiveInterconnect.RoomInfo2>): DisplayBean<MutableList<IgameLiveInterconnect.RoomInfo2>> {
        val roomInfoList: MutableList<IgameLiveInterconnect.RoomInfo2> = ArrayList<IgameLiveInterconnect.RoomInfo2>()
        val groupInfoList = DisplayBean<MutableList<IgameLiveInterconnect.RoomInfo2>>(roomInfoList, 0)
        if (roomInfos.size == 0) {
            groupInfoList.type = 1
        }
        for (roomInfo in roomInfos) {
            roomInfoList.add(roomInfo)
        }
        groupInfoList.data = roomInfoList
        return groupInfoList
    }
    
    override fun getInviteSwitchResp(): LiveData<Boolean> {
        return inviteSwitchResp
    }
    
    override fun reqInviteSwitch(sid: Long) {
        LinkMicRepository.getInviteSwitch(sid, 2, object : IDataCallback<Any?> {
            override fun onDataLoaded(data: Any?) {
                handleInviteSwitch(data as Boolean)
            }
            
            // A failed query leaves inviteSwitchResp unchanged.
            override fun onDataNotAvailable(errorCode: Int, desc: String) {
            
            }
            
            private fun handleInviteSwitch(z: Boolean) {
                KLog.info(logTag, "reqInviteSwitch 服务端返回连麦状态 ： $z")
                inviteSwitchResp.setValue(z)
                // Also sends the returned state through HiidoUtils.sendEvent as 1 or 0.
                HiidoUtils.sendEvent("11004", "0026", if (z) "1" else "0")
            }
        })
    }
    
    /**
     * 更新邀请开关
     *
     * @param switchFlag 更新的开关
     */
    override fun updateInviteSwitch(sid: Long, switchFlag: Boolean) {
        // Without network the request is skipped and a toast is shown. Otherwise the switch is
        // written through the repository, and inviteSwitchResp takes switchFlag only once the call
        // succeeds.
        KLog.info(logTag, "updateInviteSwitch, switchFlag:" + switchFlag + ",mInviteSwitchResp.getValue(): " + inviteSwitchResp.getValue())
        val appContext = BasicConfig.getInstance().appContext
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            KLog.info(logTag, "network error")
            ToastUtil.showToastRes(R.string.network_error_tip)
            // Re-posts the current value so observers fall back to it; if no value is known yet,
            // the opposite of the request is assumed, so requesting true with no value posts
            // false.
            inviteSwitchResp.setValue(inviteSwitchResp.getValue() ?: !switchFlag)
            return
        }
        LinkMicRepository.updateInviteSwitch(sid, switchFlag, 2, object : IDataCallback<Any> {
            override fun onDataLoaded(result: Any) {
                inviteSwitchResp.setValue(switchFlag)
            }
            
            override fun onDataNotAvailable(errorCode: Int, desc: String) {
                // A failed update falls back the same way as the offline case.
                inviteSwitchResp.setValue(inviteSwitchResp.getValue() ?: !switchFlag)
            }
        })
    }
}
