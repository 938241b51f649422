/*
 * Drives a viewer's same-channel voice link with the room owner and keeps its state in LiveData
 * that the UI observes. init registers with SlyRegistry so the generated binder can deliver server
 * unicasts and broadcasts, then loads the switch state and the current linked-user list. clear
 * unregisters, stops the timers and closes the link. Viewer actions (apply, reply to an invite,
 * close) call LinkMicRepository and move lineVoiceStatus, while two five-second RxJava intervals
 * keep the apply request and an active link alive. Server pushes update the invite, the applicant
 * count, the switch and the linked-user list.
 */
package com.fentezo.hagotv.liveroom.core.impl

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.core.ILineVoice
import com.fentezo.hagotv.startbroadcast.repository.LinkMicRepository
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.core.sly.registry.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.service.api.event.SvcBroadcastEvent
import tv.athena.service.api.event.UnicastEvent
import tv.athena.util.FP
import tv.athena.util.toast.ToastUtil
import tv.athena.util.pref.CommonPref

class LineVoiceImpl : ILineVoice {
    /**
     * 连线状态：0 开关关闭，1 空闲，2 申请中，3 申请失败，5/6 收到邀请，7 语音连线中，8 连线结束
     */
    override var lineVoiceStatus = MutableLiveData<Int>()
        private set
    /**
     * Room sid from init; it is sent with every repository call and compared with incoming invites
     * and result broadcasts so that other channels are ignored.
     */
    private var topSid: Long = 0
    /**
     * Room owner uid from init, used as the peer in apply, heartbeat and close requests.
     */
    private var ownerUid: Long = 0
    /**
     * Set to 1 to ask the UI for the tip, either by the three-minute timer or when a broadcast
     * opens the switch while status is 0.
     */
    override var lineVoiceTipsType = MutableLiveData<Int>()
        private set
    private var lineSwitchOpen: Boolean = false //开关状态
    /**
     * Copied from the expiry field of the latest accepted invite notification.
     */
    override var actionFrom: Int = 0
        private set
    /**
     * Pending three-minute tip timer; it is disposed in clear.
     */
    private var questTipsDisposable: Disposable? = null
    /**
     * Applicant count, taken from apply responses and from the weight field of update unicasts.
     */
    override var lineApplyCount = MutableLiveData<Int>()
        private set
    override var lineVoiceTips = MutableLiveData<String?>()
        private set
    /**
     * UI request flag: requestLineVoice sets it to true, and observeLineVoiceReq lets a screen
     * react to it.
     */
    private var lineVoiceReq = MutableLiveData<Boolean>()
    /**
     * Payload of the last invite for this room; replyInviteLiveInterConnect needs it and does
     * nothing without it.
     */
    override var anchorConnectInfo = MutableLiveData<IgameLiveInterconnect.RoomInfo2>()
        private set
    /**
     * Users currently linked, from the initial roster query and from result broadcasts; the link
     * heartbeat reports its size.
     */
    override var userConnectInfoList = MutableLiveData<Array<IgameLiveInterconnect.RoomInfo2>>()
        private set
    /**
     * Interval that re-sends the apply heartbeat every five seconds while an apply is pending.
     */
    private var applyConnectDisposable: Disposable? = null
    /**
     * Interval that sends the link heartbeat every five seconds after the viewer agrees to an
     * invite.
     */
    private var lineConnectDisposable: Disposable? = null
    /**
     * Link field of the last accepted invite notification; it stays empty until one arrives.
     */
    override var channelToken = ""
        private set

    /**
     * Registering first means that pushes arriving while the two queries run are already
     * delivered. Status starts at 0 (switch off) and stays there unless the switch query or a
     * broadcast opens the switch.
     */
    override fun init(data: IComponentApiData) {
        SlyRegistry.register(this)
        lineVoiceStatus.value = 0
        topSid = data.sid
        ownerUid = data.ownerUid
        queryInviteSwitch()
        queryUserConnectList()
    }

    /**
     * Undoes init. It unregisters from the bus, disposes the tip timer and both heartbeats, and
     * sends a close request whatever the current status. It then resets status, applicant count
     * and linked list.
     */
    override fun clear() {
        SlyRegistry.unregister(this)
        questTipsDisposable?.dispose()
        stopApplyConnectHeartBeat()
        stopLineConnectHeartBeat()
        LinkMicRepository.closeLiveInterConnect(topSid, ownerUid, topSid, 2, null)
        lineVoiceStatus.value = 0
        lineApplyCount.value = 0
        userConnectInfoList.value = emptyArray()
    }

    override fun isLineSwitchOpen(): Boolean {
        return lineSwitchOpen
    }

