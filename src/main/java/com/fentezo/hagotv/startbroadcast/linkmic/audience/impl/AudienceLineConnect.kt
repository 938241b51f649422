/*
 * Tracks an audience member's line connection in a live room. Connecting stores the stage and
 * hands it to the ILinkMic API. Disconnecting marks the stage, asks the server to close the
 * inter-connect and resets the manager's status and stream count. Heartbeats are requested with
 * the stored stage's first connection info, and the server's Notice is published through a
 * LiveData. The instance registers with SlyRegistry at construction so unicast events reach
 * registerUnicast. Closing, heartbeats and unicast handling all read the stage stored by
 * connectAudienceLine, and resetData and onDestroy clear it.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.audience.impl

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.startbroadcast.linkmic.ILinkMic
import com.fentezo.hagotv.startbroadcast.linkmic.audience.line.AudienceLineManager
import com.fentezo.hagotv.startbroadcast.linkmic.audience.api.IAudienceLineConnect
import com.fentezo.hagotv.startbroadcast.linkmic.audience.bean.AudienceInterConncetStage
import com.fentezo.hagotv.startbroadcast.repository.LinkMicRepository
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.mobile.framework.config.BasicConfig

import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.core.sly.registry.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.service.api.event.UnicastEvent
import tv.athena.util.toast.ToastUtil

class AudienceLineConnect(private val audienceLineImpl: AudienceLineManager) : IAudienceLineConnect {

    private val logTag = AudienceLineConnect::class.java.simpleName

    /**
     * Written with value =, which LiveData only allows on the main thread, so the heartbeat
     * callback and resetData must run there.
     */
    private val heartbeatLiveData: MutableLiveData<IgameLiveInterconnect.Notice> = MutableLiveData()

    /**
     * Null until connectAudienceLine and again after resetData or onDestroy; while null,
     * disconnect, heartbeat and unicast handling do nothing.
     */
    private var audienceConnectStage: AudienceInterConncetStage? = null

    init {
        // This registration lets the Sly binder deliver UnicastEvent to registerUnicast; onDestroy
        // must undo it.
        SlyRegistry.register(this)
    }

    override fun connectAudienceLine(audienceInterConncetStage: AudienceInterConncetStage) {
        KLog.info(logTag, "connectAudienceLine $audienceInterConncetStage")
        // Stored before the status change and API call, so a disconnect or unicast that arrives
        // meanwhile already sees this stage.
        audienceConnectStage = audienceInterConncetStage
        audienceLineImpl.audienceLineStatus.value = 7
        ComponentApiLocator.instance.getApi(ILinkMic::class.java)?.connectAudienceLine(audienceInterConncetStage)
    }

    override fun disConnectAudienceLine() {
        // Runs only once a stage is stored; the stage is not cleared here, so a second call before
        // resetData repeats the whole teardown.
        audienceConnectStage?.let {
            // Set before the ILinkMic call so the API receives the stage with this value.
            it.mAudienceInterConncetStage = 1
            KLog.info(logTag, "disConnectAudienceLine $it")
            ComponentApiLocator.instance.getApi(ILinkMic::class.java)?.disConnectAudienceLine(it)
            // closeInterConnect reads audienceConnectStage, so it must run before resetData clears
            // it.
            closeInterConnect()
            audienceLineImpl.audienceLineStatus.value = 100
            audienceLineImpl.streamCounts = 0
        }
    }

    override fun getAudienceConnectHeartbeat(): LiveData<IgameLiveInterconnect.Notice> {
        return heartbeatLiveData
    }

    /**
     * Sends the close request with the room sid (passed twice) and the first connection info's
     * ownerId; the outcome is only logged.
     */
    private fun closeInterConnect() {
        val sid = audienceLineImpl.sid
        if (sid == null) {
            KLog.info(logTag, "closeLiveInterConnect sid == null")
            return
        }
        val list = audienceConnectStage?.audienceConnectInfos
        if (list == null || list.isEmpty()) {
            KLog.info(logTag, "closeLiveInterConnect infos == null or infos.size == 0")
            return
        }
        val audienceConnectInfo = list[0]
        // A failure is not retried, and the caller resets the status and stream count whatever the
        // result.
        LinkMicRepository.closeLiveInterConnect(sid, audienceConnectInfo.ownerId, sid, 2, object : IDataCallback<Any> {

            override fun onDataNotAvailable(errorCode: Int, desc: String) {
                KLog.info(logTag, "closeLiveInterConnect fail")
            }

            override fun onDataLoaded(result: Any) {
                KLog.info(logTag, "closeLiveInterConnect success")
            }

        })
    }

    /**
     * Uses the same sid and first-info guards as closeInterConnect, and forwards streamCount
     * unchanged.
     */
    override fun reqLiveInterConnectHeartbeat(streamCount: Int) {
        val sid = audienceLineImpl.sid
        if (sid == null) {
            KLog.info(logTag, "closeLiveInterConnect sid == null")
            return
        }
        val list = audienceConnectStage?.audienceConnectInfos
        if (list == null || list.isEmpty()) {
            KLog.info(logTag, "closeLiveInterConnect infos == null or infos.size == 0")
            return
        }
        val audienceConnectInfo = list[0]
        LinkMicRepository.liveInterConnectHeartbeat(sid, audienceConnectInfo.ownerId, sid, streamCount, 2, object : IDataCallback<IgameLiveInterconnect.Notice> {

            // Errors are dropped, so observers keep the last Notice they received.
            override fun onDataNotAvailable(errorCode: Int, desc: String) {
            }

            override fun onDataLoaded(result: IgameLiveInterconnect.Notice) {
                updateHeartbeat(result)
            }

            private fun updateHeartbeat(result: IgameLiveInterconnect.Notice) {
                heartbeatLiveData.value = result
            }

        })
    }

    /**
     * Called through the Sly binder for every UnicastEvent; only the function name filters out
     * unrelated ones.
     */
    @MessageBinding
    fun registerUnicast(event: UnicastEvent) {
        val server = event.serverName
        val functionName = event.functionName
        if ("sameChannelLiveInterConnectEndUnicast" == event.functionName) {
            KLog.info(logTag, "registerUnicast server$server functionName $functionName")
            handleLiveInterConnectEndUnicast(event)
        }
    }

    private fun handleLiveInterConnectEndUnicast(event: UnicastEvent) {
        try {
            // Malformed bytes make parseFrom throw InvalidProtocolBufferNanoException, which the
            // catch below logs.
            val reply = IgameLiveInterconnect.Reply.parseFrom(event.data)
            if (reply != null) {
                KLog.info(logTag, "handleLiveInterConnectEndUnicast code = ${reply.code} ； message = ${reply.message}")
                val info = reply.data
                // A unicast about this user's own connection is only logged
                if (info.ownerId == AuthManager.getUid()) {
                    KLog.info(logTag, "handleLiveInterConnectEndUnicast 单播回来 uid = ${info.ownerId} ; info.sid = ${info.createdAt}}")
                } else {
                    val stage = audienceConnectStage
                    if (stage != null) {
                        KLog.info(logTag, "handleLiveInterConnectEndUnicast stage = ${stage.mAudienceInterConncetStage}")
                        // Only stage value 2 leads to teardown; any other value ignores the end
                        // unicast.
                        if (2 == stage.mAudienceInterConncetStage) {
                            // The stored list is replaced by the unicast's info, so the close
                            // request uses its ownerId. If the list is null, nothing is added and
                            // closeInterConnect returns early.
                            with(stage.audienceConnectInfos) {
                                this?.clear()
                                this?.add(info)
                                stage.audienceConnectInfos = this
                            }
                            KLog.info(logTag, "handleLiveInterConnectEndUnicast disConnect $stage")
                            audienceLineImpl.getIAudienceLineConnect()?.disConnectAudienceLine()
                            ToastUtil.show(
                                BasicConfig.getInstance().appContext.resources.getString(
                                    R.string.live_guest_end
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: InvalidProtocolBufferNanoException) {
            KLog.info(logTag, "handleLiveInterConnectEndUnicast parse error${e.message}")
        }
    }

    override fun resetData() {
        KLog.info(logTag, "resetData")
        audienceConnectStage = null
        // Observers get a null emission here and must handle it.
        heartbeatLiveData.value = null
    }

    override fun onDestroy() {
        KLog.info(logTag, "onDestroy")
        // After unregistering, no further unicasts reach this instance; the heartbeat LiveData
        // keeps its last value.
        SlyRegistry.unregister(this)
        audienceConnectStage = null
    }
}
