/*
 * Exposes voice-room lookups and navigation as a service registered through the Athena service
 * annotation. getVoiceRoomInfoByUid forwards a repository query and hands the response to the
 * caller through RoomInfoCallback. toVoiceRoom first tries a room id cached in CommonPref under a
 * per-uid key, and falls back to the repository only when no id is stored. ToRoomCallback then
 * either opens the returned room and caches its id for the next call, or starts the create-room
 * flow. observeMicInfo attaches the given observer to the mic info held by VoiceRoomManager.
 */
package com.fentezo.hagotv.liveroom.impl

import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.setting.EnvServiceSetting
import com.fentezo.hagotv.liveroom.api.IVoiceRoomService
import com.fentezo.hagotv.liveroom.core.seat.VoiceRoomRepository
import com.fentezo.hagotv.liveroom.voice.VoiceRoomActivity
import com.fentezo.hagotv.liveroom.voice.VoiceRoomManager
import com.fentezo.hagotv.startbroadcast.api.IStartBroadcastService
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import tv.athena.annotation.ServiceRegister
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog
import tv.athena.util.pref.CommonPref

@ServiceRegister(serviceInterface = IVoiceRoomService::class)
class VoiceRoomServiceImpl : IVoiceRoomService {

    companion object {
        private val TAG = VoiceRoomServiceImpl::class.java.simpleName

        val tag: String
            get() = TAG

        // Prefix of the pref key that caches a user's voice room id
        private val roomKeyPrefix = EnvServiceSetting.instance.getUriSetting().toString() + "room"
    }

    override fun getVoiceRoomInfoByUid(
        uid: Long,
        callback: IVoiceRoomService.IDataCallback<IgameLiveinfo.VoiceRoomInfoByUidResp>?
    ) {
        VoiceRoomRepository.instance.requestVoiceRoomInfoByUid(uid, RoomInfoCallback(callback))
    }

    override fun toVoiceRoom(act: Activity?, uid: Long) {
        act?.run {
            // The key is the prefix followed by the decimal uid, so each uid has its own cached
            // room id; uid 42 gives prefix + "42".
            val roomKey = roomKeyPrefix + uid
            val roomid = CommonPref.getInstance()?.getLong(roomKey, 0)

            // A missing pref instance (null) and the default 0 both count as no cached room and
            // lead to a network lookup.
            if (roomid != null && roomid > 0) {
                // 跳转房间
                VoiceRoomActivity.launcher.launch(this, roomid, uid)
            } else {
                VoiceRoomRepository.instance.requestVoiceRoomInfoByUid(
                    uid,
                    ToRoomCallback(act, roomKey, uid, act)
                )
            }
        }
    }

    private class RoomInfoCallback(
        private val callback: IVoiceRoomService.IDataCallback<IgameLiveinfo.VoiceRoomInfoByUidResp>?
    ) : IDataCallback<Any?> {
        override fun onDataLoaded(t: Any?) {
            // The cast requires the loaded value to be a VoiceRoomInfoByUidResp; a null or a
            // different type fails with an exception instead of reaching the caller.
            deliverResult(t as IgameLiveinfo.VoiceRoomInfoByUidResp)
        }

        private fun deliverResult(res: IgameLiveinfo.VoiceRoomInfoByUidResp) {
            callback?.onDataLoaded(res)
        }

        /**
         * Errors are passed through unchanged; with a null callback both outcomes are dropped
         * silently.
         */
        override fun onDataNotAvailable(errorCode: Int, desc: String) {
            callback?.onDataNotAvailable(errorCode, desc)
        }
    }

    /**
     * Handles the lookup started by toVoiceRoom, which passes the same Activity for both
     * parameters; one is used to launch the room and the other for the create-room flow.
     */
    private class ToRoomCallback(
        private val activity: Activity,
        private val roomKey: String,
        private val uid: Long,
        private val startActivity: Activity
    ) : IDataCallback<Any?> {
        override fun onDataLoaded(t: Any?) {
            deliverResult(t as IgameLiveinfo.VoiceRoomInfoByUidResp)
        }

        private fun deliverResult(res: IgameLiveinfo.VoiceRoomInfoByUidResp) {
            KLog.info(tag, "toVoiceRoom onDataLoaded size:${res.rooms.size}")
            // Only the first room is used, and only when its id is positive; that id is written to
            // the pref after launching, so later toVoiceRoom calls skip the lookup. An empty list
            // or a non-positive id sends the user to create a voice room instead, through the
            // start-broadcast service if it is registered.
            if (res.rooms.isNotEmpty() && res.rooms[0].roomInfo.roomId > 0) {
                // 跳转房间
                VoiceRoomActivity.launcher.launch(activity, res.rooms[0].roomInfo.roomId, uid)
                CommonPref.getInstance()?.putLong(roomKey, res.rooms[0].roomInfo.roomId)
            } else {
                Axis.getService(IStartBroadcastService::class.java)?.toStartCreateVoiceRoom(
                    startActivity,
                    null
                )
            }
        }

        /**
         * Failures are only logged, so no navigation happens.
         */
        override fun onDataNotAvailable(errorCode: Int, desc: String) {
            KLog.info(tag, "toVoiceRoom onDataNotAvailable code:$errorCode, desc:$desc")
        }
    }

    override fun observeMicInfo(owner: LifecycleOwner?, observer: Observer<Array<IgameLiveinfo.MicInfo>>?) {
        VoiceRoomManager.instance.getMic().observeMicInfos(owner!!, observer!!)
    }
}
