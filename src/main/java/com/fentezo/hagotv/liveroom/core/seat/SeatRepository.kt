/*
 * Sends live-room seat, room-info and channel-token requests to remote services and turns each
 * reply into a call on an IDataCallback. Every public function fills a generated request message,
 * wraps it in a HagoSvcReq naming the server and remote function, logs it, and passes it to
 * ProtocolService.sendMsg together with a per-request callback object. That callback object
 * supplies an empty reply message from get() and forwards transport failures unchanged. On a
 * reply, it treats field a == 0 as success and any other value as a server-side error. The object
 * keeps no state between calls beyond its log tag, and the public functions return nothing, so
 * results arrive only through the callbacks.
 */
package com.fentezo.hagotv.liveroom.core.seat

import com.fentezo.hagotv.framework.api.IDataCallback
import com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate
import com.yy.igame.media.pojo.proto.nano.IgameMedia
import com.yy.mobile.framework.service.HagoSvcReq
import com.yy.mobile.framework.service.ProtocolService
import tv.athena.klog.api.KLog
import tv.athena.service.api.MessageResponse
import tv.athena.service.api.ServiceFailResult

/**
 * @Description: 麦位相关接口
 *
 */
object SeatRepository {
    /**
     * Log tag shared by the object's functions and by every nested callback class. Nested classes
     * of an object can read its private members, which is why the callbacks log under the same
     * tag.
     */
    private val TAG = "SeatRepository"

    /**
     * Requests a seat action for user uid at seat position index in channel sid, passing the
     * caller's token and actionType through unchanged. On success the callback receives the
     * reply's c field as a SeatInfo. On a non-zero reply status it receives that status with an
     * empty message. With a null callback the request is still sent, and the outcome is only
     * logged.
     */
    fun publishSeat(
        token: String,
        sid: Int,
        uid: Long,
        index: Int,
        actionType: Int,
        callback: IDataCallback<IgameLiveroomtemplate.SeatInfo>?,
    ) {
        // Fields are filled by letter: a = token, b = sid, c = uid, d = index, e = actionType. The
        // same letters mean different things in each request type below, so each mapping must be
        // read per message.
        val req = IgameLiveroomtemplate.q()
        req.a = token
        req.b = sid
        req.c = uid
        req.d = index
        req.e = actionType

        // The server name and function name select the remote endpoint. Every function here except
        // getChannelToken targets "igameLiveRoomTemplate".
        val hagoReq = HagoSvcReq()
        hagoReq.mFunctionName = "publishSeat"
        hagoReq.mServerName = "igameLiveRoomTemplate"
        hagoReq.mReqParam = req
        KLog.info(
            TAG,
            "mFunctionName: ${hagoReq.mFunctionName} " +
                    "mServerName: ${hagoReq.mServerName} " +
                    "mReqParam: ${hagoReq.mReqParam}"
        )
        // sendMsg returns nothing to this function. The PublishSeatCallback built here carries the
        // caller's callback, and its onMessageFail or onMessageSuccess reports the outcome later.
        ProtocolService.sendMsg(hagoReq, PublishSeatCallback(callback))
    }

    /**
     * Adapts the reply type r to IDataCallback<SeatInfo>. The wrapped callback may be null, and
     * every forwarding call uses a safe call, so a null callback turns each outcome into log
     * output only.
     */
    class PublishSeatCallback : ProtocolService.CallBack<IgameLiveroomtemplate.r> {

        val callback: IDataCallback<IgameLiveroomtemplate.SeatInfo>?

        constructor(callback: IDataCallback<IgameLiveroomtemplate.SeatInfo>?) {
            this.callback = callback
        }

        /**
         * Returns a new empty reply message on each call, typed to match the generic parameter of
         * this callback.
         */
        override fun get(): IgameLiveroomtemplate.r {
            return IgameLiveroomtemplate.r()
        }

        /**
         * Transport-level failures pass the service's own code and description straight through.
         * Server-side errors below, by contrast, always get an empty description.
         */
        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(
                TAG,
                "publishSeatReq onError [errorCode : ${errorCode.code} - ${errorCode.description}]$ex"
            )
            callback?.onDataNotAvailable(errorCode.code, errorCode.description)
        }

