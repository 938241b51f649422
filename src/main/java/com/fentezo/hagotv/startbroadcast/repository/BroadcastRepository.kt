/*
 * Sends live-broadcast requests through ProtocolService and publishes most results into
 * MutableLiveData fields that screens observe. Each request method fills a protobuf request, wraps
 * it in a HagoSvcReq naming the remote server and function, and sends it with an anonymous
 * callback that writes one LiveData field. Those fields are the only shared state, and each
 * response overwrites the previous value. Failure handling varies by method: some post null, some
 * post a response object carrying the error code, and some post nothing. liveHeartbeat and
 * NetworkSituationCallBack leave callback wiring to the caller, and NetworkSituationCallBack
 * writes networkSituation, the one field no request method here fills.
 */
package com.fentezo.hagotv.startbroadcast.repository

import android.arch.lifecycle.MutableLiveData
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.startbroadcast.bean.BroadcastInfoWrapper
import com.fentezo.hagotv.startbroadcast.bean.CreateChannelRespWrapper
import com.fentezo.hagotv.startbroadcast.bean.LiveCategoryRespV2Wrapper
import com.fentezo.hagotv.startbroadcast.bean.LiveCategoryWrapper
import com.fentezo.hagotv.startbroadcast.bean.PublishLiveEndRespWrapper
import com.fentezo.hagotv.startbroadcast.bean.PublishLiveRespWrapper
import com.fentezo.hagotv.startbroadcast.bean.StartYyLiveRespWrapper
import com.yy.igame.channel.protocol.yyp.bean.nano.Channel
import com.yy.igame.index.pojo.proto.nano.IgameIndex
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.igame.media.pojo.proto.nano.IgameMedia
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue
import com.yy.mobile.framework.service.HagoSvcReq
import com.yy.mobile.framework.service.ProtocolService
import tv.athena.klog.api.KLog
import tv.athena.service.api.MessageResponse
import tv.athena.service.api.ServiceFailResult
import tv.athena.util.pref.CommonPref

/**
 * As a Kotlin object there is a single instance, so every caller shares the same LiveData fields;
 * a response triggered by one screen replaces the value another observer last saw, and each field
 * keeps its last value until the next response writes it.
 */
object BroadcastRepository {

    /**
     * Tags every KLog and AppLog line, including those from the nested NetworkSituationCallBack,
     * which reaches it through this enclosing object.
     */
    private val TAG = "BroadcastRepository"


    /** 此直播分类 */
    val liveCategoryLists = MutableLiveData<List<LiveCategoryWrapper?>?>()

    /** 开始直播接口  */
    val publishLiveResult = MutableLiveData<PublishLiveRespWrapper?>()

    /** 直播间信息 */
    val broadcastInfoResult = MutableLiveData<BroadcastInfoWrapper?>()

    /** 创建频道 */
    val createChannelResult = MutableLiveData<CreateChannelRespWrapper?>()

    /** 结束直播 */
    val publishLiveEndResult = MutableLiveData<PublishLiveEndRespWrapper?>()

    /** 美肌开关返回 */
    val beautyFilterConfig = MutableLiveData<String?>()

    /** 直播统计返回  */
    val liveStatistics = MutableLiveData<IgameRevenue.LiveStatisticsResp?>()

    /** 通知开始直播 */
    val startYyLiveResult = MutableLiveData<StartYyLiveRespWrapper?>()

    /** 是否开播阶段展示个导引图 */
    val showTipResult = MutableLiveData<Boolean?>()

    /** V2 刷新分类列表 */
    val liveCategoryV2Result = MutableLiveData<LiveCategoryRespV2Wrapper?>()

    /** 网络检测响应 */
    val networkSituation = MutableLiveData<IgameMedia.Config?>()

