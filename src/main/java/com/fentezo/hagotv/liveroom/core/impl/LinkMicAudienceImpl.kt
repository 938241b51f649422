/*
 * Keeps, for a viewer of a live room, the room info of the other anchor in a mic link in one
 * LiveData that UI code observes. init stores the room id and owner and registers with
 * SlyRegistry, after which its binder delivers service broadcasts and network changes to the two
 * @MessageBinding methods. Broadcasts update the value step by step, a roster query replaces it
 * outright, and clear empties it and unregisters, so init must run before any events are expected.
 */
package com.fentezo.hagotv.liveroom.core.impl

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.event.NetWorkChangeEvent
import com.fentezo.hagotv.framework.setting.EnvServiceSetting
import com.fentezo.hagotv.liveroom.core.ILinkMicAudience
import com.fentezo.hagotv.startbroadcast.repository.LinkMicRepository
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import tv.athena.annotation.MessageBinding
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.service.api.event.SvcBroadcastEvent

class LinkMicAudienceImpl : ILinkMicAudience {

    companion object {
        private val logTag = "LinkMicImpl"
    }

    private val anchorInfoLiveData = MutableLiveData<IgameLiveInterconnect.RoomInfo2>()



    private var sid: Long = 0

    private var ownerUid: Long = 0

    override fun init(data: IComponentApiData) {
        this.sid = data.sid
        this.ownerUid = data.ownerUid
        SlyRegistry.register(this)
    }

    override fun observeLinkMicAnchorInfo(owner: LifecycleOwner, observer: Observer<IgameLiveInterconnect.RoomInfo2?>) {
        anchorInfoLiveData.observe(owner, observer)
    }

    override fun isLinkingMic(): Boolean {
        // Linking means a value is present and its status field equals 1; a null value or any
        // other status counts as not linking.
        return anchorInfoLiveData.value != null && anchorInfoLiveData.value?.status == 1
    }

    @MessageBinding
    fun onLinkMicBroadcastEvent(broadcastEvent: SvcBroadcastEvent?) {
        // Only broadcasts whose group type matches the configured link-mic group and whose
        // function name matches, ignoring case, are parsed; everything else is ignored.
        if (broadcastEvent != null && broadcastEvent.groupType ==  EnvServiceSetting.instance.getLinkMicGroupType() && "liveInterConnectResultBroadcast".equals(broadcastEvent.funcName, true)) {
            try {

                val broadcastResult = IgameLiveInterconnect.Change.parseFrom(broadcastEvent.data)
                if (broadcastResult != null) {
                    val oldValue = anchorInfoLiveData.value
                    // A count of 2 clears the value, and null is set only when a value exists, so
                    // observers already holding null get no extra notification.
                    if (broadcastResult.count == 2) {
                        KLog.info(logTag, "\u8fde\u9ea6\u65ad\u5f00")
                        if (oldValue != null) {
                            anchorInfoLiveData.value = null
                        }
                    } else {
                        KLog.info(logTag, "\u8fde\u9ea6\u6b63\u5e38")
                        // Takes the side of the change whose ownerId is not this room's owner:
                        // with ownerUid 100, after.ownerId 200 picks after; after.ownerId 100 with
                        // before.ownerId 300 picks before; both 100 gives null. The result is set
                        // only when it differs from the current value.
                        val _newValue = if (broadcastResult.after != null && broadcastResult.after.ownerId != ownerUid) broadcastResult.after else {
                            if (broadcastResult.before != null && broadcastResult.before.ownerId != ownerUid) broadcastResult.before else null
                        }
                        if (_newValue != oldValue) {
                            anchorInfoLiveData.value = _newValue
                        }
                    }
                }
            } catch (e: InvalidProtocolBufferNanoException) {
                // A malformed payload is printed and dropped, leaving the current value as it was.
                e.printStackTrace()
            }

        }
    }

    override fun getLiveInterConnectInfo(uid: Long, sid: Long) {
        LinkMicRepository.getLiveInterConnectingInfos(uid, sid, object : IDataCallback<IgameLiveInterconnect.Roster?> {
            override fun onDataLoaded(result: IgameLiveInterconnect.Roster?) {
                // A null roster leaves the value untouched; otherwise the first connecting entry
                // is taken as is, or null when the list is empty. Failures reported through
                // onDataNotAvailable change nothing.
                if (result == null) return
                if (result.connectingInfos.isNotEmpty()) {
                    anchorInfoLiveData.value = result.connectingInfos[0]
                } else {
                    anchorInfoLiveData.value = null
                }
            }

            override fun onDataNotAvailable(errorCode: Int, desc: String) {

            }

        })

    }

    @MessageBinding
    fun onNetWorkChangeEvent(event: NetWorkChangeEvent) {
        KLog.error(logTag, "netWork change,lastState:${event.oldState},currentState:${event.newState}")
        // Only a move from no connection to Wi-Fi or mobile data refetches the roster with the
        // stored owner and room id; every other transition is only logged.
        if (event.oldState == NetWorkChangeEvent.NetWorkState.NO_CONNECT && (event.newState == NetWorkChangeEvent.NetWorkState.CONNECT_WIFI || event.newState == NetWorkChangeEvent.NetWorkState.CONNECT_NO_WIFI)) {
            getLiveInterConnectInfo(ownerUid, sid)
        }

    }

    override fun clear() {
        anchorInfoLiveData.value = null
        SlyRegistry.unregister(this)
    }
}
