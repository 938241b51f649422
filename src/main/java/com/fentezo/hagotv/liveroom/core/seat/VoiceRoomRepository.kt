/*
 * Wraps the voice room requests to the igameLiveinfo, igameMedia and igameChannel services behind
 * one singleton, and turns each server reply into an IDataCallback outcome. Most methods build a
 * proto request, wrap it in a HagoSvcReq with a function and server name, log it, and pass it to
 * ProtocolService.sendMsg with an anonymous callback. That callback maps transport failures and
 * non-zero reply codes to onDataNotAvailable. The only shared state is voiceRoomCache: the sid and
 * uid room lookups fill it, and getVoiceRoomInfoWithCache reads it before asking the server again.
 * A few calls go through IgameService or UploadUtil instead, and the two nested callback classes
 * need their callback field set before a reply arrives.
 */
package com.fentezo.hagotv.liveroom.core.seat

import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.model.IgameService
import com.fentezo.hagotv.framework.util.ProtoBeanConverter
import com.fentezo.hagotv.framework.util.UploadUtil
import com.fentezo.hagotv.liveroom.core.IDataWithCacheCallback
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.yy.igame.channel.protocol.yyp.bean.nano.Channel
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.igame.media.pojo.proto.nano.IgameMedia
import com.yy.igame.user.bean.proto.nano.User
import com.yy.mobile.framework.service.HagoSvcReq
import com.yy.mobile.framework.service.ProtocolService
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog
import tv.athena.service.api.MessageResponse
import tv.athena.service.api.ServiceFailResult
import tv.athena.util.FP
import tv.athena.util.file.FileUtils

object VoiceRoomRepository {
    /** The repository itself, as the Kotlin callers reach it. */
    @JvmField
    val instance: VoiceRoomRepository = this

    /**
     * javaClass.name gives the fully qualified class name of this object, and every log line here
     * uses it as the tag, including those from the nested callback classes.
     */
    private val logTag = this.javaClass.name

    //语聊房cache
    private val voiceRoomCache = mutableMapOf<Long, IgameLiveinfo.VoiceRoomInfo>()

    /**
     * Returns the cache map itself, not a copy, so writes through this getter change the cache.
     * Both room lookups store into it this way. requestVoiceRoomInfoBySid keys entries by room sid
     * and requestVoiceRoomInfoByUid keys them by user uid, in the same map. Nothing in this object
     * removes entries, but callers can through this getter.
     */
    val voiceRoomCacheData
        get() = voiceRoomCache

    /**
     * 获取语聊房信息、有缓存信息先从缓存中取。并且请求远端数据会回调给调用者
     */
    fun getVoiceRoomInfoWithCache(
        sid: Long,
        callback: IDataWithCacheCallback<IgameLiveinfo.VoiceRoomInfo>
    ) {
        // On a cache hit the cached info is delivered at once, and the server request below still
        // goes out. A caller can therefore get onCacheDataLoaded first and then onRemoteDataLoaded
        // or onDataNotAvailable. On a miss it gets only the remote outcome.
        if (voiceRoomCache.containsKey(sid)) {
            val result = voiceRoomCache[sid]!!
            callback.onCacheDataLoaded(result)
        }
        // This adapter forwards a remote success to onRemoteDataLoaded so the caller can tell it
        // apart from the cached delivery. The fresh result is also written to the cache by
        // requestVoiceRoomInfoBySid.
        requestVoiceRoomInfoBySid(sid, object : IDataCallback<IgameLiveinfo.VoiceRoomInfo> {
            override fun onDataLoaded(result: IgameLiveinfo.VoiceRoomInfo) {
                callback.onRemoteDataLoaded(result)
            }

            // Remote failures pass through with the code and description from
            // requestVoiceRoomInfoBySid. After a cache hit, the caller may see this failure after
            // it has already shown cached data.
            override fun onDataNotAvailable(errorCode: Int, desc: String) {
                callback.onDataNotAvailable(errorCode, desc)
            }
        })
    }

