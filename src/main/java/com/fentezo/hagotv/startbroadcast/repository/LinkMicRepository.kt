/*
 * Wraps the co-hosting (连麦) and PK calls to the igameLiveInterconnect service. Each public method
 * copies its arguments into a nano protobuf request and, in most cases, logs it through KLog. It
 * then wraps the request in a HagoSvcReq that names the server function and passes it to
 * ProtocolService.sendMsg with a nested callback object. Each callback's get() supplies a fresh
 * instance of the expected response type. onMessageSuccess checks one status field of that
 * message, where 0 means success, and hands either data or a code and description to the caller's
 * IDataCallback. The *Default methods only pin connectType (and, for invites, rank and type)
 * before delegating, and the object keeps no state besides the log tag.
 */
package com.fentezo.hagotv.startbroadcast.repository

import com.fentezo.hagotv.framework.api.IDataCallback
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Alias
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Badge
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Banner
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Bounds
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Bundle2
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Code
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Cursor2
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Extent
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Group2
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Hint
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Label
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Metrics
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Notice
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Option
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Ping
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Position
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Profile2
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.PunishFlagQuery
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Range
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Record
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Roster
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Seat
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Session
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Summary
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Timeline
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Timing
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Tip
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Toggle
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Token
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.Window2
import com.yy.mobile.framework.service.HagoSvcReq
import com.yy.mobile.framework.service.ProtocolService
import tv.athena.auth.api.AuthManager
import tv.athena.klog.api.KLog
import tv.athena.service.api.MessageResponse
import tv.athena.service.api.ServiceFailResult
import tv.athena.util.FP

/**
 * @Description：连麦相关接口
 *
 */

object LinkMicRepository {

    /**
     * Log tag shared by the object's methods and by every nested callback class, which reach this
     * private member of the enclosing object directly.
     */
    private var TAG = "LinkMicRepository"

    /**
     * 获取连麦开关状态
     */
    fun getInviteSwitchDefault(
        anchor: Long,
        callback: IDataCallback<Boolean>
    ) {
        // Uses connectType 1. The answer comes back through InviteSwitchCallback as the Banner's
        // visible flag, so callers receive a plain Boolean.
        getInviteSwitch(
            anchor,
            1,
            callback
        )
    }

    /**
     * 修改连麦开关状态
     *
     * @param anchor
     * @param visible
     * @param callback
     */
    fun updateInviteSwitchDefault(
        anchor: Long,
        visible: Boolean,
        callback: IDataCallback<Any>
    ) {
        // Same as the full updateInviteSwitch with connectType fixed at 1. On success the callback
        // gets the whole MessageResponse, not just the Alias message.
        updateInviteSwitch(
            anchor,
            visible,
            1,
            callback
        )
    }

    /**
     * 发送连麦请求
     *
     * @param uid
     * @param anchor
     */
    fun inviteLiveInterConnectDefault(
        anchor: Long,
        sessionKey: Long,
        uid: Long,
        seen: Int,
        verified: Boolean,
        callback: IDataCallback<Any>
    ) {
        // Arguments go by position. anchor, sessionKey and uid land in inviteLiveInterConnect's
        // sid, uid and eid, which end up in Profile2's anchor, uid and eid. rank is fixed at 1 and
        // type at 2; type is written into Profile2.club.
        inviteLiveInterConnect(
            anchor,
            sessionKey,
            uid,
            seen,
            verified,
            1,
            2,
            callback
        )
    }

    /**
     * 回复连麦请求
     *
     * @param sessionKey 连麦传递的 sessionKey
     */
    fun replyInviteLiveInterConnectDefault(
        sessionKey: Long,
        muted: Boolean,
        owner: RoomInfo2,
        callback: IDataCallback<Toggle?>?
    ) {
        // connectType is fixed at 1, and the trailing hidden, channel and opening parameters keep
        // their defaults of false, 0 and false, because this wrapper never passes them.
        replyInviteLiveInterConnect(sessionKey, muted,owner, 1, callback)
    }

    /**
     * 关闭连麦
     *
     * @param sessionKey
     * @param version
     *
     */
    fun closeLiveInterConnectDefault(
        sessionKey: Long, version: Long, tunnel: Long, callback: IDataCallback<Any>
    ) {
        // connectType 1 ends up in Timing.unit. The caller's callback may not be null here,
        // although the full closeLiveInterConnect accepts a null one.
        closeLiveInterConnect(sessionKey, version,tunnel, 1, callback)
    }

    /**
     * 连麦心跳上报
     *
     * @param eid
     * @param sid
     * @param uid
     */
    fun liveInterConnectHeartbeatDefault(
        eid: Long, sid: Long, uid: Long, lastSeq: Int, callback: IDataCallback<Notice>
    ) {
        // connectType 1 ends up in Metrics.level. A Notice reaches the callback only when its
        // noticeCode is 0.
        liveInterConnectHeartbeat(
            eid, sid, uid, lastSeq, 1, callback
        )
    }

