/*
 * Fetches the lucky gift bonus pool for a live room from the igameActivity service and reports it
 * through an IDataCallback. The request carries the logged-in user's uid and the room's liveUid.
 * On success, the pool amounts are summed and the URL is copied into a LucyGiftInfo. On failure,
 * the service error code and description are forwarded to onDataNotAvailable.
 */
package com.yy.mobile.revenu.ui.repository

import com.fentezo.hagotv.framework.api.IDataCallback
import com.yy.igame.luckygiftactivity.pojo.proto.nano.IgameLuckygiftActicity
import com.yy.mobile.framework.service.HagoSvcReq
import com.yy.mobile.framework.service.ProtocolService
import com.yy.mobile.revenu.ui.gift.bean.LucyGiftInfo
import tv.athena.auth.api.AuthManager
import tv.athena.klog.api.KLog
import tv.athena.service.api.MessageResponse
import tv.athena.service.api.ServiceFailResult

/**
 * @FileName: com.yy.mobile.revenu.ui.repository.LucyGiftRepository
 */
internal object LucyGiftRepository {

    private const val TAG = "LucyGiftRepository"

    /**
     * @param liveUid, uid of live
     */
    fun getGiftBonusPoolAmount(liveUid:Long,call:IDataCallback<LucyGiftInfo>){
        val req = IgameLuckygiftActicity.GetGiftBonusPoolAmountReq()
        req.uid = AuthManager.getUid()
        req.liveUid = liveUid
        val hagoSvcReq = HagoSvcReq()
        // Function and server names together select the remote handler that ProtocolService calls.
        hagoSvcReq.mFunctionName = "getGiftBonusPoolAmount"
        hagoSvcReq.mServerName = "igameActivity"
        hagoSvcReq.mReqParam = req
        ProtocolService.sendMsg(hagoSvcReq,object: ProtocolService.CallBack<IgameLuckygiftActicity.GetGiftBonusPoolAmountResp>{
            override fun onMessageSuccess(resp: MessageResponse<IgameLuckygiftActicity.GetGiftBonusPoolAmountResp>) {
                KLog.info(TAG,"getGiftBonusPoolAmount() ${resp.message} - ${resp.extraInfo}")
                // Starts from a zero pool and an empty url, so a nonzero result or a missing
                // message still reaches onDataLoaded with these defaults.
                val luckyGiftInfo = LucyGiftInfo(0,"")
                // only a zero result code carries usable pool data
                val response=resp.message?.takeIf { it.result==0 }
                // Sums every value in the poolAmounts map and ignores the keys, so values 300 and
                // 200 give a poolAccount of 500.
                response?.poolAmounts?.values?.forEach {
                    luckyGiftInfo.poolAccount=luckyGiftInfo.poolAccount+it
                }
                response?.url?.let {
                    luckyGiftInfo.url=it
                }
                call?.onDataLoaded(luckyGiftInfo)
            }

            override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                KLog.error(TAG,"getGiftBonusPoolAmount error= $errorCode",ex)
                call?.onDataNotAvailable(errorCode.code,errorCode.description)
            }

            // Supplies a fresh, empty response instance to ProtocolService.
            override fun get(): IgameLuckygiftActicity.GetGiftBonusPoolAmountResp {
                return IgameLuckygiftActicity.GetGiftBonusPoolAmountResp()
            }


        })
    }
}
