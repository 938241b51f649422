/*
 * Sends one batchGetUserLiveInfos request to the igameLiveinfo server for a set of uids and
 * reduces the reply to a list of ids. LiveInfoCallback checks the reply's a field and filters the
 * entries in its c list. It then reports either the collected ids through onDataLoaded or a code
 * and message through onDataNotAvailable. Transport failures pass their code and description
 * straight through.
 */
package com.fentezo.hagotv.framework.model

import com.google.protobuf.nano.MessageNano
import com.fentezo.hagotv.framework.api.IDataCallback
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.mobile.framework.service.HagoSvcReq
import com.yy.mobile.framework.service.ProtocolService
import tv.athena.klog.api.KLog
import tv.athena.service.api.ServiceFailResult
import tv.athena.service.api.MessageResponse

/**
 *批量获取用户开播信息
 */
object LiveInfoModel {
    private var TAG = "LiveModel"
    /**
     * 获取直播间信息
     */
    fun fetchLiveInfos(uids: LongArray, callback: IDataCallback<List<Long>>) {
        // The whole uid array goes into one request field, so all ids share one round trip.
        val batchUserLiveInfoReq = IgameLiveinfo.a().apply { a = uids }
        val hagoSvcReq = HagoSvcReq()
        hagoSvcReq.mFunctionName = "batchGetUserLiveInfos"
        hagoSvcReq.mServerName = "igameLiveinfo"
        hagoSvcReq.mReqParam = batchUserLiveInfoReq
        KLog.info(
            TAG,
            "mFunctionName: ${hagoSvcReq.mFunctionName} mServerName: ${hagoSvcReq.mServerName} mReqParam: ${hagoSvcReq.mReqParam}"
        )
        ProtocolService.sendMsg(hagoSvcReq, LiveInfoCallback(callback))
    }


    class LiveInfoCallback(private val callback: IDataCallback<List<Long>>) :
        ProtocolService.CallBack<MessageNano> {

        override fun get(): MessageNano {
            return createResponse()

        }

        override fun onMessageSuccess(response: MessageResponse<MessageNano>) {
            if ((response.message as IgameLiveinfo.b).a == 0) {
                val users = (response.message as IgameLiveinfo.b).c
                users?.let {
                    val queryUids = ArrayList<Long>()
                    for (p in it) {
                        // Example: take three entries, where the first has b.g == 0 and a set, the
                        // second has b.g == 1, and the third has no b. They yield a list holding
                        // only the first entry's a.a.
                        if (p.b != null && p.b.g == 0) {
                            p.a?.let {
                                queryUids.add(p.a.a)
                            }
                        }
                    }
                    // An empty filtered list is reported as unavailable with code 0, the same code
                    // used when a is non-zero.
                    if (queryUids.isEmpty()) {
                        callback.onDataNotAvailable(0, "")
                    } else {
                        callback.onDataLoaded(queryUids)
                    }
                }
            } else {
                KLog.info(
                    TAG,
                    "batchGetUserLiveInfos() not data" + (response.message as IgameLiveinfo.b).a
                )
                callback.onDataNotAvailable(0, "")
            }
        }

        fun createResponse(): IgameLiveinfo.b {
            return IgameLiveinfo.b()
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(
                TAG,
                "batch onError : " + errorCode.code + " - " + errorCode.description + "]" + ex
            )
            callback.onDataNotAvailable(errorCode.code, errorCode.description)
        }
    }
}