    /**
     * Targets the same server function as inviteLiveInterConnect but fills a different set of
     * Profile2 fields: hidden, banned, score and points instead of club. It also uses a callback
     * that reports the Badge title rather than the response description on rejection.
     */
    fun inviteLiveInterConnectEx(
        sid: Long,
        uid: Long,
        eid: Long,
        seen: Int,
        verified: Boolean,
        rank:Int=1,
        hidden: Boolean = false,
        score: Int = 1,
        banned: Boolean = false,
        points: Long = System.currentTimeMillis(),
        callback: IDataCallback<Any>
    ) {
        // Builds the request before logging, so the log line shows the argument values, not the
        // encoded message.
        val request = Profile2()
            .apply {
                this.anchor = sid
                this.uid = uid
                this.eid = eid
                this.seen = seen
                this.rank = rank
                this.hidden = hidden
                this.banned = banned
                this.score = score
                this.verified = verified
                // The points default is evaluated on each call, so an invite carries the current
                // wall-clock time in milliseconds, for example 1700000000000, unless the caller
                // supplies a value.
                this.points = points
            }
        KLog.info(
            TAG,
            "reqInvite $sid,$uid,$eid,$seen,$verified, $rank"
        )
        // Function and server names match inviteLiveInterConnect exactly. Only the request fields
        // and the result handling in InviteLiveInterConnectExCallback tell the two calls apart.
        ProtocolService.sendMsg(
            HagoSvcReq().apply {
                mFunctionName = "inviteLiveInterConnect"
                mServerName =
                    "igameLiveInterconnect"
                mReqParam = request
            }, InviteLiveInterConnectExCallback(callback)
        )
    }

    /**
     * 发送连麦邀请
     *
     * @param sid
     * @param uid
     * @param eid
     * @param callback
     */
    fun inviteLiveInterConnect(
        sid: Long,
        uid: Long,
        eid: Long,
        seen: Int,
        verified: Boolean,
        rank:Int,
        type: Int,
        callback: IDataCallback<Any>
    ) {
        // Unlike the Ex variant, this request leaves hidden, banned, score and points at the
        // message defaults and instead stores type in club.
        val request = Profile2()
            .apply {
                this.anchor = sid
                this.uid = uid
                this.eid = eid
                this.seen = seen
                this.rank = rank
                // The integer type parameter has no field of its own and travels as Profile2.club;
                // inviteLiveInterConnectDefault sends 2 here.
                this.club = type
                this.verified = verified
            }
        KLog.info(
            TAG,
            "reqInviteLiveInterConnect $sid,$uid,$eid,$seen,$verified, $rank"
        )
        // InviteLiveInterConnectCallback delivers the Badge itself when its code is 0; otherwise
        // it reports that code with the response description.
        ProtocolService.sendMsg(
            HagoSvcReq().apply {
                mFunctionName = "inviteLiveInterConnect"
                mServerName =
                    "igameLiveInterconnect"
                mReqParam = request
            }, InviteLiveInterConnectCallback(callback)
        )
    }

    /**
     * 查询连麦用户列表
     *
     * @param anchor
     * @param callback
     */
    fun getInterConnectUserList(
        anchor: Long,
        callback: IDataCallback<Bundle2>
    ) {
        // The request carries only the anchor id; the matching Bundle2 is handed over whole when
        // its kind is 0.
        val request = Ping()
            .apply {
                this.anchor = anchor
            }
        KLog.info(
            TAG,
            "reqInterConnectUserList $anchor"
        )
        ProtocolService.sendMsg(
            HagoSvcReq().apply {
                mFunctionName = "getInterConnectUserList"
                mServerName =
                    "igameLiveInterconnect"
                mReqParam = request
            }, InterConnectUserListCallback(callback)
        )
    }

    /**
     * 查询正在连麦的信息
     *
     * @param anchor
     * @param callback
     */
    fun getLiveInterConnectingInfos(
        anchor: Long,
        subchannel: Long,
        callback: IDataCallback<Roster?>?
    ) {
        // from carries the anchor and to the subchannel. getLiveInterConnectingInfo and
        // getLiveInterConnectingInfosDetailed fill Range the same way, so all three send an
        // identical request for equal ids.
        val request = Range()
            .apply {
                this.from = anchor
                this.to = subchannel
            }
        KLog.info(
            TAG,
            "getLiveInterConnectingInfos $anchor , $subchannel"
        )
        // LiveInterConnectingInfosCallback hands back the full Roster when result is 0. The
        // callback may be null, in which case the response is only logged.
        ProtocolService.sendMsg(
            HagoSvcReq().apply {
                mFunctionName = "getLiveInterConnectingInfos"
                mServerName =
                    "igameLiveInterconnect"
                mReqParam = request
            }, LiveInterConnectingInfosCallback(callback)
        )
    }

    /**
     * 查询当前连麦对象的完整信息
     *
     * Sends the same getLiveInterConnectingInfos request as getLiveInterConnectingInfo (Range with
     * to = sid, from = uid) and hands back the peer's full RoomInfo2: the entry of the returned
     * roster's connectingInfos that is not [uid] itself, else the first one. A non-zero result or
     * an empty list gives null, which callers read as "no line right now".
     *
     * @param sid the caller's channel
     * @param uid the caller's own uid
     */
    fun getLiveInterConnectingInfosDetailed(
        sid: Long,
        uid: Long,
        callback: IDataCallback<RoomInfo2?>
    ) {
        val request = Range()
            .apply {
                this.to = sid
                this.from = uid
            }
        val req = HagoSvcReq().apply {
            mFunctionName = "getLiveInterConnectingInfos"
            mServerName =
                "igameLiveInterconnect"
            mReqParam = request
        }
        KLog.info(
            TAG,
            "getLiveInterConnectingInfosDetailed mFunctionName: ${req.mFunctionName} mServerName: ${req.mServerName} sid:$sid uid:$uid"
        )
        // uid goes both into the request and into the callback, so the callback can skip the
        // caller's own entry when it picks the peer from the roster.
        ProtocolService.sendMsg(req, LiveInterConnectingDetailCallback(uid, callback))
    }

