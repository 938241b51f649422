/*
 * Keeps the room's seat list and seat-related flags in LiveData and turns seat actions (take,
 * leave, lock, ban, pull) into SeatRepository requests plus live SDK mic calls. init must run
 * first: it stores the room data whose sid every request uses, and it registers the
 * @MessageBinding handlers with Sly. Server broadcasts replace the whole list through
 * updateSeatData. The local helpers edit the current list in place and re-post it. Most actions
 * change local state before the server answers and undo that change on failure. A successful
 * takeSeat opens the mic and starts a heartbeat timer, which stays live until a matching broadcast
 * or clear stops it.
 */
package com.fentezo.hagotv.common.component.api.impl

import android.arch.lifecycle.MutableLiveData
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.fentezo.hagotv.common.component.api.ISeatApi
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.component.frame.api.ComponentApiHolder
import com.fentezo.hagotv.common.livesdkconponent.ILiveSdkApi
import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.hiido.api.IHiido
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.core.seat.SeatRepository
import com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.core.sly.Sly
import tv.athena.klog.api.KLog

class SeatApiImpl : ISeatApi {

    /**
     * Null until the first updateSeatData. The private helpers mutate this same list instance,
     * while updateSeatData swaps in a fresh copy.
     */
    override val seatData = MutableLiveData<MutableList<IgameLiveroomtemplate.SeatInfo>>()
    /**
     * Only this class ever writes false here. takeSeat proceeds only when the value is exactly
     * true, so null also counts as no permission.
     */
    override val hasMicPermissionData = MutableLiveData<Boolean>()
    /**
     * Set true only by a broadcast with b == 9 while the current user is in the list, and never
     * reset here.
     */
    override val seatCloseAndUserInsideData = MutableLiveData<Boolean>()
    override val hasEmptySeatData = MutableLiveData<Boolean>()
    /**
     * Set true by updateSeatData when the signed-in uid appears with a different hdid. Nothing
     * here resets it, and once it is true clear no longer sends leaveSeat.
     */
    override val isMutilLoginOutData = MutableLiveData<Boolean>()

    /**
     * Starts at 0. It holds the seat number takeSeat was given while permission was missing, and
     * it is read back when takeSeat gets ConstantsHolder.invalidValue.
     */
    private var pendingSeat = 0

    /**
     * Reading baseApi.sid before init throws UninitializedPropertyAccessException, so init must
     * precede every seat action.
     */
    lateinit var baseApi: IComponentApiData

    private val logTag = "SeatApiImpl"

    /**
     * While this is 0 the ordering check is skipped, so the first broadcast is always accepted.
     */
    private var lastSeq = 0L

    /**
     * At most one heartbeat subscription is held, because sendMicHeartBeat disposes the previous
     * one before it starts a new one.
     */
    private var heartBeatDisposable: Disposable? = null

    override fun init(data: IComponentApiData) {
        this.baseApi = data
        Sly.subscribe(this)
    }

    override fun clear() {
        // Unsubscribing first stops broadcasts from rewriting the list during teardown. The seat
        // lookup and leaveSeat still need the list, so it is cleared last.
        Sly.unSubscribe(this)
        stopMicHeartBeat()
        val seat = getSeatInfoByUid(AuthManager.getUid())
        // Skipped when the account is flagged as signed in elsewhere, so this device does not take
        // that other session off its seat.
        if (seat != null && (isMutilLoginOutData?.value ?: false) == false) {
            leaveSeat(seat.seatIndex)
        }
        // This empties the list in place without posting, so observers are not told and keep the
        // old contents.
        seatData.value?.clear()
    }

    override fun getUserMicLiveStatus(uid: Long): Int {
        // Returns micStatus of the first entry with a matching uid, or 0 when there is no match or no
        // list.
        seatData?.value?.forEach {
            if (it.uid == uid) {
                return it.micStatus
            }
        }
        return 0
    }

    /**
     * A linear scan that returns the first entry with a matching uid. It returns null when there
     * is no match or the list is unset.
     */
    override fun getSeatInfoByUid(uid: Long): IgameLiveroomtemplate.SeatInfo? {
        seatData?.value?.forEach {
            if (it.uid == uid) {
                return it
            }
        }
        return null
    }

