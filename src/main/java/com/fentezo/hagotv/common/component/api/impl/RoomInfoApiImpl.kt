/*
 * Keeps a live room's info, and the payload chosen by its template type, in LiveData. The data
 * comes from one fetch at init and from pushed broadcasts. init registers this object for
 * broadcast messages, subscribes to the room's seat broadcast group and fetches the room info.
 * Both the fetch result and each accepted broadcast go through handleLiveRoomInfo. That method
 * decodes the template bytes, publishes the interactive type and passes seat infos to the seat
 * API. init must run before clear or updateInteractiveModule for them to use the real sid.
 */
package com.fentezo.hagotv.common.component.api.impl

import android.arch.lifecycle.MutableLiveData
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.fentezo.hagotv.common.component.api.IRoomInfoApi
import com.fentezo.hagotv.common.component.api.ISeatApi
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.component.frame.api.ComponentApiHolder
import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.setting.EnvServiceSetting
import com.fentezo.hagotv.liveroom.core.seat.SeatRepository
import com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate
import com.yy.mobile.framework.service.HagoSvcUtils
import tv.athena.annotation.MessageBinding
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.service.api.event.SvcBroadcastEvent

class RoomInfoApiImpl : IRoomInfoApi {
    /**
     * actionType of the last broadcast applied; 0 means none yet, so the first broadcast is always
     * taken. For example, after 12 a broadcast with 10 is dropped, while 12 again or 15 is
     * applied.
     */
    private var lastActionType: Long = 0

    private val logTag = "RoomInfoApiImpl"
    private var componentData: IComponentApiData? = null
    //直播间信息
    private val liveRoomInfoData = MutableLiveData<IgameLiveroomtemplate.LiveRoomInfo>()
    //直播间背景信息
    private val liveBgInfoData = MutableLiveData<IgameLiveroomtemplate.RoomMvInfo>()
    //单主播信息
    private val singleLiveData = MutableLiveData<IgameLiveroomtemplate.SingleLiveInfo>()
    //连麦信息
    private val interConnectLiveData = MutableLiveData<IgameLiveroomtemplate.InterConnectLiveInfo>()
    //互动模块类型
    val interactiveTypeLiveData = MutableLiveData<Int>()