    override fun requestLineVoice() {
        lineVoiceReq.value = true
    }

    override fun observeLineVoiceReq(owner: LifecycleOwner, observer: Observer<Boolean>) {
        lineVoiceReq.observe(owner, observer)
    }

    /**
     * 获取开关状态
     */
    private fun queryInviteSwitch() {
        LinkMicRepository.getSameChannelInviteSwitch(
            topSid,
            ownerUid,
            object : IDataCallback<Boolean> {
                override fun onDataLoaded(result: Boolean) {
                    // Only a true result changes anything: it schedules the tip and moves status
                    // to 1 (idle). A false result or a failure leaves the switch flag and status
                    // as they were.
                    if (result) {
                        showQuestTipsLater()
                        lineVoiceStatus.value = 1
                        lineSwitchOpen = true
                    }
                }

                override fun onDataNotAvailable(errorCode: Int, desc: String) {
                }

            })
    }

    private fun queryUserConnectList() {
        // The linked list is replaced only when members is non-empty and role is 2, so an empty
        // roster or another role keeps the previous value.
        LinkMicRepository.getLiveInterConnectingInfos(
            ownerUid,
            topSid,
            object : IDataCallback<IgameLiveInterconnect.Roster?> {
                override fun onDataLoaded(result: IgameLiveInterconnect.Roster?) {
                    if (result == null) return
                    if (!FP.empty(result.members) && result.role == 2) {
                        userConnectInfoList.value = result.members
                    }
                }

                override fun onDataNotAvailable(errorCode: Int, desc: String) {
                }
            })
    }

    /**
     * Operation 0 starts an apply: status goes to 2 (applying), a five-second apply heartbeat
     * starts if none is running, and the request is sent. Any other operation sets status to 1
     * (idle) and also sends the request.
     */
    override fun sameChannelApplyConnect(operation: Int) {
        if (operation == 0) {
            // A repeat apply while already at 2 returns before any request is sent.
            if (lineVoiceStatus.value != null && lineVoiceStatus.value == 2) return
            lineVoiceStatus.value = 2
            // A live interval is reused, so applying again after a failure (status 3) does not
            // stack timers.
            if (applyConnectDisposable == null || applyConnectDisposable!!.isDisposed) {
                // interval waits five seconds before the first tick and runs on RxJava's
                // computation scheduler.
                applyConnectDisposable = Observable.interval(5, TimeUnit.SECONDS)
                    .subscribe(Consumer<Long> {
                        LinkMicRepository.sameChannelApplyConnectHeartbeat(AuthManager.getUid(),
                            ownerUid,
                            topSid,
                            object : IDataCallback<Any> {
                                override fun onDataLoaded(result: Any) {
                                }

                                override fun onDataNotAvailable(errorCode: Int, desc: String) {
                                    // operation is captured from the outer call and is always 0 in
                                    // this branch, so a heartbeat failure sets status 3 (apply
                                    // failed).
                                    if (operation == 0) {
                                        lineVoiceStatus.value = 3
                                    } else {
                                        lineVoiceStatus.value = 1
                                    }
                                }
                            })
                    }, ApplyErrorConsumer)
            }
        } else {
            lineVoiceStatus.value = 1
        }
        // Sent for both operations; the response carries the new applicant count, and a null count
        // keeps the old one.
        LinkMicRepository.sameChannelApplyConnect(
            ownerUid,
            topSid,
            operation,
            object : IDataCallback<Int?> {
                override fun onDataLoaded(result: Int?) {
                    if (result == null) return
                    lineApplyCount.value = result
                }

                override fun onDataNotAvailable(errorCode: Int, desc: String) {
                    // A failed apply sets 3 (failed); a failed cancel still sets 1 (idle).
                    if (operation == 0) {
                        lineVoiceStatus.value = 3
                    } else {
                        lineVoiceStatus.value = 1
                    }
                }
            })
    }

    override fun stopApplyConnectHeartBeat() {
        // Only disposes the interval; status is left unchanged.
        applyConnectDisposable?.dispose()
    }