    /**
     * 请求语聊房房间信息
     */
    fun requestVoiceRoomInfoBySid(sid: Long, callback: IDataCallback<IgameLiveinfo.VoiceRoomInfo>) {
        // The room sid goes into the request's id field.
        val req = IgameLiveinfo.VoiceRoomInfoBySidReq().apply {
            id = sid
        }
        // Every request in this object follows the same chain: apply fills in function name,
        // server name and proto parameter; also logs them; and let sends the finished HagoSvcReq.
        HagoSvcReq().apply {
            mFunctionName = "getVoiceRoomInfoBySid"
            mServerName = "igameLiveinfo"
            mReqParam = req
        }.also { request ->
            KLog.info(
                logTag,
                "mFunctionName: ${request.mFunctionName} mServerName: ${request.mServerName} mReqParam: ${request.mReqParam}"
            )
        }.let { request ->
            ProtocolService.sendMsg(
                request,
                object : ProtocolService.CallBack<IgameLiveinfo.VoiceRoomInfoBySidResp> {

                    // get() supplies a new, empty response object of the expected type each time
                    // it is called.
                    override fun get() = IgameLiveinfo.VoiceRoomInfoBySidResp()

                    override fun onMessageFail(errorCode: ServiceFailResult, ex: java.lang.Exception?) {
                        KLog.info(
                            logTag,
                            "getVoiceRoomInfoBySid onError [errorCode : ${errorCode.resultCode} - ${errorCode.description}]${ex}"
                        )
                        // Transport failures hand the framework's resultCode and description
                        // straight to the caller.
                        callback.onDataNotAvailable(errorCode.resultCode, errorCode.description)
                    }

                    override fun onMessageSuccess(response: MessageResponse<IgameLiveinfo.VoiceRoomInfoBySidResp>) {
                        KLog.info(
                            logTag,
                            "getVoiceRoomInfoBySid onMessageSuccess [code : ${response.message.code} - ${response.message.msg}]"
                        )
                        // Success needs both code 0 and a non-null voiceRoomInfo. Any other reply
                        // is reported as -1 with an empty description, so the server's code
                        // reaches only the log. For example, code 0 with a null voiceRoomInfo
                        // yields onDataNotAvailable(-1, "").
                        if (response.message.code == 0 && response.message.voiceRoomInfo != null) {
                            val voiceRoomInfo = response.message.voiceRoomInfo
                            // The callback runs before the cache is updated. Code inside
                            // onDataLoaded that reads voiceRoomCacheData[sid] still sees the
                            // previous entry, or none.
                            callback.onDataLoaded(voiceRoomInfo)
                            //缓存语聊房信息
                            voiceRoomCacheData[sid] = response.message.voiceRoomInfo
                        } else {
                            KLog.info(logTag, "reqLivePublishCategories() not data" + response.message.code)
                            callback.onDataNotAvailable(-1, "")
                        }
                    }

                })
        }
    }

    /**
     * 请求语聊房房间信息
     */
    fun requestVoiceRoomInfoByUid(uid: Long, callback: IDataCallback<IgameLiveinfo.VoiceRoomInfoByUidResp>) {
        // The user uid goes into the request's id field.
        val req = IgameLiveinfo.VoiceRoomInfoByUidReq().apply {
            id = uid
        }
        HagoSvcReq().apply {
            mFunctionName = "getVoiceRoomInfoByUid"
            mServerName = "igameLiveinfo"
            mReqParam = req
        }.also { request ->
            KLog.info(
                logTag,
                "mFunctionName: ${request.mFunctionName} mServerName: ${request.mServerName} mReqParam: ${request.mReqParam}"
            )
        }.let { request ->
            ProtocolService.sendMsg(
                request,
                object : ProtocolService.CallBack<IgameLiveinfo.VoiceRoomInfoByUidResp> {

                    override fun get() = IgameLiveinfo.VoiceRoomInfoByUidResp()

                    override fun onMessageFail(errorCode: ServiceFailResult, ex: java.lang.Exception?) {
                        KLog.info(
                            logTag,
                            "getVoiceRoomInfoByUid on Error [errorCode:${errorCode.resultCode} - ${errorCode.description}]$ex"
                        )
                        callback.onDataNotAvailable(errorCode.resultCode, errorCode.description)
                    }

                    override fun onMessageSuccess(response: MessageResponse<IgameLiveinfo.VoiceRoomInfoByUidResp>) {
                        KLog.info(
                            logTag,
                            "getVoiceRoomInfoByUid onMessageSuccess [code : ${response.message.code} - ${response.message.msg}]"
                        )
                        // This success test checks only that voiceRoomInfos is non-null; the reply
                        // code is logged but not checked. An empty array still reaches
                        // onDataLoaded, with nothing cached.
                        if (response.message.voiceRoomInfos != null) {
                            // Each room info is cached under its voiceRoomUidInfo.uid, in the same
                            // map that requestVoiceRoomInfoBySid fills by sid. When two infos
                            // carry the same uid, the later one in the array overwrites the
                            // earlier.
                            response.message.voiceRoomInfos.forEach {
                                //缓存语聊房信息
                                voiceRoomCacheData[it.voiceRoomUidInfo.uid] = it
                            }
                            // All entries are cached before this call, so the callback can already
                            // read them from voiceRoomCacheData. The caller gets the whole
                            // response rather than just the list.
                            callback.onDataLoaded(response.message)
                        } else {
                            KLog.info(logTag, "reqLivePublishCategories() not data" + response.message.code)
                            callback.onDataNotAvailable(-1, "")
                        }
                    }

                })
        }
    }