    /**
     * Sets micStatus on every entry with this uid, then re-posts the same list so observers
     * refresh. pullUserSeatWithCallback uses it both for the early change and for the rollback.
     */
    private fun setUserMicLiveStatus(uid: Long, status: Int) {
        seatData?.value?.apply {
            forEach {
                if (it.uid == uid) {
                    it.micStatus = status
                }
            }
            seatData.value = this
        }
    }

    /**
     * The same in-place pattern, keyed on seatIndex. For example, leaveSeat(3) sets status 0 on
     * the entry whose seatIndex is 3 and sets 1 back if the request fails.
     */
    private fun setSeatStatus(seat: Int, status: Int) {
        seatData?.value?.apply {
            forEach {
                if (it.seatIndex == seat) {
                    it.status = status
                }
            }
            seatData.value = this
        }
    }

    /**
     * Called when takeSeat succeeds: it puts the server's SeatInfo at the old position, so the
     * list order stays stable.
     */
    private fun updateSeatInfo(seatInfo: IgameLiveroomtemplate.SeatInfo) {
        seatData?.value?.apply {
            var position = -1
            // first seat with the same seat number
            forEachIndexed { index, aa ->
                if (position == -1 && aa.seatIndex == seatInfo.seatIndex) {
                    position = index
                    return@forEachIndexed
                }
            }
            // With no matching seatIndex, nothing is replaced or emitted, and the seat is not appended.
            if (position != -1) {
                removeAt(position)
                add(position, seatInfo)
                seatData.value = this
            }
        }
    }


    /**
     * Also receives the list carried by every accepted broadcast. For example, statuses [1, 0, 2]
     * make hasEmptySeatData true. The flags are posted before seatData, so observers of the list
     * see current flags.
     */
    override fun updateSeatData(updateData: List<IgameLiveroomtemplate.SeatInfo>?) {
        val hiido = Axis.getService(IHiido::class.java)
        // Without the Hiido service the hdid is compared as an empty string.
        val currentHdid = hiido?.hdid ?: ""
        var hasEmptySeat = false
        updateData?.forEach {
            // An entry with status == 0 counts as empty. A null or empty list gives false.
            if (it.status == 0) {
                hasEmptySeat = true
            }
            // The uid > 0 test stops the multi-login check from running while no user is signed
            // in.
            if (AuthManager.getUid() > 0 && it != null && it.uid == AuthManager.getUid()) {
                // same account on another device
                if (currentHdid != it.hdid) {
                    isMutilLoginOutData.value = true
                }
            }
        }
        hasEmptySeatData.value = hasEmptySeat
        // The copy keeps later in-place edits away from the caller's list. A null update sets
        // seatData to null.
        seatData.value = updateData?.toMutableList()
    }

    fun getPendingSeat(): Int {
        return pendingSeat
    }

    /**
     * A two-step async flow: fetch a channel token, then publish the seat with action 1. Only when
     * that succeeds are the token passed to the SDK, the mic opened and the heartbeat started.
     * Without permission it posts false, which gives observers a prompt, and saves seatNum for a
     * later retry.
     */
    override fun takeSeat(seatNum: Int) {
        if (hasMicPermissionData.value == true) {
            val tokenCallBack = object : IDataCallback<String> {
                override fun onDataLoaded(token: String) {
                    // The seat is resolved inside the token callback, so pendingSeat is read when
                    // the token arrives, not when takeSeat was called.
                    val takeSeat = if (seatNum == ConstantsHolder.invalidValue) {
                        getPendingSeat()
                    } else {
                        seatNum
                    }
                    val seatCallBack = object : IDataCallback<IgameLiveroomtemplate.SeatInfo> {
                        override fun onDataLoaded(seatInfo: IgameLiveroomtemplate.SeatInfo) {
                            updateSeatInfo(seatInfo)
                            ComponentApiHolder.ComponentApiLocator.getApi(ILiveSdkApi::class.java)?.updateToken(token.toByteArray())
                            ComponentApiHolder.ComponentApiLocator.getApi(ILiveSdkApi::class.java)?.takeMic(AuthManager.getUid(), baseApi?.sid.toString(), true)
                            sendMicHeartBeat()
                        }

                        override fun onDataNotAvailable(errorCode: Int, desc: String) {
                            // Error codes 6 and 7 show their own toasts, and every other code
                            // fails silently.
                            when (errorCode) {
                                6 -> {
                                    tv.athena.util.toast.ToastUtil.show(R.string.live_mic_taking)
                                }
                                7 -> {
                                    tv.athena.util.toast.ToastUtil.show(R.string.audio_room_mic_fail)
                                }
                            }
                        }
                    }
                    SeatRepository.publishSeat(token, 1, baseApi.sid, takeSeat, 0, seatCallBack)
                }

                override fun onDataNotAvailable(errorCode: Int, desc: String) {
                    KLog.info(logTag, "getChannelToken failed: $errorCode $desc")
                    ToastUtil.showToastRes(R.string.live_mic_take_error)
                }
            }
            SeatRepository.getChannelToken(baseApi.sid, tokenCallBack)
        } else {
            hasMicPermissionData.value = false
            pendingSeat = seatNum
        }

    }