    /**
     * 查询PK信息
     *
     * @param anchor
     * @param callback
     */
    fun getPkInfo(
        anchor: Long,
        vid: Long,
        callback: IDataCallback<Record?>?
    ) {
        // min holds the anchor and max the vid. The log labels them uid and sid, which is worth
        // knowing when matching log lines to calls.
        val request = Bounds()
            .apply {
                this.min = anchor
                this.max = vid
            }
        KLog.info(
            TAG,
            "getPkInfo,uid:$anchor,sid$vid"
        )
        // PkInfoCallback treats Record.kind as the status: 0 passes the whole Record on, any other
        // value becomes the error code.
        ProtocolService.sendMsg(
            HagoSvcReq().apply {
                mFunctionName = "getPkInfo"
                mServerName =
                    "igameLiveInterconnect"
                mReqParam = request
            }, PkInfoCallback(callback)
        )
    }

    /**
     * 查询PK排名信息
     *
     * @param anchor
     * @param callback
     */
    fun getPkRankInfo(
        anchor: Long,
        vid: Long,
        callback: IDataCallback<Option?>?
    ) {
        // low holds the anchor and high the vid, mirroring the Bounds layout used by getPkInfo.
        val request = Extent()
            .apply {
                this.low = anchor
                this.high = vid
            }
        KLog.info(
            TAG,
            "getPkRankInfo,uid:$anchor,sid$vid"
        )
        // PkRankInfoCallback uses Option.index as the status field and passes the Option itself on
        // success.
        ProtocolService.sendMsg(
            HagoSvcReq().apply {
                mFunctionName = "getPkRankInfo"
                mServerName =
                    "igameLiveInterconnect"
                mReqParam = request
            }, PkRankInfoCallback(callback)
        )
    }

    /**
     * 查询当前连麦对象的信息，只有一条有效数据时返回
     *
     * @param subchannel
     * @param anchor
     * @param callback
     */
    fun getLiveInterConnectingInfo(
        subchannel: Long,
        anchor: Long,
        callback: IDataCallback<RoomInfo2>
    ) {
        // This sends the same server function with the same Range request as
        // getLiveInterConnectingInfos. The difference is the callback: the caller gets one
        // RoomInfo2 instead of the whole Roster, and only under the conditions checked in
        // LiveInterConnectingInfoListCallback.
        val request = Range()
            .apply {
                this.to = subchannel
                this.from = anchor
            }
        val req = HagoSvcReq().apply {
            mFunctionName = "getLiveInterConnectingInfos"
            mServerName =
                "igameLiveInterconnect"
            mReqParam = request
        }
        KLog.info(
            TAG,
            "mFunctionName: ${req.mFunctionName} mServerName: ${req.mServerName} mReqParam: ${req.mReqParam}"
        )
        // The logged mReqParam is the Range object's string form, so both ids appear in the log
        // before the request is sent.
        ProtocolService.sendMsg(req, LiveInterConnectingInfoListCallback(callback))
    }

    /**
     * 查询PK惩罚标记
     *
     * @param uid
     * @param sid
     * @param callback
     */
    fun getPkPunishFlag(
        uid: Long,
        sid: Long,
        callback: IDataCallback<Summary>
    ) {
        // This method writes no log before sending. PkPunishFlagCallback logs the outcome instead,
        // including the active flag, count and rank fields on success.
        val request = PunishFlagQuery()
            .apply {
                this.uid = uid
                this.sid = sid
            }
        // The response is a Summary whose code field is the status. The callback is a plain
        // ProtocolService.CallBack rather than the retrying base class most other methods use.
        ProtocolService.sendMsg(
            HagoSvcReq().apply {
                mFunctionName = "getPkPunishFlag"
                mServerName =
                    "igameLiveInterconnect"
                mReqParam = request
            }, PkPunishFlagCallback(callback)
        )
    }

    /**
     * 查询同频道连麦开关状态
     *
     * @param callback
     */
    fun getSameChannelInviteSwitch(
        id: Long,
        source: Long,
        callback: IDataCallback<Boolean>
    ) {
        // row holds id and column holds source. The Boolean reported back is the Tip.pinned field,
        // read only when Tip.index is 0.
        val request = Position()
            .apply {
                this.row = id
                this.column = source
            }

        KLog.info(
            TAG,
            "getSameChannelInviteSwitch $id $source"
        )
        ProtocolService.sendMsg(
            HagoSvcReq().apply {
                mFunctionName = "getSameChannelInviteSwitch"
                mServerName =
                    "igameLiveInterconnect"
                mReqParam = request
            }, SameChannelInviteSwitchCallback(callback)
        )
    }


    /**
     * 查询同频道申请连麦列表
     *
     * @param callback
     */
    fun getSameChannelApplyConnectList(
        number: Long,
        callback: IDataCallback<Group2>
    ) {
        // The single number argument is the whole request. A Group2 is delivered only when its
        // kind is 0.
        val request = Token()
            .apply {
                this.value = number
            }

        KLog.info(
            TAG,
            "reqSameChannelApplyConnectList $number"
        )
        ProtocolService.sendMsg(
            HagoSvcReq().apply {
                mFunctionName = "getSameChannelApplyConnectList"
                mServerName =
                    "igameLiveInterconnect"
                mReqParam = request
            }, SameChannelApplyConnectListCallback(callback)
        )
    }

    /**
     * 同频道申请连麦
     *
     * @param anchor
     * @param sessionKey
     * @param callback
     */
    fun sameChannelApplyConnect(
        anchor: Long,
        sessionKey: Long,
        userLevel: Int,
        callback: IDataCallback<Int?>?
    ) {
        // height carries the anchor, width the sessionKey and level the user level. On success the
        // caller receives only the Int Code.level, not the Code message.
        val request = Window2()
            .apply {
                this.height = anchor
                this.width = sessionKey
                this.level = userLevel
            }
        KLog.info(
            TAG,
            "sameChannelApplyConnect $sessionKey"
        )
        ProtocolService.sendMsg(
            HagoSvcReq().apply {
                mFunctionName = "sameChannelApplyConnect"
                mServerName =
                    "igameLiveInterconnect"
                mReqParam = request
            }, SameChannelApplyConnectCallback(callback)
        )
    }