    private fun startLineConnectHeartBeat() {
        // At most one link heartbeat runs at a time.
        if (lineConnectDisposable != null && !lineConnectDisposable!!.isDisposed) return
        lineConnectDisposable = Observable.interval(5, TimeUnit.SECONDS)
            .subscribe(Consumer<Long> {
                // Read on every tick so the reported count follows broadcast updates; it is 0
                // while the list is unset.
                var connectNum = userConnectInfoList.value?.size ?: 0
                LinkMicRepository.liveInterConnectHeartbeat(
                    topSid,
                    ownerUid,
                    topSid,
                    connectNum,
                    2,
                    object : IDataCallback<IgameLiveInterconnect.Notice> {
                        override fun onDataLoaded(result: IgameLiveInterconnect.Notice) {
                            // A reply with priority 2 or a failed request marks the link as ended
                            // (status 8).
                            if (result.priority == 2) {
                                lineVoiceStatus.value = 8
                            }
                        }

                        override fun onDataNotAvailable(errorCode: Int, desc: String) {
                            lineVoiceStatus.value = 8
                        }
                    })
            }, BeatErrorConsumer)
    }

    override fun stopLineConnectHeartBeat() {
        lineConnectDisposable?.dispose()
    }

    override fun closeLine() {
        // Acts only while linked (status 7). It sends the close request without a callback, stops
        // the link heartbeat and sets 8 (ended) at once. In any other state it does nothing.
        if (lineVoiceStatus.value != null && lineVoiceStatus.value == 7) {
            LinkMicRepository.closeLiveInterConnect(topSid, ownerUid, topSid, 2, null)
            stopLineConnectHeartBeat()
            lineVoiceStatus.value = 8
        }
    }

    override fun replyInviteLiveInterConnect(agree: Boolean) {
        // Answers the invite stored by the unicast handler; without one it logs and returns before
        // any request or heartbeat starts.
        val connectInfo = anchorConnectInfo.value
        if (connectInfo == null) {
            KLog.info("LineVoiceImpl", "liveInterConnectInfo is null")
            return
        }

        LinkMicRepository.replyInviteLiveInterConnect(
            topSid,
            agree,
            connectInfo,
            2,
            object : IDataCallback<IgameLiveInterconnect.Toggle?> {
                override fun onDataLoaded(result: IgameLiveInterconnect.Toggle?) {
                    if (result == null) return
                    //同意不一定成功，mode非0时恢复空闲状态
                    if (agree) {
                        if (result.mode == 0)
                            lineVoiceStatus.value = 7
                        else {
                            stopLineConnectHeartBeat()
                            lineVoiceStatus.value = 1
                        }
                    } else
                        lineVoiceStatus.value = 1
                }

                override fun onDataNotAvailable(errorCode: Int, desc: String) {
                    // Any failure returns to idle and, if the viewer had agreed, stops the
                    // heartbeat started below.
                    if (agree) stopLineConnectHeartBeat()
                    lineVoiceStatus.value = 1
                }
            })

        // The heartbeat starts right after the reply is sent, before the answer arrives, which is
        // why the answer and failure paths stop it when no link is made. Example: agree true with
        // answer mode 1 stops the heartbeat and sets status 1.
        if (agree) {
            //开启语音连麦心跳
            startLineConnectHeartBeat()
        }
    }