    /**
     * Local status 0 and SDK mic-off happen before the server answers. On failure only the status
     * is set back to 1, while the mic stays off. The heartbeat is stopped elsewhere: by a
     * broadcast naming this user, or by clear.
     */
    override fun leaveSeat(seatNum: Int) {
        setSeatStatus(seatNum, 0)
        ComponentApiHolder.ComponentApiLocator.getApi(ILiveSdkApi::class.java)?.takeMic(AuthManager.getUid(), baseApi?.sid.toString(), false)
        val leaveCallBack = object : IDataCallback<IgameLiveroomtemplate.SeatInfo> {
            override fun onDataLoaded(seatInfo: IgameLiveroomtemplate.SeatInfo) {}
            override fun onDataNotAvailable(errorCode: Int, desc: String) {
                setSeatStatus(seatNum, 1)
            }
        }
        // Action 2 leaves, where takeSeat sends 1. The first argument is AuthManager.getUid() as text, where
        // takeSeat passes the fetched token.
        SeatRepository.publishSeat(AuthManager.getUid().toString(), 2, baseApi.sid, seatNum, 0, leaveCallBack)
    }

    override fun lockSeat(lock: Boolean, seatNum: Int) {
        // Here seatNum indexes the list directly, while setSeatStatus matches it against each
        // entry's seatIndex. An out-of-range index throws from get(). A null list gives uid 0 and goes
        // straight to the lock request.
        val user = seatData?.value?.get(seatNum)
        val uid = user?.uid ?: 0L
        val hasUser = uid > 0
        if (hasUser) {
            // pull the user off the seat first, then lock again
            val seat = seatData?.value?.get(seatNum)

            // The retry reads the list again, so it takes the lock branch only once that entry's
            // uid is 0 or below. If the pull fails, the lock attempt ends with only the pull's
            // toast.
            pullUserSeatWithCallback(seat?.uid!!, false, object : IDataCallback<Int> {
                override fun onDataLoaded(result: Int) {
                    lockSeat(lock, seatNum)
                }

                override fun onDataNotAvailable(errorCode: Int, desc: String) {

                }
            })
            return
        } else {
            // Locking shows status 2 at once and sends action 1. Unlocking shows 0 and sends 2. On
            // failure the opposite status is written, so lock=true goes 2 and then back to 0.
            setSeatStatus(seatNum, if (lock) {
                2
            } else {
                0
            })

            val callback = object : IDataCallback<Int> {
                override fun onDataLoaded(result: Int) {}

                override fun onDataNotAvailable(errorCode: Int, desc: String) {
                    setSeatStatus(seatNum, if (!lock) {
                        2
                    } else {
                        0
                    })
                }
            }
            SeatRepository.lockSeat(seatNum, if (lock) {
                1
            } else {
                2
            }, baseApi.sid, callback)
        }
    }

    override fun banSeat(micNum: Int, uid: Long, isJinYan: Boolean) {
        // isJinYan true sends action 1, false sends 2. Only when the target uid is the signed-in
        // user is the local SDK mute changed, after the server succeeds.
        SeatRepository.banSeat(uid, if (isJinYan) 1 else 2, baseApi.sid, object : IDataCallback<Int> {
            override fun onDataLoaded(result: Int) {

                val userId = AuthManager.getUid()
                if (userId == uid) {
                    ComponentApiHolder.ComponentApiLocator.getApi(ILiveSdkApi::class.java)?.muteMic(AuthManager.getUid(), baseApi?.sid.toString(), isJinYan)
                }

            }

            override fun onDataNotAvailable(errorCode: Int, desc: String) {

            }
        })
    }