    /**
     * 获取语聊房房间类型
     */
    fun getLivePublishCategories(type: Int, callback: IDataCallback<List<IgameLiveinfo.LiveCategory>>) {

        // rev is always 1. The caller's type becomes the platform field.
        val req = IgameLiveinfo.LivePublishCategoriesReq().apply {
            rev = 1
            platform = type
        }
        HagoSvcReq().apply {
            mFunctionName = "getLivePublishCategorys"
            mServerName = "igameLiveinfo"
            mReqParam = req
        }.also { request ->
            KLog.info(
                logTag,
                "mFunctionName: ${request.mFunctionName} mServerName: ${request.mServerName} mReqParam: ${request.mReqParam}"
            )
        }.let { request ->
            ProtocolService.sendMsg(
                request,
                object : ProtocolService.CallBack<IgameLiveinfo.LivePublishCategoriesResp> {

                    override fun get() = IgameLiveinfo.LivePublishCategoriesResp()

                    override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                        KLog.info(
                            logTag,
                            "getLivePublishCategorys onError [errorCode : ${errorCode.resultCode} - ${errorCode.description}]${ex}"
                        )
                        callback.onDataNotAvailable(errorCode.resultCode, errorCode.description)
                    }

                    override fun onMessageSuccess(response: MessageResponse<IgameLiveinfo.LivePublishCategoriesResp>) {
                        KLog.info(
                            logTag,
                            "getLivePublishCategorys onMessageSuccess [code : ${response.message.code} - ${response.message.msg}]"
                        )
                        // Success needs code 0 and a non-null, non-empty category array. A reply
                        // with zero categories is reported as -1 with an empty description, so
                        // callers never receive an empty list here.
                        if (response.message.code == 0 && response.message.liveCategorys != null && response.message.liveCategorys.size > 0) {
                            // toList copies the proto array into a read-only Kotlin List for the
                            // callback.
                            callback.onDataLoaded(response.message.liveCategorys.toList())
                        } else {
                            KLog.info(logTag, "reqLivePublishCategories() not data" + response.message.code)
                            callback.onDataNotAvailable(-1, "")
                        }
                    }

                })
        }
    }

    /**
     * Category request with v fixed at 1, the caller's type as platform and id as getId. Unlike
     * getLivePublishCategories, it hands back the whole response on success.
     */
    fun getLivePublishCategoriesV2(type: Int, id: Long, callback: IDataCallback<IgameLiveinfo.LivePublishCategoriesV2Resp>) {

        val req = IgameLiveinfo.LivePublishCategoriesV2Req().apply {
            v = 1
            platform = type
            getId = id
        }
        HagoSvcReq().apply {
            mFunctionName = "getLivePublishCategorysV2"
            mServerName = "igameLiveinfo"
            mReqParam = req
        }.also { request ->
            KLog.info(
                logTag,
                "mFunctionName: ${request.mFunctionName} mServerName: ${request.mServerName} mReqParam: ${request.mReqParam}"
            )
        }.let { request ->
            ProtocolService.sendMsg(
                request,
                object : ProtocolService.CallBack<IgameLiveinfo.LivePublishCategoriesV2Resp> {

                    override fun get() = IgameLiveinfo.LivePublishCategoriesV2Resp()

                    override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                        KLog.info(
                            logTag,
                            "getLivePublishCategorys onError [errorCode : ${errorCode.resultCode} - ${errorCode.description}]${ex}"
                        )
                        callback.onDataNotAvailable(errorCode.resultCode, errorCode.description)
                    }

                    override fun onMessageSuccess(response: MessageResponse<IgameLiveinfo.LivePublishCategoriesV2Resp>) {
                        KLog.info(
                            logTag,
                            "getLivePublishCategorys onMessageSuccess [code : ${response.message.code} - ${response.message.msg}]"
                        )
                        // Same test as the first category call: code 0 and at least one entry in
                        // categories.
                        if (response.message.code == 0 && response.message.categories != null && response.message.categories.size > 0) {
                            // The whole response is passed on, so the caller reads categories and
                            // any other reply fields itself.
                            callback.onDataLoaded(response.message)
                        } else {
                            KLog.info(logTag, "reqLivePublishCategories() not data" + response.message.code)
                            callback.onDataNotAvailable(-1, "")
                        }
                    }

                })
        }
    }

    /**
     * 获取语聊房Token
     */
    fun getVoiceRoomToken(sid: Long, isCache: Boolean, callback: IDataCallback<String>) {
        // A zero sid returns before any logging or request, and the callback is not invoked at
        // all. A caller that waits for a result gets none.
        if (sid == 0L) return
        KLog.info(logTag, "getVoiceRoomToken")
        // The sid goes into relationshipByUser and isCache into relationship.
        val req = IgameMedia.VoiceRoomTokenReq().apply {
            relationshipByUser = sid
            relationship = isCache
        }
        HagoSvcReq().apply {
            mFunctionName = "getVoiceRoomToken"
            mServerName = "igameMedia"
            mReqParam = req
        }.also { request ->
            KLog.info(
                logTag,
                "mFunctionName: ${request.mFunctionName} mServerName: ${request.mServerName} mReqParam: ${request.mReqParam}"
            )
        }.let { request ->
            ProtocolService.sendMsg(
                request,
                object : ProtocolService.CallBack<IgameMedia.Sticker> {

                    // The token reply is parsed as an IgameMedia.Sticker.
                    override fun get() = IgameMedia.Sticker()

                    override fun onMessageFail(errorCode: ServiceFailResult, ex: java.lang.Exception?) {
                        KLog.info(
                            logTag,
                            "getVoiceRoomToken onError [errorCode : ${errorCode.resultCode} - ${errorCode.description}]${ex}"
                        )
                        callback.onDataNotAvailable(errorCode.resultCode, errorCode.description)
                    }

                    override fun onMessageSuccess(response: MessageResponse<IgameMedia.Sticker>) {
                        KLog.info(logTag, "getVoiceRoomToken onMessageSuccess=" + response.message)
                        // On code 0 the result string is delivered. Any other code passes the
                        // server's own code and msg to the caller, unlike the room lookups, which
                        // replace them with -1.
                        if (response.message.code == 0) {
                            callback.onDataLoaded(response.message.result)
                        } else {
                            callback.onDataNotAvailable(response.message.code, response.message.msg)
                        }
                    }
                })
        }
    }


    /**
     * Sends one mic heartbeat for the room and interprets nothing. The caller's ProtocolService
     * callback supplies the empty response in get() and handles both success and failure.
     */
    fun sendRoomMicHeartBeat(
        sid: Long,
        callBack: ProtocolService.CallBack<IgameMedia.VoiceRoomMicHeartBeatResp>
    ) {
        KLog.info(logTag, "sendRoomMicHeartBeat $sid")
        // The room sid goes into the count field of the heartbeat request.
        val request = IgameMedia.VoiceRoomMicHeartBeatReq().apply {
            count = sid
        }
        // The also lambda's parameter is also named request and shadows the proto request above,
        // so inside the lambda request means the HagoSvcReq.
        HagoSvcReq().apply {
            mFunctionName = "voiceRoomMicHeartBeat"
            mServerName = "igameMedia"
            mReqParam = request
        }.also { request ->
            KLog.info(
                logTag,
                "mFunctionName: ${request.mFunctionName} mServerName: ${request.mServerName} mReqParam: ${request.mReqParam}"
            )
        }.let {
            // The caller's callback is handed to sendMsg unwrapped, so this method adds no logging
            // on reply.
            ProtocolService.sendMsg(it, callBack)
        }
    }


    /**
     * 更新语聊房信息
     */
    fun updateVoiceRoom(
        voiceRoomId: Long,
        key: Int,
        value: String,
        callback: IDataCallback<IgameMedia.UpdateVoiceRoomResp>
    ) {
        // The table holds exactly one entry, so each call updates a single key of the room. The
        // room id goes into relationshipByUser.
        val req = IgameMedia.Mapping().apply {
            table = mapOf(key to value)
            relationshipByUser = voiceRoomId
        }
        HagoSvcReq().apply {
            mFunctionName = "updateVoiceRoom"
            mServerName = "igameMedia"
            mReqParam = req
        }.also { request ->
            KLog.info(
                logTag,
                "mFunctionName: ${request.mFunctionName} mServerName: ${request.mServerName} mReqParam: ${request.mReqParam}"
            )
        }.let { request ->
            ProtocolService.sendMsg(
                request,
                object : ProtocolService.CallBack<IgameMedia.UpdateVoiceRoomResp> {

                    override fun get() = IgameMedia.UpdateVoiceRoomResp()

                    override fun onMessageFail(errorCode: ServiceFailResult, ex: java.lang.Exception?) {
                        KLog.info(
                            logTag,
                            "updateVoiceRoom onError [errorCode : ${errorCode.resultCode} - ${errorCode.description}]${ex}"
                        )
                        callback.onDataNotAvailable(errorCode.resultCode, errorCode.description)
                    }

                    override fun onMessageSuccess(response: MessageResponse<IgameMedia.UpdateVoiceRoomResp>) {
                        KLog.info(
                            logTag,
                            "updateVoiceRoom onMessageSuccess [code : ${response.message.name} - ${response.message.result}]"
                        )
                        // The reply's name field is read as the result code.
                        when (response.message.name) {
                            //成功
                            0 -> {
                                callback.onDataLoaded(response.message)
                            }
                            // 按更新项取失败描述
                            3, 4 -> {
                                // For codes 3 and 4 the description is looked up in the entries
                                // map under the key that was updated. For example, key 2, name 3
                                // and entries {2: "too long"} give onDataNotAvailable(3, "too
                                // long"). A missing entry or a null map gives an empty
                                // description.
                                callback.onDataNotAvailable(
                                    response.message.name,
                                    response.message.entries?.get(key) ?: ""
                                )
                            }
                            //其他失败
                            else -> {
                                // Any other non-zero name is passed on with result as the
                                // description, or an empty string when result is null.
                                callback.onDataNotAvailable(response.message.name, response.message.result ?: "")
                            }
                        }
                    }

                })
        }
    }


    /**
     * 上麦
     */
    fun publishVoiceRoomMic(
        voiceRoomId: Long, token: String, micId: Int, gender: Int,
        callback: IDataCallback<IgameMedia.VoiceRoomMicInfo>
    ) {
        KLog.debug(
            logTag,
            "publishOrLeaveVoiceRoomMic sid:$voiceRoomId, type:$micId"
        )
        // The room id goes into relationshipByUser, the token into result, micId into count and
        // gender into key.
        val createReq = IgameMedia.PublishVoiceRoomMicReq().apply {
            relationshipByUser = voiceRoomId
            result = token
            count = micId
            key = gender
        }
        HagoSvcReq().apply {
            mFunctionName = "publishVoiceRoomMic"
            mServerName = "igameMedia"
            mReqParam = createReq
        }.also { request ->
            KLog.info(
                logTag,
                "mFunctionName: ${request.mFunctionName} mServerName: ${request.mServerName} mReqParam: ${request.mReqParam}"
            )
        }.let { request ->
            ProtocolService.sendMsg(request, object : ProtocolService.CallBack<IgameMedia.PublishVoiceRoomMicResp> {

                override fun get() = IgameMedia.PublishVoiceRoomMicResp()

                override fun onMessageFail(errorCode: ServiceFailResult, ex: java.lang.Exception?) {
                    KLog.info(
                        logTag,
                        "publishOrLeaveVoiceRoomMic onError [errorCode : ${errorCode.resultCode} - ${errorCode.description}]${ex}"
                    )
                    callback.onDataNotAvailable(errorCode.resultCode, errorCode.description)

                }

                override fun onMessageSuccess(response: MessageResponse<IgameMedia.PublishVoiceRoomMicResp>) {
                    KLog.info(logTag, "publishOrLeaveVoiceRoomMic onMessageSuccess:${response.message}")
                    // Success needs code 0 and a non-null result. A reply with code 0 but no
                    // result goes to onDataNotAvailable(0, message), so callers can see code 0 on
                    // the failure path.
                    if (response.message.code == 0 && response.message.result != null) {
                        callback.onDataLoaded(response.message.result)
                    } else {
                        callback.onDataNotAvailable(
                            response.message.code,
                            response.message.message
                        )
                    }
                }

            })
        }

    }


    /**
     * 上麦者麦位状态
     * @param voiceRoomId  语聊房ID
     */
    fun lockVoiceRoomMic(
        voiceRoomId: Long,
        microphoneSeqId: Int,
        type: Int,
        callback: IDataCallback<IgameMedia.LockVoiceRoomMicResp>
    ) {
        KLog.debug(
            logTag,
            "lockOrUnlockVoiceRoomMic[sid=$voiceRoomId, micNum=$microphoneSeqId, type=$type]"
        )
        // The room id goes into target, the mic sequence id into source and type into to.
        val createReq = IgameMedia.LockVoiceRoomMicReq().apply {
            target = voiceRoomId
            source = microphoneSeqId
            to = type
        }
        HagoSvcReq().apply {
            mFunctionName = "lockVoiceRoomMic"
            mServerName = "igameMedia"
            mReqParam = createReq
        }.also { request ->
            KLog.info(
                logTag,
                "mFunctionName: ${request.mFunctionName} mServerName: ${request.mServerName} mReqParam: ${request.mReqParam}"
            )
        }.let { request ->
            ProtocolService.sendMsg(request, object :
                ProtocolService.CallBack<IgameMedia.LockVoiceRoomMicResp> {

                override fun get() = IgameMedia.LockVoiceRoomMicResp()

                override fun onMessageFail(
                    errorCode: ServiceFailResult,
                    ex: java.lang.Exception?
                ) {
                    KLog.info(
                        logTag,
                        "lockOrUnlockVoiceRoomMic onError [errorCode : ${errorCode.resultCode} - ${errorCode.description}]${ex}"
                    )
                    callback.onDataNotAvailable(errorCode.resultCode, errorCode.description)
                }

                override fun onMessageSuccess(response: MessageResponse<IgameMedia.LockVoiceRoomMicResp>) {
                    KLog.debug(logTag, "onMessageSuccess:${response.message}")
                    // Code 0 delivers the whole lock response. Otherwise the server code is passed
                    // on, with the reply's nick field as the description.
                    if (response.message.code == 0) {
                        callback.onDataLoaded(response.message)
                    } else {
                        callback.onDataNotAvailable(
                            response.message.code,
                            response.message.nick
                        )
                    }
                }
            })
        }

    }


    /**
     *  禁言
     * @param voiceRoomId  语聊房ID
     * @param uid           撤麦用户
     */
    fun banVoiceRoomMic(
        voiceRoomId: Long,
        uid: Long,
        type: Int,
        callback: IDataCallback<IgameMedia.BanVoiceRoomMicResp>
    ) {
        KLog.debug(logTag, "banOrUnbanVoiceRoomMic[sid=$voiceRoomId, banUid=$uid, type=$type]")
        // The room id goes into source, the user uid into target and type into result.
        val createReq = IgameMedia.BanVoiceRoomMicReq().apply {
            source = voiceRoomId
            target = uid
            result = type
        }
        HagoSvcReq().apply {
            mFunctionName = "banVoiceRoomMic"
            mServerName = "igameMedia"
            mReqParam = createReq
        }.also { request ->
            KLog.info(
                logTag,
                "mFunctionName: ${request.mFunctionName} mServerName: ${request.mServerName} mReqParam: ${request.mReqParam}"
            )
        }.let { request ->
            ProtocolService.sendMsg(request, object : ProtocolService.CallBack<IgameMedia.BanVoiceRoomMicResp> {

                override fun get() = IgameMedia.BanVoiceRoomMicResp()

                override fun onMessageFail(errorCode: ServiceFailResult, ex: java.lang.Exception?) {
                    KLog.info(
                        logTag,
                        "banOrUnbanVoiceRoomMic onError [errorCode : ${errorCode.resultCode} - ${errorCode.description}]${ex}"
                    )
                    callback.onDataNotAvailable(errorCode.resultCode, errorCode.description)
                }

                override fun onMessageSuccess(response: MessageResponse<IgameMedia.BanVoiceRoomMicResp>) {
                    KLog.info(logTag, "banOrUnbanVoiceRoomMic onMessageSuccess ${response.message}")
                    // Code 0 delivers the whole response. Otherwise the server code is passed on,
                    // with the reply's index field as the description.
                    if (response.message.code == 0) {
                        callback.onDataLoaded(response.message)
                    } else {
                        callback.onDataNotAvailable(
                            response.message.code,
                            response.message.index
                        )
                    }
                }

            })
        }

    }

    /**
     * 麦位推流申请
     * @param voiceRoomId    房间ID
     * @param sessionId 用户uid
     * @param micIndex 类型
     */
    fun pushOrPullUserVoiceRoomMic(
        voiceRoomId: Long,
        sessionId: Long,
        micIndex: Int,
        callback: IDataCallback<IgameMedia.Pick>
    ) {
        KLog.debug(
            logTag,
            "pushOrPullUserVoiceRoomMic sid=$voiceRoomId, uid=$sessionId type=$micIndex"
        )
        // sessionId goes into seatByUser, micIndex into result and voiceRoomId into session.
        val createReq = IgameMedia.PullUserVoiceRoomMicReq().apply {
            seatByUser = sessionId
            result = micIndex
            session = voiceRoomId
        }
        HagoSvcReq().apply {
            mFunctionName = "pullUserVoiceRoomMic"
            mServerName = "igameMedia"
            mReqParam = createReq
        }.also { request ->
            KLog.info(
                logTag,
                "mFunctionName: ${request.mFunctionName} mServerName: ${request.mServerName} mReqParam: ${request.mReqParam}"
            )
        }.let { request ->
            ProtocolService.sendMsg(request, object : ProtocolService.CallBack<IgameMedia.Pick> {
                override fun get() = IgameMedia.Pick()

                override fun onMessageFail(
                    errorCode: ServiceFailResult,
                    ex: java.lang.Exception?
                ) {
                    // Unlike most failures here, this one is logged at error level, with ex passed
                    // as the throwable instead of being appended to the message.
                    KLog.error(
                        logTag,
                        "pushOrPullUserVoiceRoomMic onMessageFail=$errorCode",
                        ex
                    )
                    callback.onDataNotAvailable(errorCode.resultCode, errorCode.description)
                }

                override fun onMessageSuccess(response: MessageResponse<IgameMedia.Pick>) {
                    KLog.debug(logTag, "pushOrPullUserVoiceRoomMic onMessageSuccess=${response.message}")
                    // Code 0 delivers the whole Pick reply. Otherwise the server code and msg pass
                    // through.
                    if (response.message.code == 0) {
                        callback.onDataLoaded(response.message)
                    } else {
                        callback.onDataNotAvailable(
                            response.message.code,
                            response.message.msg
                        )
                    }
                }

            })
        }
    }


    /**
     * 上麦者请求后台拉流回复
     * @param voiceRoomId    房间ID
     * @param isAccept 回复状态 true/false.接受/拒绝
     */
    fun pullUserVoiceRoomMicReply(
        voiceRoomId: Long,
        isAccept: Boolean,
        callback: IDataCallback<IgameMedia.Plot>
    ) {
        KLog.debug(logTag, "pullUserVoiceRoomMicReply sid=$voiceRoomId, isAccept=$isAccept")
        // isAccept goes into state and the room id into target.
        val createReq = IgameMedia.PullUserVoiceRoomMicReplyReq().apply {
            state = isAccept
            target = voiceRoomId
        }
        HagoSvcReq().apply {
            mFunctionName = "pullUserVoiceRoomMicReply"
            mServerName = "igameMedia"
            mReqParam = createReq
        }.also { request ->
            KLog.info(
                logTag,
                "mFunctionName: ${request.mFunctionName} mServerName: ${request.mServerName} mReqParam: ${request.mReqParam}"
            )
        }.let { request ->
            ProtocolService.sendMsg(request, object : ProtocolService.CallBack<IgameMedia.Plot> {

                override fun get() = IgameMedia.Plot()

                override fun onMessageFail(
                    errorCode: ServiceFailResult,
                    ex: java.lang.Exception?
                ) {
                    KLog.error(
                        logTag,
                        "pullUserVoiceRoomMicReply fail errorCode =$errorCode",
                        ex
                    )
                    callback.onDataNotAvailable(errorCode.resultCode, errorCode.description)
                }

                override fun onMessageSuccess(response: MessageResponse<IgameMedia.Plot>) {
                    KLog.debug(logTag, "pullUserVoiceRoomMicReply ok ${response.message}")
                    // Code 0 delivers the whole Plot reply. Otherwise the server code and its
                    // message field pass through.
                    if (response.message.code == 0) {
                        callback.onDataLoaded(response.message)
                    } else {
                        callback.onDataNotAvailable(
                            response.message.code,
                            response.message.message
                        )
                    }
                }

            })
        }
    }

    /**
     * profileUrl is a local path handed to UploadUtil, and that file is deleted once the upload
     * finishes, whether it succeeded or failed. On success the callback receives the uploaded URL.
     */
    fun uploadVoiceRoomProfile(
        profileUrl: String,
        callback: IDataCallback<String>
    ) {
        UploadUtil.getInstance().upload(profileUrl, object : UploadUtil.UploadCallBack {
            override fun onSuccess(url: String?) {
                // The file is deleted before the callback runs, on both paths. A caller that wants
                // to retry after a failure must write the file again.
                FileUtils.deleteFile(profileUrl)
                if (url == null) {
                    // A null URL counts as failure. Upload failures here use -2, not the -1 used
                    // for unusable server replies.
                    callback.onDataNotAvailable(-2, "")
                } else {
                    callback.onDataLoaded(url)
                }

            }

            override fun onFail() {
                FileUtils.deleteFile(profileUrl)
                // Plain upload failure gets the same -2 and empty description as a null URL, so
                // callers cannot tell the two apart. The log line follows the callback.
                callback.onDataNotAvailable(-2, "")
                KLog.info(logTag, "uploadVoiceRoomProfile onError")
            }

        })
    }

    fun getDisableTextUsers(sid: Long, callback: IDataCallback<List<UserInfo>>) {
        // The room sid is sent as the uid field of a Channel.Ping request, and the reply is parsed
        // as a ChannelBrief.
        val req = Channel.Ping().apply {
            uid = sid
        }
        HagoSvcReq().apply {
            mFunctionName = "getDisableTextUsers"
            mServerName = "igameChannel"
            mReqParam = req
        }.also { request ->
            KLog.info(
                logTag,
                "mFunctionName: ${request.mFunctionName} mServerName: ${request.mServerName} mReqParam: ${request.mReqParam}"
            )
        }.let { request ->
            ProtocolService.sendMsg(
                request,
                object : ProtocolService.CallBack<Channel.ChannelBrief> {

                    override fun get() = Channel.ChannelBrief()

                    override fun onMessageFail(errorCode: ServiceFailResult, ex: java.lang.Exception?) {
                        KLog.info(
                            logTag,
                            "getDisableTextUsers onError [errorCode : ${errorCode.resultCode} - ${errorCode.description}]${ex}"
                        )
                        callback.onDataNotAvailable(errorCode.resultCode, errorCode.description)
                    }

                    override fun onMessageSuccess(response: MessageResponse<Channel.ChannelBrief>) {
                        KLog.info(
                            logTag,
                            "getDisableTextUsers onMessageSuccess [code : ${response.message.code} - ${response.message.msg}]"
                        )
                        if (response.message.code == 0) {
                            // ProtoBeanConverter turns the reply's result into the UserInfo list
                            // the caller expects.
                            val userList = ProtoBeanConverter.toUserInfoList(response.message.result)
                            callback.onDataLoaded(userList)
                        } else {
                            // A non-zero code becomes -1 with "no data", and the server's code and
                            // msg stay in the log only.
                            callback.onDataNotAvailable(-1, "no data")
                        }
                    }

                })
        }
    }

    fun queryManagerUserInfo(
        sid: Long,
        uid: Long
    ) {

        // The list starts with uid, so that user is queried even when the manager lookup fails. If
        // uid is also a manager, it appears twice in the array sent to queryUserInfo.
        val uids = mutableListOf(uid)

        getChannelManagers(
            sid,
            object : IDataCallback<List<UserInfo>> {
                // Manager uids are appended after the given uid, in the order the reply lists
                // them.
                override fun onDataLoaded(result: List<UserInfo>) {
                    result.forEach {
                        uids.add(it.uid)
                    }
                    // toLongArray passes a new array to queryUserInfo rather than uids itself.
                    Axis.getService(IPersonalCenter::class.java)?.queryUserInfo(uids.toLongArray(), sid)
                }

                // When the manager list cannot be loaded, only the given uid is queried. When
                // getService returns null, no query is made on either path.
                override fun onDataNotAvailable(errorCode: Int, desc: String) {
                    Axis.getService(IPersonalCenter::class.java)?.queryUserInfo(uids.toLongArray(), sid)
                }

            }
        )
    }

    /**
     * Passes the room sid and a fixed int array of 4 and 5 to IgameService.getChannelManagers.
     * Replies are mapped the same way as in getDisableTextUsers.
     */
    fun getChannelManagers(sid: Long, callback: IDataCallback<List<UserInfo>>) {

        IgameService.getChannelManagers(
            sid,
            intArrayOf(4, 5),
            object : ProtocolService.CallBack<User.ChannelManagersResp> {

                override fun get() = User.ChannelManagersResp()

                override fun onMessageFail(errorCode: ServiceFailResult, ex: java.lang.Exception?) {
                    KLog.info(
                        logTag,
                        "getChannelManagers onError [errorCode : ${errorCode.resultCode} - ${errorCode.description}]${ex}"
                    )
                    callback.onDataNotAvailable(errorCode.resultCode, errorCode.description)
                }

                override fun onMessageSuccess(response: MessageResponse<User.ChannelManagersResp>) {
                    KLog.info(
                        logTag,
                        "getChannelManagers onMessageSuccess [code : ${response.message.code} - ${response.message.msg}]"
                    )
                    // Code 0 converts result into UserInfo beans. Any other code becomes -1 with
                    // "no data".
                    if (response.message.code == 0) {
                        val userList = ProtoBeanConverter.toUserInfoList(response.message.result)
                        callback.onDataLoaded(userList)
                    } else {
                        callback.onDataNotAvailable(-1, "no data")
                    }
                }

            }
        )
    }


    /**
     * Unlike the other request callbacks in this object, this one is a reusable named class. Its
     * callback field is lateinit, so it must be assigned before a reply arrives, or either handler
     * throws UninitializedPropertyAccessException.
     */
    class CreateRoomCallback : ProtocolService.CallBack<IgameMedia.Profile2> {
        lateinit var callback: IDataCallback<Any>
        override fun get(): IgameMedia.Profile2 {
            return IgameMedia.Profile2()
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: java.lang.Exception?) {
            KLog.info(
                logTag,
                "createVoiceRoom onError [errorCode : ${errorCode.resultCode} - ${errorCode.description}]${ex}"
            )
            callback.onDataNotAvailable(errorCode.resultCode, errorCode.description)

        }

        override fun onMessageSuccess(response: MessageResponse<IgameMedia.Profile2>) {
            KLog.info(
                logTag,
                "createVoiceRoom onMessageSuccess [code : ${response.message.age} - ${response.message.name}]"
            )
            // The reply's age field serves as the result code. Zero delivers birthday to the
            // Any-typed callback; otherwise age and name go to onDataNotAvailable.
            if (response.message.age == 0) {
                callback.onDataLoaded(response.message.birthday)
            } else {
                callback.onDataNotAvailable(response.message.age, response.message.name)
            }
        }

    }


    /**
     * Calls IgameService.editChannelManager with the fixed values 5 and false. On success it
     * returns the uid it was given, not a value read from the reply.
     */
    fun setChannelManager(sid: Long, uid: Long, callback: IDataCallback<Long>) {
        IgameService.editChannelManager(
            sid,
            uid,
            5,
            false,
            object : ProtocolService.CallBack<User.EditChannelManagerResp> {

                override fun get() = User.EditChannelManagerResp()

                override fun onMessageFail(errorCode: ServiceFailResult, ex: java.lang.Exception?) {
                    KLog.info(
                        logTag,
                        "deleteChannelManager onError [errorCode : ${errorCode.resultCode} - ${errorCode.description}]${ex}"
                    )
                    callback.onDataNotAvailable(errorCode.resultCode, errorCode.description)
                }

                override fun onMessageSuccess(response: MessageResponse<User.EditChannelManagerResp>) {
                    KLog.info(
                        logTag,
                        "deleteChannelManager onMessageSuccess [code : ${response.message.code} - ${response.message.msg}]"
                    )
                    // Any non-zero code becomes -1 with "no data", so the server's code and msg
                    // reach only the log.
                    if (response.message.code == 0) {
                        callback.onDataLoaded(uid)
                    } else {
                        callback.onDataNotAvailable(-1, "no data")
                    }
                }

            }
        )
    }


    /**
     * Needs the same setup as CreateRoomCallback: assign callback before any reply arrives. This
     * class logs only failures.
     */
    class UpdateCategoryCallback : ProtocolService.CallBack<IgameLiveinfo.UpdateChannelCategoryResp> {

        lateinit var callback: IDataCallback<Any>

        override fun get(): IgameLiveinfo.UpdateChannelCategoryResp {
            return IgameLiveinfo.UpdateChannelCategoryResp()
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: java.lang.Exception?) {
            KLog.info(
                logTag,
                "updateChannelCategory onError [errorCode : ${errorCode.resultCode} - ${errorCode.description}]${ex}"
            )
            callback.onDataNotAvailable(errorCode.resultCode, errorCode.description)
        }

        override fun onMessageSuccess(response: MessageResponse<IgameLiveinfo.UpdateChannelCategoryResp>) {
            // Code 0 delivers the whole response. Otherwise the server's code and msg pass through
            // unchanged.
            if (response.message.code == 0) {
                callback.onDataLoaded(response.message)
            } else {
                callback.onDataNotAvailable(response.message.code, response.message.msg)
            }
        }

    }

    /**
     * 解禁
     */
    fun unbanUser(
        channelId: Long,
        uids: LongArray,
        reason: String,
        callback: IDataCallback<Long>
    ) {

        // Calls IgameService.disableUser with false for all given uids at once. One request can
        // invoke the callback several times, once per unbanned uid, so callers must not treat the
        // first onDataLoaded as the end.
        IgameService.disableUser(
            channelId,
            uids,
            false,
            reason,
            object : ProtocolService.CallBack<Channel.ChatRoom> {
                override fun get(): Channel.ChatRoom {
                    return Channel.ChatRoom()
                }

                override fun onMessageFail(errorCode: ServiceFailResult, ex: java.lang.Exception?) {
                    KLog.info(
                        logTag,
                        "unbannedUser onError [errorCode : ${errorCode.resultCode} - ${errorCode.description}]${ex}"
                    )
                    callback.onDataNotAvailable(errorCode.resultCode, errorCode.description)
                }

                override fun onMessageSuccess(response: MessageResponse<Channel.ChatRoom>) {
                    KLog.info(
                        logTag,
                        "unbannedUser onMessageSuccess [code : ${response.message.code} - ${response.message.msg}]"
                    )
                    // A non-zero code gives a single onDataNotAvailable(-1, "no data"), whatever
                    // the reply lists.
                    if (response.message.code == 0) {
                        // With code 0 and an empty reply list, the unban succeeded for every
                        // requested uid, and onDataLoaded runs once for each.
                        if (!FP.empty(response.message.ids)) {

                            // 每个返回的uid只要在请求的uids中就回调一次
                            var found = false
                            // The outer loop walks the reply ids and the inner loop walks the
                            // requested uids. The break stops at the first match, but duplicate
                            // reply ids each match again. For example, uids [7, 8] and ids [8, 9,
                            // 8] give onDataLoaded(8) twice, and 9 is ignored.
                            for (long in response.message.ids) {
                                for (long1 in uids) {
                                    if (long == long1) {
                                        KLog.info(
                                            logTag,
                                            "setChannelManager success [channelId :$channelId" + "uids: ${response.message.result}"
                                        )
                                        callback.onDataLoaded(long)
                                        found = true
                                        break
                                    }
                                }
                            }
                            // found stays false only when no reply id matched any requested uid.
                            // For example, ids [9] against uids [7, 8] give one
                            // onDataNotAvailable(-1, "no data"). Once any id has matched,
                            // unmatched ids cause no failure call.
                            if (!found) {
                                callback.onDataNotAvailable(-1, "no data")
                            }

                        } else {
                            uids.forEach { callback.onDataLoaded(it) }
                        }

                    } else {
                        callback.onDataNotAvailable(-1, "no data")
                    }
                }

            }
        )

    }

}