    /**
     * 三分钟后显示提示，已显示过则跳过
     */
    private fun showQuestTipsLater() {
        var pref = CommonPref.getInstance()
        // The shown flag is checked now and again when the timer fires, since it may be set during
        // the three minutes; a missing pref instance skips the tip in both places.
        if (pref == null || pref.getBoolean(
                "IS_LIVE_QUEST_TIPS_SHOWN",
                false
            )
        ) return
        // observeOn the main thread because the tick sets a LiveData value, and setValue must run
        // on the main thread.
        questTipsDisposable =
            Observable.timer(3, TimeUnit.MINUTES).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Long> { value ->
                    var pref = CommonPref.getInstance()
                    if (pref == null || pref.getBoolean(
                            "IS_LIVE_QUEST_TIPS_SHOWN",
                            false
                        )
                    ) return@Consumer
                    lineVoiceTipsType.value = 1
                })
    }

    /**
     * 接收服务器消息
     */
    @MessageBinding
    fun onLineVoiceUnicast(unicastEvent: UnicastEvent) {
        // Only unicasts for the logged-in uid from the igameLiveInterconnect server are handled.
        // funcName picks one of three payload types, and a parse failure is printed and dropped.
        if (unicastEvent.uid == AuthManager.getUid()
            && "igameLiveInterconnect" == unicastEvent.serverName
        ) {
            KLog.info(
                "LineVoiceImpl",
                "onLineVoiceUnicast: ${unicastEvent.serverName} ${unicastEvent.funcName}"
            )
            try {
                when (unicastEvent.funcName) {
                    "sameChannelInviteLiveInterConnectUnicast" -> {
                        val notification =
                            IgameLiveInterconnect.Notification2.parseFrom(unicastEvent.message)
                        KLog.info(
                            "LineVoiceImpl",
                            "sameChannelInviteLiveInterConnectUnicast:" + notification.toString()
                        )
                        // An invite is accepted only when its payload's createdAt equals this
                        // room's sid. The payload, link and expiry are then stored for the reply,
                        // and read picks status 6 rather than 5.
                        if (notification != null && notification.payload != null && notification.payload.createdAt == topSid) {
                            anchorConnectInfo.value = notification.payload
                            channelToken = notification.link
                            actionFrom = notification.expiry
                            lineVoiceStatus.value = if (notification.read) 6 else 5
                        }
                    }
                    "sameChannelApplyConnectUpdateUnicast" -> {
                        val lineApplyResult =
                            IgameLiveInterconnect.Entry.parseFrom(unicastEvent.message)
                        KLog.info(
                            "LineVoiceImpl",
                            "sameChannelApplyConnectUpdateUnicast:" + lineApplyResult.toString()
                        )

                        // weight carries the applicant count.
                        lineApplyCount.value = lineApplyResult.weight
                    }
                    "sameChannelLiveInterConnectEndUnicast" -> {
                        val endResult = IgameLiveInterconnect.Reply.parseFrom(unicastEvent.message)
                        KLog.info(
                            "LineVoiceImpl",
                            "sameChannelLiveInterConnectEndUnicast:" + endResult.toString()
                        )
                        // An end notice matters only while linked: at status 7 it shows the end
                        // toast and moves to 8, and in other states it is ignored.
                        if (lineVoiceStatus.value != null && lineVoiceStatus.value == 7) {
                            ToastUtil.show(R.string.live_guest_end)
                            lineVoiceStatus.value = 8
                        }
                    }
                }
            } catch (e1: InvalidProtocolBufferNanoException) {
                e1.printStackTrace()
            }
        }
    }

    @MessageBinding
    fun onLineVoiceBroadcast(svcBroadcastEvent: SvcBroadcastEvent) {
        // Broadcasts are filtered only by server name, not by uid; two funcNames are handled.
        if ("igameLiveInterconnect" == svcBroadcastEvent.serverName) {
            try {
                KLog.info(
                    "LineVoiceImpl",
                    "onLineVoiceBroadcast: " + svcBroadcastEvent.serverName + "funcName:" + svcBroadcastEvent.funcName
                )
                when (svcBroadcastEvent.funcName) {
                    "inviteSwitchUpdateBroadcast" -> {
                        val ack = IgameLiveInterconnect.Ack.parseFrom(svcBroadcastEvent.message)
                        KLog.info("LineVoiceImpl", "inviteSwitchUpdateBroadcast:" + ack?.ok)
                        // Only ack code 2 updates the switch. Opening it moves status from 0 to 1
                        // and sets the tip at once, without the shown-flag check the timer uses.
                        // Closing it sets status 0 from any state.
                        if (ack?.code == 2) {
                            lineSwitchOpen = ack.ok
                            if (ack.ok) {
                                if (lineVoiceStatus.value != null && lineVoiceStatus.value == 0) {
                                    lineVoiceStatus.value = 1
                                    lineVoiceTipsType.value = 1
                                }
                            } else {
                                lineVoiceStatus.value = 0
                            }
                        }
                    }
                    "sameChannelLiveInterConnectResultBroadcast" -> {
                        var lineResultBroadcast =
                            IgameLiveInterconnect.Batch.parseFrom(svcBroadcastEvent.message)
                        KLog.info(
                            "LineVoiceImpl",
                            "sameChannelLiveInterConnectResultBroadcast:" + lineResultBroadcast.toString()
                        )
                        // timestamp is compared with the room sid. A match replaces the linked
                        // list with items, and other rooms are only logged.
                        if (lineResultBroadcast.timestamp == topSid) {
                            userConnectInfoList.value = lineResultBroadcast.items
                            //phase==2 时从列表中过滤掉 summary 对应的用户
                            if (lineResultBroadcast.phase == 2) {
                                // Example: items A, B, C with a summary whose ownerId is B's gives
                                // A, C. A null summary keeps all three, and null items give an
                                // empty array.
                                userConnectInfoList.value =
                                    lineResultBroadcast.items?.filter {
                                        lineResultBroadcast.summary == null || it.ownerId != lineResultBroadcast.summary.ownerId
                                    }?.toTypedArray() ?: emptyArray()
                            }
                        } else
                            KLog.info(
                                "LineVoiceImpl",
                                "sameChannelLiveInterConnectResultBroadcast not this channel sid: " + lineResultBroadcast.timestamp + " topSid:" + topSid
                            )
                    }
                }
            } catch (e: InvalidProtocolBufferNanoException) {
                e.printStackTrace()
            }
        }
    }

    companion object
}