    /**
     * 同频道申请连麦心跳
     *
     * @param anchor
     * @param begin
     * @param end
     * @param callback
     */
    fun sameChannelApplyConnectHeartbeat(
        anchor: Long,
        begin: Long,
        end: Long,
        callback: IDataCallback<Any>?
    ) {
        val request = Cursor2()
            .apply {
                this.begin = anchor
                this.end = begin
                this.number = end
            }

        KLog.info(
            TAG,
            "sameChannelApplyConnectHeartbeat $end"
        )
        // SameChannelApplyConnectHeartbeatCallback reads Hint.level as the status. The callback
        // may be null, so a heartbeat can be sent without listening for the answer.
        ProtocolService.sendMsg(
            HagoSvcReq().apply {
                mFunctionName = "sameChannelApplyConnectHeartbeat"
                mServerName =
                    "igameLiveInterconnect"
                mReqParam = request
            }, SameChannelApplyConnectHeartbeatCallback(callback)
        )
    }

    /**
     * 查询连麦开关状态
     *
     * @param anchor
     * @param connectType
     * @param callback
     */
    fun getInviteSwitch(
        anchor: Long,
        connectType: Int,
        callback: IDataCallback<Boolean>
    ) {
        val request = Timeline()
            .apply {
                this.anchor = anchor
                this.connectType = connectType
                // id is not a parameter. It is read from AuthManager at send time, so the request
                // always names the currently logged-in user, whatever anchor is being queried.
                this.id = AuthManager.currentUid()
            }

        KLog.info(
            TAG,
            "reqGetInviteSwitch $anchor, connectType = $connectType"
        )

        // InviteSwitchCallback turns Banner.slot 0 into onDataLoaded(visible) and any other slot
        // into an error carrying that slot value.
        ProtocolService.sendMsg(
            HagoSvcReq().apply {
                mFunctionName = "getInviteSwitch"
                mServerName =
                    "igameLiveInterconnect"
                mReqParam = request
            }, InviteSwitchCallback(callback)
        )
    }

    /**
     * 修改连麦开关状态
     *
     * @param anchor
     * @param visible
     * @param connectType
     * @param callback
     */
    fun updateInviteSwitch(
        anchor: Long,
        visible: Boolean,
        connectType: Int,
        callback: IDataCallback<Any>
    ) {
        // visible is the new switch value and connectType selects which switch. Only
        // updateInviteSwitchDefault in this object calls it, always with connectType 1.
        val request = Seat()
            .apply {
                this.anchor = anchor
                this.visible = visible
                this.connectType = connectType
            }

        KLog.info(
            TAG,
            "reqUpdateInviteSwitch $anchor , $visible , $connectType"
        )

        ProtocolService.sendMsg(
            HagoSvcReq().apply {
                mFunctionName = "updateInviteSwitch"
                mServerName =
                    "igameLiveInterconnect"
                mReqParam = request
            }, UpdateInviteSwitchCallback(callback)
        )
    }

    /**
     * 回复连麦请求
     *
     * @param sessionKey 连麦传递的 sessionKey
     * @param connectType
     * @param callback
     */
    fun replyInviteLiveInterConnect(
        sessionKey: Long,
        muted: Boolean,
        owner: RoomInfo2,
        connectType: Int,
        callback: IDataCallback<Toggle?>?,
        hidden: Boolean = false,
        channel: Int = 0,
        opening: Boolean = false
    ) {
        val request = Session()
            .apply {
                this.ssid = sessionKey
                this.accept = muted
                this.uid = connectType
                this.owner = owner
                // hidden, channel and opening are optional trailing parameters. Callers that need
                // them must call this method directly, because replyInviteLiveInterConnectDefault
                // never sets them.
                this.hidden = hidden
                this.channel = channel
                this.opening = opening
            }
        KLog.info(
            TAG,
            "replyInviteLiveInterConnect $sessionKey,$muted,$opening,$owner"
        )
        // ReplyInviteLiveInterConnectCallback reads Toggle.mode as the status. On a non-zero mode,
        // the description passed on is the Toggle's own string form rather than the response
        // description.
        ProtocolService.sendMsg(
            HagoSvcReq().apply {
                mFunctionName = "replyInviteLiveInterConnect"
                mServerName =
                    "igameLiveInterconnect"
                mReqParam = request
            }, ReplyInviteLiveInterConnectCallback(callback)
        )
    }

    /**
     * 连麦心跳上报
     *
     * @param eid
     * @param sid
     * @param uid
     * @param connectType
     * @param callback
     */
    fun liveInterConnectHeartbeat(
        eid: Long,
        sid: Long,
        uid: Long,
        lastSeq: Int,
        connectType: Int,
        callback: IDataCallback<Notice>
    ) {
        // Field mapping for maintainers reading server logs: eid goes to anchor, sid to version,
        // uid to result, lastSeq to code and connectType to level.
        val request = Metrics()
            .apply {
                this.anchor = eid
                this.version = sid
                this.result = uid
                this.code = lastSeq
                this.level = connectType
            }
        KLog.info(
            TAG,
            "reqLiveInterConnectHeartbeat $eid,$sid,$uid, $lastSeq"
        )
        // On success the Notice is passed on only when noticeCode is 0; a non-zero noticeCode
        // becomes the error code given to the caller.
        ProtocolService.sendMsg(
            HagoSvcReq().apply {
                mFunctionName = "liveInterConnectHeartbeat"
                mServerName =
                    "igameLiveInterconnect"
                mReqParam = request
            }, LiveInterConnectHeartbeatCallback(callback)
        )
    }