    /**
     * 此直播分类列表
     **/
    fun reqLivePublishCategories(subCateId: Int) {
        // userId is always sent as the constant 1, not a caller value; only subcategoryId varies
        // between calls.
        val req = IgameLiveinfo.LivePublishCategoriesReq().apply {
            userId = 1
            subcategoryId = subCateId
        }
        // The same shape recurs below: mServerName and mFunctionName choose the remote method, and
        // mReqParam carries the request message.
        val proto = HagoSvcReq().apply {
            mFunctionName = "getLivePublishCategorys"
            mServerName = "igameLiveinfo"
            mReqParam = req
        }
        // get() hands ProtocolService a fresh instance of the expected response type; the success
        // and failure overrides then set the LiveData value directly, which LiveData permits only
        // on the main thread.
        ProtocolService.sendMsg(proto, object : ProtocolService.CallBack<IgameLiveinfo.LivePublishCategoriesResp> {
            override fun get(): IgameLiveinfo.LivePublishCategoriesResp {
                return IgameLiveinfo.LivePublishCategoriesResp()
            }

            override fun onMessageSuccess(response: MessageResponse<IgameLiveinfo.LivePublishCategoriesResp>) {
                KLog.i(TAG, "reqLivePublishCategories() ${response.message.code} - ${response.extraInfo}")
                // A non-zero code, a null or empty list, and a transport failure all post null, so
                // observers cannot tell "no categories" apart from an error by the value alone.
                if (response.message.code != 0) {
                    KLog.i(TAG, "reqLivePublishCategories code ${response.message.code}")
                    liveCategoryLists.value = null
                } else {
                    // This local shadows the liveCategoryLists field, which is why the writes
                    // below need the this@BroadcastRepository qualifier; the assignment in the
                    // error branch comes before the shadow and so reaches the field without it.
                    val liveCategoryLists = response.message.list
                    if (liveCategoryLists?.isNotEmpty() == true) {
                        // Each category is wrapped with false as its first argument, e.g. a list
                        // of three categories posts three wrappers, all built with false.
                        val liveCategoryWrapperLists: ArrayList<LiveCategoryWrapper> = arrayListOf<LiveCategoryWrapper>().let {
                            liveCategoryLists.toList().forEach { category ->
                                it.add(LiveCategoryWrapper(false, category))
                            }
                            it
                        }
                        KLog.i(TAG, "liveCategoryWrapperLists size ${liveCategoryWrapperLists.size}")
                        this@BroadcastRepository.liveCategoryLists.value = liveCategoryWrapperLists
                    } else {
                        this@BroadcastRepository.liveCategoryLists.value = null
                        KLog.i(TAG, "reqLivePublishCategories() not data")
                    }
                }
            }

            override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                liveCategoryLists.value = null
                KLog.i(TAG, "reqLivePublishCategories() onerror()")
            }
        })
    }

    /**
     * V2 直播分类 刷新列表
     */
    fun reqLivePublishCategoriesV2(subCateId: Int, lastTid: Long?) {
        val req = IgameLiveinfo.LivePublishCategoriesV2Req().apply {
            userId = 1
            subcategoryId = subCateId

            // When lastTid is null, tid stays at the request message's default instead of being
            // set.
            if (lastTid != null) {
                tid = lastTid
            }
        }
        AppLog.log(TAG, "reqLivePublishCategoriesV2 $req")
        val proto = HagoSvcReq().apply {
            mFunctionName = "getLivePublishCategorysV2"
            mServerName = "igameLiveinfo"
            mReqParam = req
        }
        ProtocolService.sendMsg(proto, object : ProtocolService.CallBack<IgameLiveinfo.LivePublishCategoriesV2Resp> {
            override fun get(): IgameLiveinfo.LivePublishCategoriesV2Resp {
                return IgameLiveinfo.LivePublishCategoriesV2Resp()
            }

            override fun onMessageSuccess(response: MessageResponse<IgameLiveinfo.LivePublishCategoriesV2Resp>) {
                KLog.i(TAG, "reqLivePublishCategoriesV2() ${response.message.code} - ${response.extraInfo}")
                // A non-zero code in the body posts null; otherwise a wrapper is always posted,
                // even when the list is empty.
                if (response.message.code != 0) {
                    AppLog.log(TAG, "reqLivePublishCategoriesV2 code ${response.message.code}")
                    liveCategoryV2Result.value = null
                } else {
                    val liveCategoryLists = response.message.list

                    // Starts empty, so a null or empty list from the server still produces a
                    // wrapper holding an empty list rather than null.
                    val liveCategoryWrapperLists: ArrayList<LiveCategoryWrapper> = arrayListOf<LiveCategoryWrapper>()
                    if (liveCategoryLists?.isNotEmpty() == true) {
                        liveCategoryWrapperLists.clear()
                        liveCategoryLists.toList().forEach { category ->
                            liveCategoryWrapperLists.add(LiveCategoryWrapper(false, category))
                        }
                        KLog.i(TAG, "liveCategoryWrapperLists size ${liveCategoryWrapperLists.size}")
                    }

                    // resultCode comes from the MessageResponse envelope, while message,
                    // livecategory and operatorAppoint come from the body; the body code checked
                    // above is not passed on.
                    val resultCode = response.resultCode
                    val message = response.message.message
                    val liveCategor = response.message.livecategory
                    val operatorAppoint = response.message.operatorAppoint

                    AppLog.log(TAG, "resultCode - $resultCode" +
                            ", message - $message" +
                            ", livecategor - $liveCategor" +
                            " , operatorAppoint - $operatorAppoint")

                    liveCategoryV2Result.value = LiveCategoryRespV2Wrapper(resultCode,
                        message,
                        liveCategoryWrapperLists,
                        liveCategor,
                        operatorAppoint
                    )

                }
            }

            // Transport failure posts null, the same value as a non-zero body code.
            override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                liveCategoryV2Result.value = null
                KLog.i(TAG, "reqLivePublishCategoriesV2() onerror()")
            }
        })
    }

    /**
     * 开始直播
     */
    fun publishLive(
        speed: Int,
        coverUrl: String,
        title: String,
        siteId: Long,
        category: Int,
        dataSource: Int,
        publishLiveMode: PublishLiveRespWrapper.PublishLiveMode) {

        // Caller values go into these fields as written: siteId into timeout, dataSource into
        // mode, category into width, title into name, coverUrl into label; height and quality are
        // always 202 and 1.
        val settings = IgameMedia.Settings().apply {
            timeout = siteId
            enabled = true
            mode = dataSource
            width = category
            name = title
            height = 202
            quality = 1
            this.speed = speed
            label = coverUrl

            // SWITCH sets autoPlay true and leaves visible at its default; any other mode sets
            // autoPlay false and visible true.
            if (publishLiveMode == PublishLiveRespWrapper.PublishLiveMode.SWITCH) {
                autoPlay = true
            } else {
                autoPlay = false
                visible = true
            }
        }

        KLog.i(TAG, "publishLive ($title, $siteId, $category, $dataSource)")
        val req = HagoSvcReq().apply {
            mFunctionName = "publishLive"
            mServerName = "igameMedia"
            mReqParam = settings
        }
        // publishLiveMode is captured by both callbacks and stored in every wrapper, so observers
        // know which mode a response belongs to.
        ProtocolService.sendMsg(req, object : ProtocolService.SvcResultCusRetryCallBack<IgameMedia.PublishLiveResp>() {
            override fun get(): IgameMedia.PublishLiveResp {
                return IgameMedia.PublishLiveResp()
            }

            override fun onMessageSuccess(response: MessageResponse<IgameMedia.PublishLiveResp>) {
                KLog.i(TAG, "publishLive onSuccess ${response.extraInfo} : ${response.message.pushStreamUrl} : " +
                        "${response.message.code} : mode $publishLiveMode")
                response.message.apply {
                    val publishLiveRespWrapper =
                        PublishLiveRespWrapper(response.message, publishLiveMode)
                    this@BroadcastRepository.publishLiveResult.value = publishLiveRespWrapper
                }
            }

            override fun onMessageFail(errorCode: ServiceFailResult, ex: java.lang.Exception?) {
                KLog.i(TAG, "publishLive onError [errorCode : ${errorCode.resultCode} - ${errorCode.description}]" +
                        " - toString $errorCode")
                // The failure is folded into a PublishLiveResp, with code set to the result code and
                // message set to the description. Observers therefore get a PublishLiveRespWrapper
                // on both paths and must inspect code to tell them apart.
                val errorMessage = IgameMedia.PublishLiveResp().apply {
                    code = errorCode.resultCode
                    message = errorCode.description
                }
                this@BroadcastRepository.publishLiveResult.value =
                    PublishLiveRespWrapper(errorMessage, publishLiveMode)
            }
        })
    }

    /**
     * 结束直播
     */
    fun publishLiveEnd(cancel: Boolean = false) {
        // cancel is sent as the on flag, and defaults to false when the caller omits it.
        val endLiveReq = IgameMedia.Switch2().apply {
            on = cancel
        }
        KLog.i(TAG, "reqPublishEndLive($cancel)")
        val req = HagoSvcReq().apply {
            mFunctionName = "publishLiveEnd"
            mServerName = "igameMedia"
            mReqParam = endLiveReq
        }
        ProtocolService.sendMsg(req, object : ProtocolService.CallBack<IgameMedia.PublishLiveEndResp> {
            override fun get(): IgameMedia.PublishLiveEndResp {
                return IgameMedia.PublishLiveEndResp()
            }

            // Failure is only logged, so publishLiveEndResult keeps whatever value it held before.
            override fun onMessageFail(errorCode: ServiceFailResult, ex: java.lang.Exception?) {
                KLog.i(TAG, "publishEndLive() onMessageFail [errorCode = ${errorCode.resultCode} ; errorDescription = ${errorCode.description} ]")
            }

            // The body is wrapped and posted without checking its code; observers must inspect it
            // themselves.
            override fun onMessageSuccess(response: MessageResponse<IgameMedia.PublishLiveEndResp>) {
                KLog.i(TAG, "publishEndLive() onMessageSuccess [resultCode = ${response.resultCode} ; descption = ${response.description} ; message = ${response.message} ]")
                val publishLiveEndRespWrapper =
                    PublishLiveEndRespWrapper(response.message)
                this@BroadcastRepository.publishLiveEndResult.value = publishLiveEndRespWrapper
            }
        })
    }

    /**
     *  获取主播信息
     */
    fun reqUserLiveInfo(userId: Long) {
        // The caller's userId is sent here, unlike the category requests, which send a constant.
        val anchorInfoReq = IgameLiveinfo.UserLiveInfoReq().apply {
            this.userId = userId
        }

        val req = HagoSvcReq().apply {
            mFunctionName = "getUserLiveInfo"
            mServerName = "igameLiveinfo"
            mReqParam = anchorInfoReq
        }
        ProtocolService.sendMsg(req, object : ProtocolService.CallBack<IgameLiveinfo.UserLiveInfoResp> {
            override fun get(): IgameLiveinfo.UserLiveInfoResp {
                return IgameLiveinfo.UserLiveInfoResp()
            }

            override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                KLog.i(TAG, "requestBroadcastInfo onMessageFaile() $errorCode")
            }

            override fun onMessageSuccess(response: MessageResponse<IgameLiveinfo.UserLiveInfoResp>) {
                KLog.i(TAG, "requestBroadcastInfo onMessageSuccess() ${response.message.code}")
                // A non-zero code is only logged and nothing is posted, the same as a transport
                // failure.
                if (response.message.code != 0) {
                    KLog.i(TAG, "requestBroadcastInfo ${response.message.code}")
                } else {
                    val channelInfo = response.message.footer.login
                    KLog.i(TAG, "requestBroadcastInfo channelInfo  = $channelInfo")
                    // A null login is replaced with an empty ChannelInfo, so
                    // BroadcastInfoWrapper never receives null. A non-zero code or a failed call
                    // posts nothing.
                    val info = channelInfo ?: IgameLiveinfo.ChannelInfo()
                    broadcastInfoResult.value = BroadcastInfoWrapper(info)
                }
            }
        })
    }

    /**
     * 保存直播标题
     *
     * @param title
     */
    fun saveBroadcastTitle(title: String) {
        KLog.i(TAG, "saveBroadcastTitle title : $title")
        // The title travels as a Notify2 to the createChannel function, and the reply lands in
        // createChannelResult, not in a title-specific field.
        val notify = Channel.Notify2().apply {
            this.title = title
        }
        val req = HagoSvcReq().apply {
            mFunctionName = "createChannel"
            mServerName = "igameChannel"
            mReqParam = notify
        }
        ProtocolService.sendMsg(req, object : ProtocolService.CallBack<Channel.Subscription> {
            override fun get(): Channel.Subscription {
                return Channel.Subscription()
            }

            override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                KLog.i(TAG, "saveBroadcastTitle () $errorCode")
            }

            // The reply is posted whatever its code, so observers must check respCode inside the
            // wrapper.
            override fun onMessageSuccess(response: MessageResponse<Channel.Subscription>) {
                val respCode = response.message.code
                val createChannelRespWrapper =
                    CreateChannelRespWrapper(response.message)
                KLog.i(TAG, "saveBroadcastTitle $respCode - ${response.message.unlock}")
                createChannelResult.value = createChannelRespWrapper
            }
        })
    }

    /**
     * 美颜滤镜配置
     */
    fun reqBeautyFilterConfig2(platform: Int, os: Int) {
        KLog.i(TAG, "reqBeautyFilterConfig($platform, $os)")
        val req = IgameIndex.BeautyFilterConfsReq().apply {
            this.platform = platform
            this.os = os
        }
        val proto = HagoSvcReq().apply {
            mFunctionName = "getBeautyFilterConfs"
            mServerName = "igameIndex"
            mReqParam = req
        }
        ProtocolService.sendMsg(proto, object : ProtocolService.CallBack<IgameIndex.BeautyFilterConfsResp> {
            override fun get(): IgameIndex.BeautyFilterConfsResp {
                return IgameIndex.BeautyFilterConfsResp()
            }

            override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                KLog.i(TAG, "reqBeautyFilterConfig () $errorCode")
            }

            override fun onMessageSuccess(response: MessageResponse<IgameIndex.BeautyFilterConfsResp>) {
                KLog.i(TAG, "reqBeautyFilterConfig () data ${response.message.code} ==  " +
                        "${response.message.data} == ${response.message.message}")
                // Only code 0 updates beautyFilterConfig; a non-zero code or a failure leaves the
                // previous config in place.
                if (response.message.code == 0) {
                    beautyFilterConfig.value = response.message.data
                }
            }
        })
    }

    /**
     * 直播统计
     */
    fun reqLiveStatistics() {
        KLog.i(TAG, "reqLiveStatistics")
        // The request carries no fields; the server decides what to return.
        val req = IgameRevenue.LiveStatisticsReq()
        val proto = HagoSvcReq().apply {
            mFunctionName = "getLiveStatistics"
            mServerName = "igameRevenue"
            mReqParam = req
        }
        ProtocolService.sendMsg(proto, object : ProtocolService.CallBack<IgameRevenue.LiveStatisticsResp> {
            override fun get(): IgameRevenue.LiveStatisticsResp {
                return IgameRevenue.LiveStatisticsResp()
            }

            override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                AppLog.log(TAG, "reqLiveStatistics () $errorCode")
                // The failure becomes a response whose code holds the result code and whose other
                // fields stay at their defaults, so observers always get an object and must check
                // code.
                val errorMessage = IgameRevenue.LiveStatisticsResp().apply {
                    code = errorCode.resultCode
                }
                liveStatistics.value = errorMessage
            }

            override fun onMessageSuccess(response: MessageResponse<IgameRevenue.LiveStatisticsResp>) {
                AppLog.log(TAG, "reqLiveStatistics () data ${response.message.code} ==  " +
                        "${response.message.message}")
                liveStatistics.value = response.message
            }
        })
    }

    /**
     * prepare 接口
     */
    fun prepareLive(liveId: Long) {
        // liveId is sent as the Stamp's time field.
        val stamp = IgameMedia.Stamp().apply {
            time = liveId
        }
        val req = HagoSvcReq().apply {
            mFunctionName = "prepareLive"
            mServerName = "igameMedia"
            mReqParam = stamp
        }
        ProtocolService.sendMsg(req, object : ProtocolService.CallBack<IgameMedia.Option> {
            override fun get(): IgameMedia.Option {
                return IgameMedia.Option()
            }

            override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                KLog.i(TAG, "reqPrepareLive errorCode: $errorCode")
            }

            override fun onMessageSuccess(response: MessageResponse<IgameMedia.Option>) {
                val resp = response.message
                KLog.i(TAG, "reqPrepareLive success, code: ${resp.index} ,showTip: ${resp.selected}")
                // The server reply can only set the tip flag to true, and only when index is 0 and
                // selected is true; nothing in this method sets it back to false.
                if (resp.index == 0 && resp.selected) {
                    showTipResult.value = true
                }
            }
        })

        // This check does not wait for or depend on the server reply; when the HAS_SHOW_TIP
        // preference is false, the tip is requested regardless of what the server later says.
        val hasTipShow = CommonPref.instance()!!.getBoolean("HAS_SHOW_TIP", false)
        if (!hasTipShow) {
            showTipResult.value = true
        }
        // Logs the flag as it stands when the method returns, which may be true from an earlier
        // call, since showTipResult is never reset here.
        KLog.i(TAG, "reqPrepareLive,show tip :${showTipResult.value}")
    }

    /**
     * 通知开始直播接口
     */
    fun startYyLive(channelId: Long, tid: Int, title: String, uploadCoverUrl: String) {
        KLog.i(TAG, "reqStartYYLiveReq")
        // channelId goes into channelId, tid into startTime, title into tvHref and uploadCoverUrl
        // into url; type is always 1, and isFront and isLandscape are always true.
        val startYyLiveReq = IgameMedia.Detail().apply {
            this.channelId = channelId
            startTime = tid
            tvHref = title
            type = 1
            url = uploadCoverUrl
            isFront = true
            isLandscape = true
        }
        AppLog.log(TAG, "reqStartYYLiveReq $channelId , $tid , $title, 1, $uploadCoverUrl,")
        val req = HagoSvcReq().apply {
            mFunctionName = "startYyLive"
            mServerName = "igameMedia"
            mReqParam = startYyLiveReq
        }
        ProtocolService.sendMsg(req, object : ProtocolService.SvcResultCusRetryCallBack<IgameMedia.Record>() {
            override fun get(): IgameMedia.Record {
                return IgameMedia.Record()
            }

            override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                AppLog.log(TAG, "reqStartYYLiveReq () onMessageFail $errorCode")
                // As in publishLive, a failure is folded into a Record carrying the result code
                // and description, so startYyLiveResult is written on both paths and observers
                // tell them apart by code.
                val errMsg = IgameMedia.Record().apply {
                    code = errorCode.resultCode
                    message = errorCode.description
                }
                startYyLiveResult.value = StartYyLiveRespWrapper(errMsg)
            }

            override fun onMessageSuccess(response: MessageResponse<IgameMedia.Record>) {
                AppLog.log(TAG, "reqStartYYLiveReq () onMessageSuccess ${response.message.code} ; sid = ${response.message.sid}")
                startYyLiveResult.value = StartYyLiveRespWrapper(response.message)
            }
        })
    }

    /**
     * 通知结束直播
     */
    fun endYyLive(liveId: String?) {
        KLog.i(TAG, "reqEndYyLiveReq ($liveId)")
        val req = HagoSvcReq().apply {
            mFunctionName = "endYyLive"
            mServerName = "igameMedia"
            // liveId is passed through as content as is, including when it is null.
            this.mReqParam =  IgameMedia.Text().apply {
                this.content = liveId
            }
        }
        ProtocolService.sendMsg(req, object : ProtocolService.CallBack<IgameMedia.Label> {
            override fun get(): IgameMedia.Label {
                return IgameMedia.Label()
            }

            override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                KLog.i(TAG, "reqEndYyLiveReq () onMessageFail $errorCode")
            }

            // The reply is only logged; no LiveData is written when the live ends, unlike
            // publishLiveEnd.
            override fun onMessageSuccess(response: MessageResponse<IgameMedia.Label>) {
                KLog.i(TAG, "reqEndYyLiveReq onMessageSuccess code = ${
                response.message.code}; message = ${response.message.message}")
            }
        })
    }

    /**
     * 直播心跳
     */
    fun liveHeartbeat(clientTimestamp: Long, liveTimestamp: Long, callback: ProtocolService.CallBack<IgameMedia.Tag>) {
        // Both timestamps come from the caller, and the caller's callback gets the reply directly;
        // the repository keeps no state for heartbeats.
        val liveHeartbeatReq = IgameMedia.Range().apply {
            this.clientTimestamp = clientTimestamp
            this.liveTimestamp = liveTimestamp
        }

        val req = HagoSvcReq().apply {
            mFunctionName = "liveHeartbeat"
            mServerName = "igameMedia"
            mReqParam = liveHeartbeatReq
        }
        ProtocolService.sendMsg(req, callback)
    }

    /**
     * 网络检测回调
     */
    class NetworkSituationCallBack : ProtocolService.CallBack<IgameMedia.Config> {
        /**
         * Callers create this callback and pass it to their own network-check request; it is
         * nested but not inner, so it writes networkSituation on the shared object.
         */
        override fun get(): IgameMedia.Config {
            return IgameMedia.Config()
        }

        /**
         * Failures are only logged and leave networkSituation unchanged.
         */
        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            AppLog.log(TAG, "checkLiveNetworkSituation () onMessageFail $errorCode")
        }

        override fun onMessageSuccess(response: MessageResponse<IgameMedia.Config>) {
            AppLog.log(TAG, "checkLiveNetworkSituation onMessageSuccess code = ${
            response.message.level}; message = ${response.message.label}")
            // Only a level of 0 is posted; any other level is logged and dropped, so observers
            // keep the last accepted Config.
            if (response.message.level == 0) {
                networkSituation.value = response.message
                AppLog.log(
                    TAG,
                    "checkLiveNetworkSituation,networkSituationType:${response.message.mode},forceStopLive:${response.message.enabled}"
                )
            }
        }
    }
}