    override fun pullUserSeat(pulledUid: Long, isPull: Boolean) {
        // Even with no callback, the failure toast and the micStatus rollback still happen.
        pullUserSeatWithCallback(pulledUid, isPull, null)
    }

    private fun pullUserSeatWithCallback(uid: Long, isPull: Boolean, callback: IDataCallback<Int>?) {
        // Sets micStatus to 1 for a pull and 0 otherwise, and sends action 1 or 2 to match. On
        // failure the caller's callback runs first, then a toast, then the rollback.
        setUserMicLiveStatus(uid, if (isPull) 1 else 0)
        SeatRepository.pullUserSeat(uid, if(isPull) { 1 } else { 2 }, baseApi.sid, object : IDataCallback<Int> {
            override fun onDataLoaded(result: Int) {
                if(callback != null) { callback.onDataLoaded(result) }
            }

            override fun onDataNotAvailable(errorCode: Int, desc: String) {
                if (callback != null) {
                    callback.onDataNotAvailable(errorCode, desc)
                }
                when (errorCode) {
                    6 -> {
                        // Only code 8 gets its own message. Code 6 and every other code show the
                        // same take-error toast.
                        ToastUtil.showToastRes(R.string.live_mic_take_error)
                    }
                    8 -> {
                        ToastUtil.showToastRes(R.string.live_user_leave)
                    }
                    else -> {
                        ToastUtil.showToastRes(R.string.live_mic_take_error)
                    }
                }
                // restore the previous live status
                setUserMicLiveStatus(uid, if (isPull) {
                    0
                } else {
                    1
                })
            }
        })
    }

    @MessageBinding
    fun seatStatusUpdateBroadcast(event: tv.athena.service.api.event.SvcBroadcastEvent) {
        if ("seatStatusUpdateBroadcast" == event.funcName) {
           try {
               val message = IgameLiveroomtemplate.ab.a(event.data)
               KLog.info(logTag, "actionType: ${message?.b}" +
                           "updateSeatInfo:${message?.a?.toString()}" +
                           "userInfo${message?.a?.uid?.toString()}")
               // ignore broadcasts older than the last one handled
               if (lastSeq != 0L && lastSeq > message.d) {
                   KLog.info(logTag, "unless Broadcast actionType: ${message?.b}" +
                           "updateSeatInfo:${message?.a?.toString()}" +
                           "userInfo${message?.a?.uid?.toString()}")
                   return
               }
               lastSeq = message.d
               // Values of b not listed here fall through with no SDK call and only update the
               // list.
               when (message?.b) {
                   0 -> {
                       // Transcoding tasks are added or removed only in broadcast rooms, and the
                       // uid falls back to "0" when absent.
                       if (baseApi.roomType == IComponentApiData.RoomType.BROADCAST_ROOM) {
                           KLog.info(logTag, "addTranscodingTask uid:" + message?.a?.uid?.toString())
                           ComponentApiHolder.ComponentApiLocator.getApi(ILiveSdkApi::class.java)?.addTranscodingTask(message?.a?.uid?.toString()?:"0", baseApi?.sid.toString())
                       }
                   }
                   2, 3, 4 -> {
                       // For the signed-in user, b = 2, 3 or 4 closes the mic and stops the
                       // heartbeat. In a broadcast room another user's transcoding task is removed
                       // instead.
                       if (message?.a?.uid == AuthManager.getUid()) {
                            ComponentApiHolder.ComponentApiLocator.getApi(ILiveSdkApi::class.java)?.takeMic(AuthManager.getUid(), baseApi?.sid.toString(), false)
                            stopMicHeartBeat()
                       } else if (baseApi.roomType == IComponentApiData.RoomType.BROADCAST_ROOM) {
                           KLog.info(logTag, "removeTranscodingTask uid:" + message?.a?.uid?.toString())
                           ComponentApiHolder.ComponentApiLocator.getApi(ILiveSdkApi::class.java)?.removeTranscodingTask(message?.a?.uid?.toString()?:"0", baseApi?.sid.toString())
                       }
                   }
                   5 -> {
                       if (message?.a?.uid == AuthManager.getUid()) {
                           // b = 5 mutes and b = 10 unmutes the local mic, and only for the
                           // signed-in user.
                           ComponentApiHolder.ComponentApiLocator.getApi(ILiveSdkApi::class.java)?.muteMic(AuthManager.getUid(), baseApi?.sid.toString(), true)
                       }
                   }
                   10 -> {
                       if (message?.a?.uid == AuthManager.getUid()) {
                           ComponentApiHolder.ComponentApiLocator.getApi(ILiveSdkApi::class.java)?.muteMic(AuthManager.getUid(), baseApi?.sid.toString(), false)
                       }
                   }
                   9 -> {
                       // The lookup reads the list before updateSeatData replaces it, so it checks
                       // whether the user was seated before this broadcast.
                       if (getSeatInfoByUid(AuthManager.getUid()) != null) {
                           seatCloseAndUserInsideData.value = true
                           ComponentApiHolder.ComponentApiLocator.getApi(ILiveSdkApi::class.java)?.takeMic(AuthManager.getUid(), baseApi?.sid.toString(), false)
                           stopMicHeartBeat()
                       }
                   }
               }
               updateSeatData(message?.c?.toMutableList())
           } catch (e: InvalidProtocolBufferNanoException) {
              KLog.info(logTag, "seatStatusUpdateBroadcast error: " + e.toString())
              e.printStackTrace()
           }
       }
    }