        /**
         * The message is cast to r on each access. The status is in a, field b is only logged, and
         * the seat data delivered on success is in c.
         */
        override fun onMessageSuccess(response: MessageResponse<IgameLiveroomtemplate.r>) {
            KLog.info(
                TAG,
                "publishSeatReq onMessageSuccess [code : ${(response.message as IgameLiveroomtemplate.r).a} - ${(response.message as IgameLiveroomtemplate.r).b}]"
            )
            // Status 0 is success. Example: a = 0 delivers c to onDataLoaded; a = 3 skips c and
            // calls onDataNotAvailable(3, "").
            if ((response.message as IgameLiveroomtemplate.r).a == 0) {
                callback?.onDataLoaded((response.message as IgameLiveroomtemplate.r).c)
            } else {
                KLog.info(
                    TAG,
                    "publishSeatReq onDataNotAvailable${(response.message as IgameLiveroomtemplate.r).a}"
                )
                callback?.onDataNotAvailable(
                    (response.message as IgameLiveroomtemplate.r).a,
                    ""
                )
            }
        }
    }

    /**
     * Sends a lock status for seatId in channel sid as fields a, b and c, with lockStatus passed
     * through unchanged. Unlike publishSeat, sid is a Long here.
     */
    fun lockSeat(seatId: Int, lockStatus: Int, sid: Long, callback: IDataCallback<Int>?) {
        val req = IgameLiveroomtemplate.o()
        req.a = seatId
        req.b = lockStatus
        req.c = sid

        val hagoReq = HagoSvcReq()
        hagoReq.mFunctionName = "lockSeat"
        hagoReq.mServerName = "igameLiveRoomTemplate"
        hagoReq.mReqParam = req
        KLog.info(
            TAG,
            "mFunctionName: ${hagoReq.mFunctionName} " +
                    "mServerName: ${hagoReq.mServerName} " +
                    "mReqParam: ${hagoReq.mReqParam}"
        )
        ProtocolService.sendMsg(hagoReq, LockSeatCallback(callback))
    }

    /**
     * Reports lockSeat results as an Int. The success branch passes the status field a, which is 0
     * there, so onDataLoaded always receives 0 and callers learn only that the call succeeded.
     */
    class LockSeatCallback : ProtocolService.CallBack<IgameLiveroomtemplate.p> {

        val callback: IDataCallback<Int>?

        constructor(callback: IDataCallback<Int>?) {
            this.callback = callback
        }

        override fun get(): IgameLiveroomtemplate.p {
            return IgameLiveroomtemplate.p()
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(TAG, "lockSeatReq onError [errorCode : ${errorCode.code} - ${errorCode.description}]$ex")
            callback?.onDataNotAvailable(errorCode.code, errorCode.description)
        }

        override fun onMessageSuccess(response: MessageResponse<IgameLiveroomtemplate.p>) {
            KLog.info(
                TAG,
                "lockSeatReq onMessageSuccess [code : ${(response.message as IgameLiveroomtemplate.p).a} - ${(response.message as IgameLiveroomtemplate.p).b}]"
            )
            if ((response.message as IgameLiveroomtemplate.p).a == 0) {
                callback?.onDataLoaded((response.message as IgameLiveroomtemplate.p).a)
            } else {
                KLog.info(
                    TAG,
                    "lockSeatReq onDataNotAvailable${(response.message as IgameLiveroomtemplate.p).a}"
                )
                // Server errors collapse to -1 with an empty message, so the real status appears
                // only in the log line above. Example: a = 7 logs "lockSeatReq
                // onDataNotAvailable7" and calls onDataNotAvailable(-1, "").
                callback?.onDataNotAvailable(
                    -1,
                    ""
                )
            }
        }
    }

    /**
     * Sends uid, sid and seatId as fields a, b and c. seatId is a Long here and in banSeat, while
     * lockSeat takes an Int seat id.
     */
    fun pullUserSeat(uid: Long, sid: Int, seatId: Long, callback: IDataCallback<Int>?) {
        val req = IgameLiveroomtemplate.v()
        req.a = uid
        req.b = sid
        req.c = seatId

        val hagoReq = HagoSvcReq()
        hagoReq.mFunctionName = "pullUserSeat"
        hagoReq.mServerName = "igameLiveRoomTemplate"
        hagoReq.mReqParam = req
        KLog.info(
            TAG,
            "mFunctionName: ${hagoReq.mFunctionName} " +
                    "mServerName: ${hagoReq.mServerName} " +
                    "mReqParam: ${hagoReq.mReqParam}"
        )
        ProtocolService.sendMsg(hagoReq, PullUserSeatCallback(callback))
    }

    /**
     * On success it follows the same Int contract as LockSeatCallback, onDataLoaded(0). On a
     * server error it forwards the real status code instead of -1.
     */
    class PullUserSeatCallback : ProtocolService.CallBack<IgameLiveroomtemplate.w> {
        val callback: IDataCallback<Int>?

        constructor(callback: IDataCallback<Int>?) {
            this.callback = callback
        }

        override fun get(): IgameLiveroomtemplate.w {
            return IgameLiveroomtemplate.w()
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(
                TAG,
                "pullUserSeatReq onError [errorCode : ${errorCode.code} - ${errorCode.description}]$ex"
            )
            callback?.onDataNotAvailable(errorCode.code, errorCode.description)
        }

        override fun onMessageSuccess(response: MessageResponse<IgameLiveroomtemplate.w>) {
            KLog.info(
                TAG,
                "pullUserSeatReq onMessageSuccess [code : ${(response.message as IgameLiveroomtemplate.w).a} - ${(response.message as IgameLiveroomtemplate.w).b}]"
            )
            if ((response.message as IgameLiveroomtemplate.w).a == 0) {
                callback?.onDataLoaded((response.message as IgameLiveroomtemplate.w).a)
            } else {
                KLog.info(
                    TAG,
                    "pullUserSeatReq onDataNotAvailable${(response.message as IgameLiveroomtemplate.w).a}"
                )
                // Example: a = 4 gives onDataNotAvailable(4, ""), whereas the lockSeat path would
                // report -1 for the same status.
                callback?.onDataNotAvailable(
                    (response.message as IgameLiveroomtemplate.w).a,
                    ""
                )
            }
        }
    }

    /**
     * Handles replies of type t. It has no constructor parameter and its callback is fixed to
     * null, so every branch below ends in log output only.
     */
    class PullUserSeatReplyCallback : ProtocolService.CallBack<IgameLiveroomtemplate.t> {
        val callback: IDataCallback<Int>? = null

        override fun get(): IgameLiveroomtemplate.t {
            return IgameLiveroomtemplate.t()
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(
                TAG,
                "pullUserSeatReplyReq onError [errorCode : ${errorCode.code} - ${errorCode.description}]$ex"
            )
            callback?.onDataNotAvailable(errorCode.code, errorCode.description)
        }

        override fun onMessageSuccess(response: MessageResponse<IgameLiveroomtemplate.t>) {
            KLog.info(
                TAG,
                "pullUserSeatReplyReq onMessageSuccess [code : ${(response.message as IgameLiveroomtemplate.t).a} - ${(response.message as IgameLiveroomtemplate.t).b}]"
            )
            if ((response.message as IgameLiveroomtemplate.t).a == 0) {
                callback?.onDataLoaded((response.message as IgameLiveroomtemplate.t).a)
            } else {
                KLog.info(
                    TAG,
                    "pullUserSeatReplyReq onDataNotAvailable${(response.message as IgameLiveroomtemplate.t).a}"
                )
                callback?.onDataNotAvailable(
                    -1,
                    ""
                )
            }
        }
    }


    /**
     * Sends uid, sid and seatId as fields a, b and c, the same layout pullUserSeat uses but with a
     * different message type. Unlike pullUserSeat, server errors reach the caller as -1.
     */
    fun banSeat(uid: Long, sid: Int, seatId: Long, callback: IDataCallback<Int>?) {
        val req = IgameLiveroomtemplate.a()
        req.a = uid
        req.b = sid
        req.c = seatId

        val hagoReq = HagoSvcReq()
        hagoReq.mFunctionName = "banSeat"
        hagoReq.mServerName = "igameLiveRoomTemplate"
        hagoReq.mReqParam = req
        KLog.info(
            TAG,
            "mFunctionName: ${hagoReq.mFunctionName} " +
                    "mServerName: ${hagoReq.mServerName} " +
                    "mReqParam: ${hagoReq.mReqParam}"
        )
        ProtocolService.sendMsg(hagoReq, BanSeatCallback(callback))
    }

    /**
     * Same shape as LockSeatCallback: onDataLoaded(0) on status 0, onDataNotAvailable(-1, "") on
     * any other status, and the service's code and description on transport failure. Its callback
     * field is private, unlike most of the other callback classes.
     */
    class BanSeatCallback : ProtocolService.CallBack<IgameLiveroomtemplate.b> {
        private val callback: IDataCallback<Int>?

        constructor(callback: IDataCallback<Int>?) {
            this.callback = callback
        }

        override fun get(): IgameLiveroomtemplate.b {
            return IgameLiveroomtemplate.b()
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(
                TAG,
                "banSeatReq onError [errorCode : ${errorCode.code} - ${errorCode.description}]$ex"
            )
            callback?.onDataNotAvailable(errorCode.code, errorCode.description)
        }

        override fun onMessageSuccess(response: MessageResponse<IgameLiveroomtemplate.b>) {
            KLog.info(
                TAG,
                "banSeatReq onMessageSuccess [code : ${(response.message as IgameLiveroomtemplate.b).a} - ${(response.message as IgameLiveroomtemplate.b).b}]"
            )
            if ((response.message as IgameLiveroomtemplate.b).a == 0) {
                callback?.onDataLoaded((response.message as IgameLiveroomtemplate.b).a)
            } else {
                KLog.info(
                    TAG,
                    "banSeatReq onDataNotAvailable${(response.message as IgameLiveroomtemplate.b).a}"
                )
                callback?.onDataNotAvailable(
                    -1,
                    ""
                )
            }
        }
    }

    /**
     * Handles replies of type d. Like PullUserSeatReplyCallback, it takes no callback and holds
     * null, so both its success and failure paths produce log lines only.
     */
    class ChangeMediaTypeCallback : ProtocolService.CallBack<IgameLiveroomtemplate.d> {
        private val callback: IDataCallback<Int>? = null

        override fun get(): IgameLiveroomtemplate.d {
            return IgameLiveroomtemplate.d()
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(
                TAG,
                "changeMediaTypeReq onError [errorCode : ${errorCode.code} - ${errorCode.description}]$ex"
            )
            callback?.onDataNotAvailable(errorCode.code, errorCode.description)
        }

        override fun onMessageSuccess(response: MessageResponse<IgameLiveroomtemplate.d>) {
            KLog.info(
                TAG,
                "changeMediaTypeReq onMessageSuccess [code : ${(response.message as IgameLiveroomtemplate.d).a} - ${(response.message as IgameLiveroomtemplate.d).b}]"
            )
            if ((response.message as IgameLiveroomtemplate.d).a == 0) {
                callback?.onDataLoaded((response.message as IgameLiveroomtemplate.d).a)
            } else {
                KLog.info(
                    TAG,
                    "changeMediaTypeReq onDataNotAvailable${(response.message as IgameLiveroomtemplate.d).a}"
                )
                callback?.onDataNotAvailable(
                    -1,
                    ""
                )
            }
        }
    }

    /**
     * Sends only the channel id sid, as field a. Each call sends a single request and nothing here
     * repeats it, so any repetition must come from the caller.
     */
    fun seatHeartBeat(sid: Long, callback: IDataCallback<Int>?) {
        val req = IgameLiveroomtemplate.y()
        req.a = sid

        val hagoReq = HagoSvcReq()
        hagoReq.mFunctionName = "seatHeartBeat"
        hagoReq.mServerName = "igameLiveRoomTemplate"
        hagoReq.mReqParam = req
        KLog.info(
            TAG,
            "mFunctionName: ${hagoReq.mFunctionName} " +
                    "mServerName: ${hagoReq.mServerName} " +
                    "mReqParam: ${hagoReq.mReqParam}"
        )
        ProtocolService.sendMsg(hagoReq, SeatHeartBeatCallback(callback))
    }

    /**
     * On status 0 the wrapped callback receives 0. Any other status yields -1 with an empty
     * message, the same mapping as lockSeat.
     */
    class SeatHeartBeatCallback : ProtocolService.CallBack<IgameLiveroomtemplate.z> {

        val callback: IDataCallback<Int>?

        constructor(callback: IDataCallback<Int>?) {
            this.callback = callback
        }

        override fun get(): IgameLiveroomtemplate.z {
            return IgameLiveroomtemplate.z()
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(
                TAG,
                "seatHeartBeatReq onError [errorCode : ${errorCode.code} - ${errorCode.description}]$ex"
            )
            callback?.onDataNotAvailable(errorCode.code, errorCode.description)
        }

        override fun onMessageSuccess(response: MessageResponse<IgameLiveroomtemplate.z>) {
            KLog.info(
                TAG,
                "seatHeartBeatReq onMessageSuccess [code : ${(response.message as IgameLiveroomtemplate.z).a} - ${(response.message as IgameLiveroomtemplate.z).b}]"
            )
            if ((response.message as IgameLiveroomtemplate.z).a == 0) {
                callback?.onDataLoaded((response.message as IgameLiveroomtemplate.z).a)
            } else {
                KLog.info(
                    TAG,
                    "seatHeartBeatReq onDataNotAvailable${(response.message as IgameLiveroomtemplate.z).a}"
                )
                callback?.onDataNotAvailable(
                    -1,
                    ""
                )
            }
        }
    }

    /**
     * Sends sid and moduleType as fields a and b. moduleType is forwarded without checks, so the
     * reply status is the only indication of whether it was accepted.
     */
    fun updateInteractiveModule(sid: Long, moduleType: Int, callback: IDataCallback<Int>?) {
        val req = IgameLiveroomtemplate.ac()
        req.a = sid
        req.b = moduleType

        val hagoReq = HagoSvcReq()
        hagoReq.mFunctionName = "updateInteractiveModule"
        hagoReq.mServerName = "igameLiveRoomTemplate"
        hagoReq.mReqParam = req
        KLog.info(
            TAG,
            "mFunctionName: ${hagoReq.mFunctionName} " +
                    "mServerName: ${hagoReq.mServerName} " +
                    "mReqParam: ${hagoReq.mReqParam}"
        )
        ProtocolService.sendMsg(hagoReq, UpdateInteractiveModuleCallback(callback))
    }

    /**
     * Reports the reply status the same way as SeatHeartBeatCallback: 0 on success, -1 on any
     * non-zero status.
     */
    class UpdateInteractiveModuleCallback : ProtocolService.CallBack<IgameLiveroomtemplate.ad> {

        val callback: IDataCallback<Int>?

        constructor(callback: IDataCallback<Int>?) {
            this.callback = callback
        }

        override fun get(): IgameLiveroomtemplate.ad {
            return IgameLiveroomtemplate.ad()
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(
                TAG,
                "updateInteractiveModuleReq onError [errorCode : ${errorCode.code} - ${errorCode.description}]$ex"
            )
            callback?.onDataNotAvailable(errorCode.code, errorCode.description)
        }

        override fun onMessageSuccess(response: MessageResponse<IgameLiveroomtemplate.ad>) {
            KLog.info(
                TAG,
                "updateInteractiveModuleReq onMessageSuccess [code : ${(response.message as IgameLiveroomtemplate.ad).a} - ${(response.message as IgameLiveroomtemplate.ad).b}]"
            )
            if ((response.message as IgameLiveroomtemplate.ad).a == 0) {
                callback?.onDataLoaded((response.message as IgameLiveroomtemplate.ad).a)
            } else {
                KLog.info(
                    TAG,
                    "updateInteractiveModuleReq onDataNotAvailable${(response.message as IgameLiveroomtemplate.ad).a}"
                )
                callback?.onDataNotAvailable(
                    -1,
                    ""
                )
            }
        }
    }

    /**
     * Fetches room data for channel sid. On status 0 the callback receives the reply's c field as
     * a k message. Any other status is passed on with an empty message, as in publishSeat.
     */
    fun getLiveRoomInfo(sid: Long, callback: IDataCallback<IgameLiveroomtemplate.k>?) {
        val req = IgameLiveroomtemplate.e()
        req.a = sid

        val hagoReq = HagoSvcReq()
        hagoReq.mFunctionName = "getLiveRoomInfo"
        hagoReq.mServerName = "igameLiveRoomTemplate"
        hagoReq.mReqParam = req
        KLog.info(
            TAG,
            "mFunctionName: ${hagoReq.mFunctionName} " +
                    "mServerName: ${hagoReq.mServerName} " +
                    "mReqParam: ${hagoReq.mReqParam}"
        )
        ProtocolService.sendMsg(hagoReq, GetLiveRoomInfoCallback(callback))
    }

    class GetLiveRoomInfoCallback : ProtocolService.CallBack<IgameLiveroomtemplate.f> {

        val callback: IDataCallback<IgameLiveroomtemplate.k>?

        constructor(callback: IDataCallback<IgameLiveroomtemplate.k>?) {
            this.callback = callback
        }

        override fun get(): IgameLiveroomtemplate.f {
            return IgameLiveroomtemplate.f()
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(
                TAG,
                "getLiveRoomInfoReq onError [errorCode : ${errorCode.code} - ${errorCode.description}]$ex"
            )
            callback?.onDataNotAvailable(errorCode.code, errorCode.description)
        }

        override fun onMessageSuccess(response: MessageResponse<IgameLiveroomtemplate.f>) {
            // Unlike the other callbacks, this log line puts the whole reply object where the
            // status code would go. The text logged is the message's string form followed by field
            // b.
            KLog.info(
                TAG,
                "getLiveRoomInfoReq onMessageSuccess [code : ${(response.message as IgameLiveroomtemplate.f)} - ${(response.message as IgameLiveroomtemplate.f).b}]"
            )
            if ((response.message as IgameLiveroomtemplate.f).a == 0) {
                callback?.onDataLoaded((response.message as IgameLiveroomtemplate.f).c)
            } else {
                KLog.info(
                    TAG,
                    "getLiveRoomInfoReq onDataNotAvailable${(response.message as IgameLiveroomtemplate.f).a}"
                )
                callback?.onDataNotAvailable(
                    (response.message as IgameLiveroomtemplate.f).a,
                    ""
                )
            }
        }
    }

    /**
     * Asks the "igameMedia" server, not the live-room template server, for a token for channel
     * sid, and delivers field c of the reply as a String.
     */
    fun getChannelToken(sid: Long, callback: IDataCallback<String>?) {
        val req = IgameMedia.i()
        req.a = sid
        // Field b is always set to the constant 1 here, so callers cannot choose it.
        req.b = 1
        val hagoReq = HagoSvcReq()
        hagoReq.mFunctionName = "getChannelToken"
        hagoReq.mServerName = "igameMedia"
        hagoReq.mReqParam = req
        KLog.info(
            TAG,
            "mFunctionName: ${hagoReq.mFunctionName} " +
                    "mServerName: ${hagoReq.mServerName} " +
                    "mReqParam: ${hagoReq.mReqParam}"
        )
        ProtocolService.sendMsg(hagoReq, GetChannelTokenCallback(callback))
    }

    /**
     * Maps the media reply j to IDataCallback<String>. Status 0 passes field c, other statuses
     * become -1 with an empty message, and transport failures keep the service's code and
     * description.
     */
    class GetChannelTokenCallback : ProtocolService.CallBack<IgameMedia.j> {
        val callback: IDataCallback<String>?

        constructor(callback: IDataCallback<String>?) {
            this.callback = callback
        }

        override fun get(): IgameMedia.j {
            return IgameMedia.j()
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(
                TAG,
                "getChannelTokenReq onError [errorCode : ${errorCode.code} - ${errorCode.description}]$ex"
            )
            callback?.onDataNotAvailable(errorCode.code, errorCode.description)
        }

        override fun onMessageSuccess(response: MessageResponse<IgameMedia.j>) {
            KLog.info(
                TAG,
                "getChannelTokenReq onMessageSuccess [code : ${(response.message as IgameMedia.j).a} - ${(response.message as IgameMedia.j).b}]"
            )
            // Example: a reply with a = 0 passes its c unchanged to onDataLoaded, while a reply
            // with a = 2 never reads c.
            if ((response.message as IgameMedia.j).a == 0) {
                callback?.onDataLoaded((response.message as IgameMedia.j).c)
            } else {
                KLog.info(
                    TAG,
                    "getChannelTokenReq onDataNotAvailable${(response.message as IgameMedia.j).a}"
                )
                callback?.onDataNotAvailable(
                    -1,
                    ""
                )
            }
        }
    }

}
