/*
 * Requests the list of live categories and creates a voice room, publishing each result through
 * LiveData for observers. reqLivePublishCategories asks VoiceRoomRepository and stores a non-empty
 * list in publishCategoriesData, which livePublishCategories exposes. An empty list or a failure
 * only logs, so observers keep the previous value. createVoiceRoom sends a createVoiceRoom request
 * to the igameMedia server through ProtocolService. It wraps the outcome of either callback in a
 * CreateVoiceRoomRespWrapper, which createVoiceRoomResp exposes, and the two flows share no state.
 */
package com.fentezo.hagotv.startbroadcast.component.core.impl

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.liveroom.core.seat.VoiceRoomRepository
import com.fentezo.hagotv.startbroadcast.bean.CreateVoiceRoomRespWrapper
import com.fentezo.hagotv.startbroadcast.component.core.ILiveVoicePrepare
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.igame.media.pojo.proto.nano.IgameMedia
import com.yy.mobile.framework.service.HagoSvcReq
import com.yy.mobile.framework.service.ProtocolService
import tv.athena.klog.api.KLog
import tv.athena.service.api.MessageResponse
import tv.athena.service.api.ServiceFailResult

class LiveVoicePrepareImpl : ILiveVoicePrepare {
    private val tag = "LiveVoicePrepareImpl"

    /**
     * MediatorLiveData is a MutableLiveData, so it can be returned as the interface's
     * MutableLiveData type. It stays null until a first non-empty list arrives.
     */
    private val publishCategoriesData = MediatorLiveData<List<IgameLiveinfo.LiveCategory>?>()
    override val livePublishCategories: MutableLiveData<List<IgameLiveinfo.LiveCategory>?>
        get() = publishCategoriesData


    override fun reqLivePublishCategories() {
        VoiceRoomRepository.instance.getLivePublishCategories(
            2,
            object : IDataCallback<Any> {
                override fun onDataLoaded(result: Any) {
                    // The untyped result is cast to a list of LiveCategory, and a result of any
                    // other type makes this cast throw.
                    onCategoriesLoaded(result as MutableList<IgameLiveinfo.LiveCategory>)
                }

                private fun onCategoriesLoaded(result: MutableList<IgameLiveinfo.LiveCategory>) {
                    if(result.size > 0){
                        publishCategoriesData.value = result
                    }else{
                        AppLog.log(tag,"reqLivePublishCategories size == 0 ")
                    }
                }

                override fun onDataNotAvailable(errorCode: Int, desc: String) {
                    AppLog.log(tag, "onDataNotAvailable errorCode:" + errorCode)
                }
            })
    }


    /**
     * Both callbacks write here. On failure the wrapper carries the failure code and a null
     * message; on success it carries the response's resultCode and message.
     */
    private val voiceRoomRespData = MutableLiveData<CreateVoiceRoomRespWrapper?>()

    override fun createVoiceRoom(title: String, uploadCoverUrl: String, liveCategoryId: Int) {
        // The request reuses these fields: the title goes in username, the cover URL in password
        // and the category id in role, with active set to true.
        val acc = IgameMedia.Account2()
        acc.username = title
        acc.password = uploadCoverUrl
        acc.role = liveCategoryId
        acc.active = true

        val svcReq: HagoSvcReq = HagoSvcReq()
        svcReq.mFunctionName = "createVoiceRoom"
        svcReq.mServerName = "igameMedia"
        svcReq.mReqParam = acc

        ProtocolService.sendMsg(svcReq, object : ProtocolService.CallBack<IgameMedia.Profile2> {

            override fun get(): IgameMedia.Profile2 {
                return IgameMedia.Profile2()
            }

            override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                KLog.info(tag, "createVoiceRoom onError [errorCode : ${errorCode.code} - ${errorCode.description}]${ex}")
                val resp = CreateVoiceRoomRespWrapper(errorCode.code, null)
                voiceRoomRespData.value = resp
            }

            override fun onMessageSuccess(response: MessageResponse<IgameMedia.Profile2>) {
                KLog.info(tag, "onMessageSuccess code = ${response.resultCode} ; des = ${response.description} ; message = ${response.message}")
                val respWrapper = CreateVoiceRoomRespWrapper(response.resultCode, response.message)
                voiceRoomRespData.value = respWrapper
            }
        })
    }

    override fun createVoiceRoomResp(): MutableLiveData<CreateVoiceRoomRespWrapper?> {
        return voiceRoomRespData
    }
}