    @MessageBinding
    fun pullUserSeatUnicast(event: tv.athena.service.api.event.UnicastEvent) {
        if (event.uid == AuthManager.getUid() && "igameLiveRoomTemplate" == event.serverName) {
           try {
               KLog.info(logTag, "pullUserSeatUnicast: " + event + ".serverName " + event + ".funcName")
               if ("pullUserSeatUnicast" == event.funcName) {
                   val message = IgameLiveroomtemplate.x.a(event.data)
                   // Messages whose c differs from this room's sid are ignored.
                   if (message.c == baseApi?.sid) {
                       if (message.b == 1) {
                           // This passes -1 as the seat. takeSeat uses pendingSeat only when -1
                           // equals ConstantsHolder.invalidValue, and it still needs mic
                           // permission.
                           takeSeat(-1)
                       } else {
                           ToastUtil.showToastRes(R.string.live_mic_leave_toast)
                       }
                   }
               }
           } catch (e: InvalidProtocolBufferNanoException) {
               KLog.info(logTag, "pullUserSeatUnicast error: " + e)
               e.printStackTrace()
           }
       }

        if (event.uid == AuthManager.getUid() && "igameLiveRoomTemplate" == event.serverName) {
            try {
                if ("pullUserSeatReplyUnicast" == event.funcName) {
                    KLog.info(logTag, "pullUserSeatReplyUnicast: " + event + ".serverName " + event + ".funcName")
                    val message = IgameLiveroomtemplate.u.a(event.data)
                    if (message.c == baseApi?.sid) {
                        // A false d shows the take-error toast, and a true one does nothing.
                        if (!message.d) {
                            ToastUtil.showToastRes(R.string.live_mic_take_error)
                        }
                    }
                }
            } catch (e: InvalidProtocolBufferNanoException) {
                KLog.info(logTag, "pullUserSeatReplyUnicast error: " + e)
            }
        }
    }

    private fun sendMicHeartBeat() {
        KLog.info(logTag, "sendMicHeartBeat")
        // Disposing first keeps repeated successful takeSeat calls from stacking timers. interval
        // first fires after five seconds, not at once, on RxJava's computation scheduler.
        stopMicHeartBeat()
        // heartbeat every 5 seconds while on the seat
        heartBeatDisposable = io.reactivex.Observable.interval(5, TimeUnit.SECONDS)
            .subscribe(Consumer {
                SeatRepository.seatHeartBeat(baseApi.sid, null)
            }, Consumer {
            })
    }

    private fun stopMicHeartBeat() {
        KLog.info(logTag, "stopMicHeartBeat")
        // The reference is kept after disposing, and disposing it again has no effect.
        heartBeatDisposable?.dispose()
    }
}