    /**
     * A failed fetch is ignored, so the LiveData stay empty until a broadcast arrives.
     * componentData is dereferenced with !!, so data must be non-null.
     */
    override fun init(data: IComponentApiData) {
        this.componentData = data
        SlyRegistry.register(this)
        HagoSvcUtils.subscribeBroadcast(EnvServiceSetting.getTempleteSeatBroadcastGroupType(), componentData!!.sid)
        SeatRepository.getLiveRoomInfo(componentData!!.sid, object : IDataCallback<Any?>{
            override fun onDataLoaded(result: Any?) {
                onLiveRoomInfoLoaded(result as IgameLiveroomtemplate.LiveRoomInfo)
            }

            override fun onDataNotAvailable(errorCode: Int, desc: String) {
            }

            fun onLiveRoomInfoLoaded(result: IgameLiveroomtemplate.LiveRoomInfo) {
                // Parse failures are logged here. Values that handleLiveRoomInfo set before
                // throwing stay set; for example, liveRoomInfoData is already updated when the
                // template bytes fail to decode.
                try {
                    handleLiveRoomInfo(result)
                } catch (e: Exception) {
                    KLog.info(logTag, "getLiveRoomInfoReq error: " + e.toString())
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * With no componentData the unsubscribe uses sid 0. liveBgInfoData and interactiveTypeLiveData
     * keep their last values, and lastActionType is not reset, so a reused instance still drops
     * broadcasts older than the last one applied.
     */
    override fun clear() {
        SlyRegistry.unregister(this)
        HagoSvcUtils.unSubscribeBroadcast(EnvServiceSetting.getTempleteSeatBroadcastGroupType(), componentData?.sid ?: 0)

        liveRoomInfoData.value = null
        singleLiveData.value = null
        interConnectLiveData.value = null
    }

    override fun getLiveRoomInfoData(): MutableLiveData<IgameLiveroomtemplate.LiveRoomInfo> {
          return liveRoomInfoData
    }

    override fun getLiveBgInfoData(): MutableLiveData<IgameLiveroomtemplate.RoomMvInfo> {
        return liveBgInfoData
    }

    override fun getSingleLiveData(): MutableLiveData<IgameLiveroomtemplate.SingleLiveInfo> {
        return singleLiveData
    }

    override fun getInterConnectLiveData(): MutableLiveData<IgameLiveroomtemplate.InterConnectLiveInfo> {
        return interConnectLiveData
    }

    override fun getInteractiveTypeData(): MutableLiveData<Int> {
        return interactiveTypeLiveData
    }

    /**
     * The new type is published before the server request. If the request fails, the previous
     * value is restored, and that value may be null. On success the published value simply stays.
     */
    override fun updateInteractiveModule(type: Int) {
        val oldType = interactiveTypeLiveData.value
        interactiveTypeLiveData.value = type

        SeatRepository.updateInteractiveModule(componentData?.sid ?: 0, type, object : IDataCallback<Any?> {
            override fun onDataLoaded(result: Any?) {
                val interactiveType = result as Int
                onInteractiveTypeLoaded(interactiveType)
            }

            override fun onDataNotAvailable(errorCode: Int, desc: String) {
                interactiveTypeLiveData.value = oldType
            }

            fun onInteractiveTypeLoaded(type: Int) {
            }
        })
    }

    @MessageBinding
    fun updateLiveRoomInfoBroadcast(event:SvcBroadcastEvent){
      // Every SvcBroadcastEvent reaches this method through the binder, so only events with this
      // funcName are handled. Only protobuf parse errors are caught.
      if("updateLiveRoomInfoBroadcast" == event.funcName){
          try {
              var updateLiveRoomInfoBroadcast = IgameLiveroomtemplate.UpdateLiveRoomInfoBroadcast.parseFrom(event.data)
              KLog.info(logTag, "actionType: " + updateLiveRoomInfoBroadcast?.actionType + "liveRoomInfo:" + updateLiveRoomInfoBroadcast?.liveRoomInfo)
              //忽略比上次更旧的广播
              if(lastActionType != 0L && lastActionType > updateLiveRoomInfoBroadcast.actionType){
                  KLog.info(logTag, "unless Broadcast actionType: " + updateLiveRoomInfoBroadcast?.actionType + "liveRoomInfo:" + updateLiveRoomInfoBroadcast?.liveRoomInfo)
                  return
              }
              // The threshold is raised before handling, so a broadcast whose template bytes then
              // fail to decode still blocks older ones.
              lastActionType = updateLiveRoomInfoBroadcast.actionType
              handleLiveRoomInfo(updateLiveRoomInfoBroadcast?.liveRoomInfo)
          } catch (e: InvalidProtocolBufferNanoException) {
              KLog.info(logTag, "seatStatusUpdateBroadcast error: " + e.toString())
              e.printStackTrace()
          }
      }
    }

    /**
     * templateType says which message templateData.b holds: 0 RoomMvInfo, 1 SingleLiveInfo, 2
     * InterConnectLiveInfo. Any other or missing type uses liveRoomInfo.roomMvInfo. Throws when the
     * bytes do not parse.
     */
    @Throws(InvalidProtocolBufferNanoException::class)
    fun handleLiveRoomInfo(liveRoomInfo: IgameLiveroomtemplate.LiveRoomInfo?){
        // Set first so room-info observers update even when template decoding below throws. A null
        // templateType goes to the else branch.
        liveRoomInfoData.value = liveRoomInfo
        when(liveRoomInfo?.templateInfo?.templateType){
            0 -> {
                var roomMvInfo = IgameLiveroomtemplate.RoomMvInfo.parseFrom(liveRoomInfo?.templateInfo?.templateData?.b)
                liveBgInfoData.value = roomMvInfo
            }
            1 -> {
                singleLiveData.value = IgameLiveroomtemplate.SingleLiveInfo.parseFrom(liveRoomInfo?.templateInfo?.templateData?.b)
            }
            2 -> {
                interConnectLiveData.value = IgameLiveroomtemplate.InterConnectLiveInfo.parseFrom(liveRoomInfo?.templateInfo?.templateData?.b)
            }
            else -> {
                liveBgInfoData.value = liveRoomInfo?.roomMvInfo
            }
        }
        interactiveTypeLiveData.value = liveRoomInfo?.interactiveInfo?.interactiveType
        // The seat API is looked up on each call; if none is registered, seat data is skipped.
        // Otherwise it receives a list only when interactiveType is 1 and seat bytes are present,
        // and null in every other case.
        var seatApi = ComponentApiHolder.getApi(ISeatApi::class.java)
        if(seatApi != null ){
            var liveSeatInfos : List<IgameLiveroomtemplate.SeatInfo>? = null
            var interactiveType = liveRoomInfo?.interactiveInfo?.interactiveType
            if(interactiveType == 1){
                if (liveRoomInfo?.interactiveInfo?.interactiveData == null) {
                    KLog.info(logTag, "handleLiveRoomInfo:  seatInfos is null")
                }
                else{
                    if (liveRoomInfo?.interactiveInfo?.interactiveData!!.b == null){
                        KLog.info(logTag, "handleLiveRoomInfo:  seatInfos is null")
                    }
                    else{
                        var seatInfoBean = IgameLiveroomtemplate.SeatInfoBean.parseFrom(liveRoomInfo?.interactiveInfo?.interactiveData!!.b)

                        // asList wraps the decoded array; an empty array gives an empty list
                        // rather than null.
                        seatInfoBean?.seatInfos?.apply {
                            liveSeatInfos = asList()
                        }
                        KLog.info(logTag, "handleLiveRoomInfo:  seatInfos" + liveSeatInfos)
                    }
                }
            }

            seatApi.updateSeatData(liveSeatInfos)
        }
    }
}