    /**
     * 关闭连麦
     *
     * @param sessionKey
     * @param version
     * @param connectType
     * @param callback
     */
    fun closeLiveInterConnect(
        sessionKey: Long,
        version: Long,
        tunnel: Long,
        connectType: Int,
        callback: IDataCallback<Any>?
    ) {
        // begin holds the session key, finish the version, elapsed the tunnel and unit the connect
        // type.
        val request = Timing()
            .apply {
                this.begin = sessionKey
                this.finish = version
                this.elapsed = tunnel
                this.unit = connectType

            }
        KLog.info(
            TAG,
            "reqCloseLiveInterConnect $sessionKey,$version,$tunnel, $connectType"
        )
        // The callback may be null. CloseLiveInterConnectCallback calls it with ?. on every path,
        // so a null callback just drops the result.
        ProtocolService.sendMsg(
            HagoSvcReq().apply {
                mFunctionName = "closeLiveInterConnect"
                mServerName =
                    "igameLiveInterconnect"
                mReqParam = request
            }, CloseLiveInterConnectCallback(callback)
        )
    }

    /**
     * Decodes a Banner, where slot is the status and visible the switch value. A slot of 0 with
     * visible true yields onDataLoaded(true); a slot of 5 yields onDataNotAvailable(5,
     * description).
     */
    class InviteSwitchCallback(private val callback: IDataCallback<Boolean>) :
        ProtocolService.SvcResultCusRetryCallBack<Banner>() {
        /**
         * Supplies an empty Banner of the response type expected for getInviteSwitch.
         */
        override fun get() = Banner()

        override fun onMessageSuccess(response: MessageResponse<Banner>) {
            KLog.info(
                TAG,
                "reqGetInviteSwitch () onMessageSuccess ${(response.message() as Banner).slot},${(response.message() as Banner)}"
            )
            if ((response.message() as Banner).slot == 0) {
                callback.onDataLoaded((response.message() as Banner).visible)
            } else {
                // The server's slot value is forwarded as the error code unchanged, so callers can
                // tell distinct server refusals apart.
                callback.onDataNotAvailable((response.message() as Banner).slot, response.description())
            }
        }

        /**
         * Transport or service failure: the ServiceFailResult's code and description go straight
         * to the caller, and the exception is only logged.
         */
        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(TAG, "reqGetInviteSwitch () onMessageFail $errorCode,$ex")
            callback.onDataNotAvailable(errorCode.resultCode(), errorCode.description())
        }
    }

    /**
     * 同频道连麦开关状态
     */
    class SameChannelInviteSwitchCallback(private val callback: IDataCallback<Boolean>) :
        ProtocolService.SvcResultCusRetryCallBack<Tip>() {
        /**
         * Decodes a Tip, where index is the status and pinned the switch value delivered to the
         * caller.
         */
        override fun get() = Tip()

        override fun onMessageSuccess(response: MessageResponse<Tip>) {
            KLog.info(
                TAG,
                "reqGetInviteSwitch () onMessageSuccess ${(response.message() as Tip).index},${(response.message() as Tip)}"
            )
            // Example: index 0 with pinned false gives onDataLoaded(false); index 3 gives
            // onDataNotAvailable(3, description) and no Boolean.
            if ((response.message() as Tip).index == 0) {
                callback.onDataLoaded((response.message() as Tip).pinned)
            } else {
                callback.onDataNotAvailable((response.message() as Tip).index, response.description())
            }
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(TAG, "reqGetInviteSwitch () onMessageFail $errorCode,$ex")
            callback.onDataNotAvailable(errorCode.resultCode(), errorCode.description())
        }
    }


    /**
     * Unlike most callbacks here, this one implements the plain ProtocolService.CallBack and
     * writes no log. It reduces the Roster to a single RoomInfo2. It delivers data only when
     * result is 0, version is exactly 1 and entries is non-empty. Every other case, including a
     * non-zero server result, collapses into code -1 with "no data", so the server's own code
     * never reaches the caller.
     */
    class LiveInterConnectingInfoListCallback(private val callback: IDataCallback<RoomInfo2>) :
        ProtocolService.CallBack<Roster> {
        /**
         * Supplies an empty Roster as the response type for getLiveInterConnectingInfos.
         */
        override fun get() = Roster()

        override fun onMessageSuccess(response: MessageResponse<Roster>) {
            val ret  = (response.message() as Roster)
            // Example: result 0, version 2 and three entries still yields onDataNotAvailable(-1,
            // "no data"). Result 0, version 1 and three entries yields entries[0] alone, and the
            // other two are dropped.
            if (ret.result == 0 && ret.version == 1&&!FP.isEmpty(ret.entries)) {
                callback.onDataLoaded(ret.entries[0])
            } else {
                callback.onDataNotAvailable(-1, "no data")
            }
        }

        /**
         * Only transport failures keep their real code here; every server-side refusal on the
         * success path has already been flattened to -1.
         */
        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            callback.onDataNotAvailable(errorCode.resultCode(), errorCode.description())
        }
    }

    /**
     * Picks the peer out of the roster for getLiveInterConnectingInfosDetailed.
     */
    class LiveInterConnectingDetailCallback(
        private val selfUid: Long,
        private val callback: IDataCallback<RoomInfo2?>
    ) : ProtocolService.CallBack<Roster> {
        /**
         * Same Roster response type as the other two readers of getLiveInterConnectingInfos; this
         * one reads connectingInfos rather than entries.
         */
        override fun get() = Roster()

        override fun onMessageSuccess(response: MessageResponse<Roster>) {
            val roster = response.message()
            val infos = roster?.connectingInfos
            // A null roster, a non-zero result, or a null or empty list all resolve through
            // onDataLoaded(null), not onDataNotAvailable. Only onMessageFail reports an error
            // code.
            if (roster == null || roster.result != 0 || infos == null || infos.isEmpty()) {
                callback.onDataLoaded(null)
                return
            }
            // Null entries are skipped by the predicate. Example with selfUid 100: owners [100,
            // 200] give 200. Owners [100] alone fall back to infos[0], the caller's own entry. If
            // infos[0] is itself null, null is delivered.
            val peer = infos.firstOrNull { it != null && it.ownerId != selfUid } ?: infos[0]
            callback.onDataLoaded(peer)
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            // Logs and forwards the service failure code and description unchanged.
            KLog.info(TAG, "getLiveInterConnectingInfosDetailed onMessageFail $errorCode,$ex")
            callback.onDataNotAvailable(errorCode.resultCode(), errorCode.description())
        }
    }

    /**
     * 正在连麦的信息
     */
    class LiveInterConnectingInfosCallback(private val callback: IDataCallback<Roster?>?) :
        ProtocolService.SvcResultCusRetryCallBack<Roster>() {
        /**
         * Supplies an empty Roster, matching the response of getLiveInterConnectingInfos.
         */
        override fun get() = Roster()

        override fun onMessageSuccess(response: MessageResponse<Roster>) {
            KLog.info(
                TAG,
                "sameChannelApplyConnectHeartbeat () onMessageSuccess ${(response.message() as Roster).result},${(response.message() as Roster)}"
            )
            // Roster.result is the status. On 0 the whole Roster goes to the caller, including
            // every entry, with no filtering.
            if ((response.message() as Roster).result == 0) {
                callback?.onDataLoaded(response.message() as Roster)
            } else {
                // A non-zero result is passed on as the error code, together with the response
                // description.
                callback?.onDataNotAvailable((response.message() as Roster).result, response.description())
            }
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(TAG, "sameChannelApplyConnectHeartbeat () onMessageFail $errorCode,$ex")
            callback?.onDataNotAvailable(errorCode.resultCode(), errorCode.description())
        }
    }

    /**
     * PK信息
     */
    class PkInfoCallback(private val callback: IDataCallback<Record?>?) :
        ProtocolService.SvcResultCusRetryCallBack<Record>() {
        /**
         * Supplies an empty Record as the response type for getPkInfo.
         */
        override fun get() = Record()

        override fun onMessageSuccess(response: MessageResponse<Record>) {
            KLog.info(
                TAG,
                "getPkInfo () onMessageSuccess ${(response.message() as Record).kind},${(response.message() as Record)}"
            )
            // Record.kind is the status. Example: kind 0 delivers the Record, while kind 2 gives
            // onDataNotAvailable(2, description).
            if ((response.message() as Record).kind == 0) {
                callback?.onDataLoaded(response.message() as Record)
            } else {
                callback?.onDataNotAvailable((response.message() as Record).kind, response.description())
            }
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(TAG, "getPkInfo () onMessageFail $errorCode,$ex")
            callback?.onDataNotAvailable(errorCode.resultCode(), errorCode.description())
        }
    }

    /**
     * PK排名信息
     */
    class PkRankInfoCallback(private val callback: IDataCallback<Option?>?) :
        ProtocolService.SvcResultCusRetryCallBack<Option>() {
        /**
         * Supplies an empty Option as the response type for getPkRankInfo.
         */
        override fun get() = Option()

        override fun onMessageSuccess(response: MessageResponse<Option>) {
            KLog.info(
                TAG,
                "getPkRankInfo () onMessageSuccess ${(response.message() as Option).index},${(response.message() as Option)}"
            )
            // Option.index is the status; on 0 the whole Option is delivered.
            if ((response.message() as Option).index == 0) {
                callback?.onDataLoaded(response.message() as Option)
            } else {
                callback?.onDataNotAvailable((response.message() as Option).index, response.description())
            }
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(TAG, "getPkRankInfo () onMessageFail $errorCode,$ex")
            callback?.onDataNotAvailable(errorCode.resultCode(), errorCode.description())
        }
    }


    /**
     * 回复连麦请求
     */
    class ReplyInviteLiveInterConnectCallback(private val callback: IDataCallback<Toggle?>?) :
        ProtocolService.SvcResultCusRetryCallBack<Toggle>() {
        /**
         * Supplies an empty Toggle as the response type for replyInviteLiveInterConnect.
         */
        override fun get() = Toggle()

        override fun onMessageSuccess(response: MessageResponse<Toggle>) {
            KLog.info(
                TAG,
                "reqReplyInviteLiveInterConnect () onMessageSuccess ${(response.message() as Toggle).mode},${(response.message() as Toggle)}"
            )
            // Toggle.mode is the status field; on 0 the Toggle itself is delivered.
            if ((response.message() as Toggle).mode == 0) {
                callback?.onDataLoaded(response.message() as Toggle)
            } else {
                // The message text passed on is the Toggle's toString(), so it carries the
                // message's field dump rather than a server-provided description.
                callback?.onDataNotAvailable((response.message() as Toggle).mode, response.message().toString())
            }
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(TAG, "reqReplyInviteLiveInterConnect () onMessageFail $errorCode,$ex")
            callback?.onDataNotAvailable(errorCode.resultCode(), errorCode.description())
        }
    }


    /**
     * 查询连麦用户列表
     */
    class InterConnectUserListCallback(private val callback: IDataCallback<Bundle2>) :
        ProtocolService.SvcResultCusRetryCallBack<Bundle2>() {
        /**
         * Supplies an empty Bundle2 as the response type for getInterConnectUserList.
         */
        override fun get() = Bundle2()

        override fun onMessageSuccess(response: MessageResponse<Bundle2>) {
            KLog.info(
                TAG,
                "reqInterConnectUserList () onMessageSuccess ${(response.message() as Bundle2).kind},${(response.message() as Bundle2)}"
            )
            // Bundle2.kind is the status. The user list is delivered as the whole Bundle2 when
            // kind is 0.
            if ((response.message() as Bundle2).kind == 0) {
                callback.onDataLoaded(response.message() as Bundle2)
            } else {
                callback.onDataNotAvailable((response.message() as Bundle2).kind, response.description())
            }
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(TAG, "reqInterConnectUserList () onMessageFail $errorCode,$ex")
            callback.onDataNotAvailable(errorCode.resultCode(), errorCode.description())
        }
    }

    /**
     * 发送连麦邀请
     */
    class InviteLiveInterConnectExCallback(private val callback: IDataCallback<Any>) :
        ProtocolService.SvcResultCusRetryCallBack<Badge>() {
        /**
         * Supplies an empty Badge, the response type shared by both invite calls.
         */
        override fun get() = Badge()

        override fun onMessageSuccess(response: MessageResponse<Badge>) {
            KLog.info(
                TAG,
                "reqInviteLiveInterConnect () onMessageSuccess ${(response.message() as Badge).code},${(response.message() as Badge)}"
            )
            // On code 0 the Badge is delivered typed as Any, so callers must cast it to read its
            // fields.
            if ((response.message() as Badge).code == 0) {
                callback.onDataLoaded(response.message())
            } else {
                // On a non-zero code, the caller gets that code with the Badge's title as text
                // instead of the response description. This is the only behavioural difference
                // from InviteLiveInterConnectCallback.
                callback.onDataNotAvailable(
                    (response.message() as Badge).code,
                    (response.message() as Badge).title.toString()
                )
            }
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(TAG, "reqInviteLiveInterConnect () onMessageFail $errorCode,$ex")
            callback.onDataNotAvailable(errorCode.resultCode(), errorCode.description())
        }
    }

    /**
     * 发送连麦邀请
     */
    class InviteLiveInterConnectCallback(private val callback: IDataCallback<Any>) :
        ProtocolService.SvcResultCusRetryCallBack<Badge>() {
        /**
         * Supplies an empty Badge, the same response type as the Ex invite.
         */
        override fun get() = Badge()

        override fun onMessageSuccess(response: MessageResponse<Badge>) {
            KLog.info(
                TAG,
                "reqInviteLiveInterConnect () onMessageSuccess ${(response.message() as Badge).code},${(response.message() as Badge)}"
            )
            // Badge.code 0 delivers the Badge as Any; any other code is forwarded with
            // response.description().
            if ((response.message() as Badge).code == 0) {
                callback.onDataLoaded(response.message())
            } else {
                callback.onDataNotAvailable((response.message() as Badge).code, response.description())
            }
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(TAG, "reqInviteLiveInterConnect () onMessageFail $errorCode,$ex")
            callback.onDataNotAvailable(errorCode.resultCode(), errorCode.description())
        }
    }

    /**
     * 查询PK惩罚标记
     */
    class PkPunishFlagCallback(private val callback: IDataCallback<Summary>) : ProtocolService.CallBack<Summary> {
        /**
         * Supplies an empty Summary as the response type for getPkPunishFlag.
         */
        override fun get(): Summary {
            return Summary()
        }

        /**
         * Summary.code is the status. The callback runs before the log line, so a callback that
         * throws leaves the outcome unlogged.
         */
        override fun onMessageSuccess(response: MessageResponse<Summary>) {
            if ((response.message() as Summary).code == 0 && response.message() != null) {
                callback.onDataLoaded(response.message() as Summary)
                KLog.info(
                    TAG,
                    "queryPKPunish onMessageSuccess isPunish=${(response.message() as Summary).active} num=${(response.message() as Summary).count},allNum:${(response.message() as Summary).rank}"
                )
            } else {
                callback.onDataNotAvailable((response.message() as Summary).code, response.description())
                KLog.info(
                    TAG,
                    "queryPKPunish fail errorCode=${(response.message() as Summary).code} "
                )
            }
        }

        /**
         * Logs the numeric code and description separately, then forwards both unchanged.
         */
        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(
                TAG,
                "queryPKPunish onMessageFail errorCode=${errorCode.resultCode()} desc=${errorCode.description()}"
            )
            callback.onDataNotAvailable(errorCode.resultCode(), errorCode.description())
        }
    }

    /**
     * 关闭连麦
     */
    class CloseLiveInterConnectCallback(private val callback: IDataCallback<Any>?) :
        ProtocolService.SvcResultCusRetryCallBack<Label>() {
        /**
         * Supplies an empty Label as the response type for closeLiveInterConnect.
         */
        override fun get() = Label()

        override fun onMessageSuccess(response: MessageResponse<Label>) {
            KLog.info(
                TAG,
                "reqCloseLiveInterConnect () onMessageSuccess ${(response.message() as Label).kind},${(response.message() as Label)}"
            )
            // Label.kind is the status; on 0 the Label message itself is delivered as Any.
            if ((response.message() as Label).kind == 0) {
                callback?.onDataLoaded(response.message())
            } else {
                callback?.onDataNotAvailable((response.message() as Label).kind, response.description())
            }
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(TAG, "reqCloseLiveInterConnect () onMessageFail $errorCode,$ex")
            callback?.onDataNotAvailable(errorCode.resultCode(), errorCode.description())
        }
    }

    /**
     * 连麦心跳上报
     */
    class LiveInterConnectHeartbeatCallback(private val callback: IDataCallback<Notice>) :
        ProtocolService.SvcResultCusRetryCallBack<Notice>() {
        /**
         * Supplies an empty Notice as the response type for liveInterConnectHeartbeat.
         */
        override fun get() = Notice()

        override fun onMessageSuccess(response: MessageResponse<Notice>) {
            KLog.info(
                TAG,
                "reqLiveInterConnectHeartbeat () onMessageSuccess ${(response.message() as Notice).noticeCode},${(response.message() as Notice)}"
            )
            // Notice.noticeCode is the status. A Notice with noticeCode 0 is handed over whole so
            // the caller can read its payload.
            if ((response.message() as Notice).noticeCode == 0) {
                callback.onDataLoaded(response.message() as Notice)
            } else {
                callback.onDataNotAvailable((response.message() as Notice).noticeCode, response.description())
            }
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(TAG, "reqLiveInterConnectHeartbeat () onMessageFail $errorCode,$ex")
            callback.onDataNotAvailable(errorCode.resultCode(), errorCode.description())
        }
    }

    class SameChannelApplyConnectListCallback(private val callback: IDataCallback<Group2>) :
        ProtocolService.SvcResultCusRetryCallBack<Group2>() {
        /**
         * Supplies an empty Group2 as the response type for getSameChannelApplyConnectList.
         */
        override fun get() = Group2()

        override fun onMessageSuccess(response: MessageResponse<Group2>) {
            KLog.info(
                TAG,
                "reqSameChannelApplyConnectList () onMessageSuccess ${(response.message() as Group2).kind},${(response.message() as Group2)}"
            )
            // Group2.kind is the status; on 0 the whole apply list message is delivered.
            if ((response.message() as Group2).kind == 0) {
                callback.onDataLoaded(response.message() as Group2)
            } else {
                callback.onDataNotAvailable((response.message() as Group2).kind, response.description())
            }
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(TAG, "reqSameChannelApplyConnectList () onMessageFail $errorCode,$ex")
            callback.onDataNotAvailable(errorCode.resultCode(), errorCode.description())
        }
    }

    /**
     * 修改连麦开关状态，成功时回调整个响应
     */
    class UpdateInviteSwitchCallback(private val callback: IDataCallback<Any>) :
        ProtocolService.SvcResultCusRetryCallBack<Alias>() {
        /**
         * Supplies an empty Alias as the response type for updateInviteSwitch.
         */
        override fun get() = Alias()

        override fun onMessageSuccess(response: MessageResponse<Alias>) {
            KLog.info(
                TAG,
                "reqUpdateInviteSwitch () onMessageSuccess ${(response.message() as Alias).kind},${(response.message() as Alias)}"
            )
            if ((response.message() as Alias).kind == 0) {
                // The value delivered is the MessageResponse wrapper, not the Alias message, so a
                // consumer needs response.message() to reach the Alias fields.
                callback.onDataLoaded(response)
            } else {
                callback.onDataNotAvailable((response.message() as Alias).kind, response.description())
            }
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(TAG, "reqUpdateInviteSwitch () onMessageFail $errorCode,$ex")
            callback.onDataNotAvailable(errorCode.resultCode(), errorCode.description())
        }
    }

    class SameChannelApplyConnectCallback(private val callback: IDataCallback<Int?>?) :
        ProtocolService.SvcResultCusRetryCallBack<Code>() {
        /**
         * Supplies an empty Code as the response type for sameChannelApplyConnect.
         */
        override fun get() = Code()

        override fun onMessageSuccess(response: MessageResponse<Code>) {
            KLog.info(
                TAG,
                "sameChannelApplyConnect () onMessageSuccess ${(response.message() as Code).kind},${(response.message() as Code)}"
            )
            // Code.kind is the status. Example: kind 0 with level 4 gives onDataLoaded(4); kind 7
            // gives onDataNotAvailable(7, description).
            if ((response.message() as Code).kind == 0) {
                callback?.onDataLoaded((response.message() as Code).level)
            } else {
                callback?.onDataNotAvailable((response.message() as Code).kind, response.description())
            }
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(TAG, "sameChannelApplyConnect () onMessageFail $errorCode,$ex")
            callback?.onDataNotAvailable(errorCode.resultCode(), errorCode.description())
        }
    }

    class SameChannelApplyConnectHeartbeatCallback(private val callback: IDataCallback<Any>?) :
        ProtocolService.SvcResultCusRetryCallBack<Hint>() {
        /**
         * Supplies an empty Hint as the response type for sameChannelApplyConnectHeartbeat.
         */
        override fun get() = Hint()

        override fun onMessageSuccess(response: MessageResponse<Hint>) {
            KLog.info(
                TAG,
                "sameChannelApplyConnectHeartbeat () onMessageSuccess ${(response.message() as Hint).level},${(response.message() as Hint)}"
            )
            // Hint.level doubles as the status. On 0 the Hint itself is delivered as Any; any
            // other level becomes the error code.
            if ((response.message() as Hint).level == 0) {
                callback?.onDataLoaded(response.message())
            } else {
                callback?.onDataNotAvailable((response.message() as Hint).level, response.description())
            }
        }

        /**
         * Logs the failure and forwards its code and description only if a callback was given.
         */
        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(TAG, "sameChannelApplyConnectHeartbeat () onMessageFail $errorCode,$ex")
            callback?.onDataNotAvailable(errorCode.resultCode(), errorCode.description())
        }
    }
}
