/*
 * Holds the gift panel's state for one channel (channel sid, owner id, category, use-channel
 * value, selected gift) and publishes the results of revenue requests through LiveData fields that
 * the UI observes. Each query looks up IRevenueUIService or uses ProtocolService, then puts the
 * result into its LiveData on success. Failures are only logged, except in queryPayGrowthLevel,
 * which posts null. Subscribing to SlyRegistry in init lets bonus-pool broadcasts refresh
 * poolAccount and the Lucy gift URL that showLucyGiftH5 opens. channelSid, ownerId, categoryId and
 * useChannel are unwrapped with !!, so callers must keep them non-null before loading, querying or
 * sending.
 */
package com.yy.mobile.revenu.ui.gift

import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel

import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.setting.EnvServiceSetting
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.yy.hiidostatis.defs.obj.Property
import com.yy.igame.calculate.pojo.proto.nano.IgameCalculate
import com.yy.igame.luckygiftactivity.pojo.proto.nano.IgameLuckygiftActicity
import com.yy.mobile.framework.revenuesdk.gift.IGiftRequestCallback
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.LoadAllGiftResult
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.LoadPackageGiftResult
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.ToInfoResult
import com.yy.mobile.framework.service.HagoSvcReq
import com.yy.mobile.framework.service.ProtocolService
import com.yy.mobile.framework.webview.WebNavigationUtils
import com.yy.mobile.revenu.ui.api.IRevenueUIService
import com.yy.mobile.revenu.ui.gift.bean.GiftChooseInfo
import com.yy.mobile.revenu.ui.gift.bean.LucyGiftInfo
import com.yy.mobile.revenu.ui.repository.LucyGiftRepository
import com.yy.mobile.revenu.ui.streamlight.core.SVGAGiftManager

import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.service.api.MessageResponse
import tv.athena.service.api.ServiceFailResult
import tv.athena.service.api.event.SvcBroadcastEvent
import tv.athena.util.FP

class GiftViewModel : ViewModel() {

    companion object {
        val TAG = GiftViewModel::class.java.simpleName
    }

    private var isLandscape = false

    /**
     * The JvmName annotations rename the generated accessors so they don't clash with the explicit
     * getX/setX methods below, which would otherwise have identical JVM signatures.
     */
    @get:JvmName("currentSelectedGiftValue") @set:JvmName("currentSelectedGiftValue") var currentSelectedGift: GiftInfo? = null

    /**
     * This defaults to 0 rather than null. Setting it to null makes sendGiftToUser, loadAllGift
     * and loadBaggageGift throw NullPointerException at the !! unwrap.
     */
    @get:JvmName("channelSidValue") @set:JvmName("channelSidValue") var channelSid: Long? = 0

    @get:JvmName("categoryIdValue") @set:JvmName("categoryIdValue") var categoryId: Int? = 0

    @get:JvmName("useChannelValue") @set:JvmName("useChannelValue") var useChannel: Int? = 0

    @get:JvmName("headUrlValue") @set:JvmName("headUrlValue") var headUrl: String? = ""

    @get:JvmName("ownerIdValue") @set:JvmName("ownerIdValue") var ownerId: Long? = 0

    /**
     * Stays null until queryPoolAccount or a pool broadcast supplies a URL. Until then
     * showLucyGiftH5 returns without doing anything.
     */
    private var mLucyGiftUrl: String? = null

    @get:JvmName("giftChooseResultValue") val giftChooseResult = MutableLiveData<GiftChooseInfo>()

    @get:JvmName("moneyResultValue") val moneyResult = MutableLiveData<ToInfoResult>()

    @get:JvmName("loadGiftResultValue") val loadGiftResult = MutableLiveData<LoadAllGiftResult>()

    @get:JvmName("loadPackageResultValue") val loadPackageResult = MutableLiveData<LoadPackageGiftResult>()

    @get:JvmName("queryPayGrowthLevelResultValue") val queryPayGrowthLevelResult = MutableLiveData<IgameCalculate.GetPayGrowthLevelInfoResp>()

    /**
     * Set in two ways: directly from queryPoolAccount's result, or as the sum of a broadcast's
     * amounts.
     */
    @get:JvmName("poolAccountValue") val poolAccount = MutableLiveData<Long>()

    /**
     * The setter only swaps the reference. onCleared destroys whichever instance is current at
     * that time.
     */
    @get:JvmName("svagaManagerValue") @set:JvmName("svagaManagerValue") var svagaManager = SVGAGiftManager()


    init {
        // Registers the @MessageBinding method to receive SvcBroadcastEvent. onCleared undoes
        // this.
        SlyRegistry.subscribe(this)
    }


    fun isLandscape() = isLandscape

    fun setLandscape(isLandscape: Boolean) {
        this.isLandscape = isLandscape
    }

    fun getCurrentSelectedGift() = currentSelectedGift

    fun setCurrentSelectedGift(currentSelectedGift: GiftInfo?) {
        this.currentSelectedGift = currentSelectedGift
    }

    fun getChannelSid() = channelSid

    fun setChannelSid(channelSid: Long?) {
        this.channelSid = channelSid
    }

    fun getCategoryId() = categoryId

    fun setCategoryId(categoryId: Int?) {
        this.categoryId = categoryId
    }

    fun getUseChannel() = useChannel

    fun setUseChannel(useChannel: Int?) {
        this.useChannel = useChannel
    }

    fun getHeadUrl() = headUrl

    fun setHeadUrl(headUrl: String?) {
        this.headUrl = headUrl
    }

    fun getOwnerId() = ownerId

    fun setOwnerId(ownerId: Long?) {
        this.ownerId = ownerId
    }

    fun getGiftChooseResult() = giftChooseResult

    fun getMoneyResult() = moneyResult

    fun getLoadGiftResult() = loadGiftResult

    fun getLoadPackageResult() = loadPackageResult

    fun getQueryPayGrowthLevelResult() = queryPayGrowthLevelResult

    fun getPoolAccount() = poolAccount

    fun getSvagaManager() = svagaManager

    fun setSvagaManager(
        svagaManager: SVGAGiftManager
    ) {
        this.svagaManager = svagaManager
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the registry from dispatching broadcasts to this model once it is cleared.
        SlyRegistry.unsubscribe(this)
        svagaManager.destroy()
    }

    fun observerPoolAccount(owner: LifecycleOwner, observer: Observer<Long>) {
        poolAccount.observe(owner, observer)
    }

    fun queryMoney() {
        // If the service or its charge service is missing, the query is skipped and moneyResult is
        // not updated.
        val uiService = AxisServiceLocator.getService(IRevenueUIService::class.java)
        uiService?.let {
            it.getChargeService()?.let { service ->
                service.queryUserBalance(object : IGiftRequestCallback<ToInfoResult> {
                    override fun onSuccess(result: ToInfoResult?) {
                        // Assigning value, unlike postValue, must happen on the main thread, so
                        // this relies on the callback arriving there.
                        moneyResult.value = result
                    }

                    override fun onFail(code: Int, failReason: String?) {
                        KLog.warn(TAG, "queryMoney onFail:code:$code  failReason:$failReason")
                    }
                })
            }

        }
    }

    /**
     * 查询幸运礼物奖池
     */
    fun queryPoolAccount() {
        // ownerId!! throws if ownerId was set to null. The default 0 is passed through as is.
        LucyGiftRepository.getGiftBonusPoolAmount(
            ownerId!!,
            object : IDataCallback<LucyGiftInfo> {
                override fun onDataLoaded(data: LucyGiftInfo) {
                    poolAccount?.value = data.poolAccount
                    // Kept so showLucyGiftH5 can open this page later.
                    mLucyGiftUrl = data.url
                }

                override fun onDataNotAvailable(code: Int, desc: String) {
                    KLog.warn(TAG, "queryPoolAccount onFail:code:$code  failReason:$desc")
                }
            })
    }

    //发送礼物
    fun sendGiftToUser(
        toUid: Long,
        toUserName: String,
        sendCount: Int,
        headUrl: String,
        autoBuy: Boolean
    ) {
        KLog.info(
            TAG,
            "sendGiftToUser,toUid:${toUid},toUserName:${toUserName},sendCount:${sendCount}" +
                    ",headUrl:${headUrl},autoBuy:${autoBuy}"
        )
        val uiService = AxisServiceLocator.getService(IRevenueUIService::class.java)
        uiService?.let {
            // currentSelectedGift is passed even when null. channelSid, ownerId and useChannel
            // must be non-null or the !! unwraps throw.
            it.getGiftService()?.let { service ->
                service.sendGiftToUser(
                    toUid,
                    toUserName,
                    sendCount,
                    channelSid!!,
                    ownerId!!,
                    useChannel!!,
                    autoBuy, currentSelectedGift
                )
            }
        }
    }


    fun loadAllGift() {
        KLog.info(TAG, "loadAllGift,channelSid:${channelSid},useChannel:${useChannel}")
        val uiService = AxisServiceLocator.getService(IRevenueUIService::class.java)
        uiService?.let {

            // The !! unwraps below require all four fields to be non-null. A null result from the
            // service is still stored in loadGiftResult.
            it.getGiftService()?.let { service ->

                service.loadGifts(
                    channelSid!!, ownerId!!,
                    categoryId!!,
                    useChannel!!, false,
                    object : IGiftRequestCallback<LoadAllGiftResult> {
                        override fun onSuccess(result: LoadAllGiftResult?) {
                            KLog.info(TAG, "loadAllGiftResult:$result")
                            loadGiftResult.value = result
                        }

                        override fun onFail(code: Int, failReason: String?) {
                            KLog.error(TAG, "load gift onFail code = $code, failReason = $failReason")
                        }
                    })
            }
        }
    }

    fun loadBaggageGift() {
        KLog.info(TAG, "loadBaggageGift,channelSid:${channelSid},useChannel:${useChannel}")
        val uiService = AxisServiceLocator.getService(IRevenueUIService::class.java)
        uiService?.let {

            it.getGiftService()?.let { service ->

                service.loadPackageGift(
                    channelSid!!,
                    useChannel!!,
                    object : IGiftRequestCallback<LoadPackageGiftResult> {
                        override fun onSuccess(result: LoadPackageGiftResult?) {
                            KLog.info(TAG, "loadBaggageGiftResult:$result")
                            loadPackageResult.value = result
                        }

                        override fun onFail(code: Int, failReason: String?) {
                            KLog.error(TAG, "load gift onFail code = $code, failReason = $failReason")
                        }
                    })
            }
        }
    }

    fun queryPayGrowthLevel() {
        // The request carries the logged-in user's uid. The server and function names below route
        // it through ProtocolService.
        val req = IgameCalculate.GetPayGrowthLevelInfoReq()
        req.uid = AuthManager.getUid()
        val hagoSvcReq = HagoSvcReq()
        hagoSvcReq.mFunctionName = "getPayGrowthLevelInfo"
        hagoSvcReq.mServerName = "igameCalculate"
        hagoSvcReq.mContent = "getPayGrowthLevelInfo"
        hagoSvcReq.mReqParam = req
        ProtocolService.sendMsg(hagoSvcReq, object : ProtocolService.CallBack<IgameCalculate.GetPayGrowthLevelInfoResp> {
            override fun onMessageSuccess(response: MessageResponse<IgameCalculate.GetPayGrowthLevelInfoResp>) {
                KLog.info(TAG, "queryPayGrowthLevel success %s", response.getBody().toString())
                queryPayGrowthLevelResult.value = response.getBody()
            }

            override fun onMessageFail(fail: ServiceFailResult, e: Exception?) {
                KLog.info(TAG, "queryPayGrowthLevel code %d error %s", fail.getResultCode(), e)
                // Posting null lets observers tell a failure apart from a previous successful
                // response.
                queryPayGrowthLevelResult.value = null
            }

            // Gives ProtocolService a new empty response object of the expected message type.
            override fun get(): IgameCalculate.GetPayGrowthLevelInfoResp = IgameCalculate.GetPayGrowthLevelInfoResp()
        })
    }

    /**
     * 显示Lucy H5礼物面板
     */
    fun showLucyGiftH5(context: Activity) {
        // A null or empty URL means no pool data has arrived yet. In that case there is no
        // navigation and no statistics event.
        if (FP.isEmpty(mLucyGiftUrl)) {
            return
        }
        WebNavigationUtils.toJSSupportedWebView(
            context,
            mLucyGiftUrl
        )
        // The statistics event is sent only when a gift is selected, with its propsId as the
        // property value.
        currentSelectedGift?.let {
            val property = Property()
            property.putString("key1", it.propsId.toString())
            HiidoUtils.sendEvent("11002", "0046", property)
        }
    }

    @MessageBinding
    fun onGiftBonusPoolAmountUpdateBroadcast(push: SvcBroadcastEvent) {
        // Only broadcasts whose group type matches the environment setting and whose message type
        // is the pool-update type pass this filter. All other SvcBroadcastEvents are ignored.
        val broadcast: SvcBroadcastEvent? =
            if (push.getGroupType() == EnvServiceSetting.instance.getQuaternaryMsgGroupType() && "giftBonusPoolAmountUpdateBroadcast" == push.getMsgType()) {
                push
            } else {
                null
            }

        broadcast?.let {
            try {
                // parseFrom throws on malformed data. The catch below logs the error and leaves
                // poolAccount and the URL unchanged.
                val ntf = IgameLuckygiftActicity.GiftBonusPoolAmountUpdateBroadcast.parseFrom(it.getData())
                if (ntf == null) {
                    return
                }
                KLog.debug(TAG, "${it.getMsgType()}, ${it.getGroupType()}=$ntf")
                // Each value is widened to Long before being added. For example, values 100 and
                // 250 give 350. If amounts or its values are null, the total stays 0.
                var amount = 0L
                ntf.amounts?.let {
                    it.values?.let {
                        for (integer in it) {
                            amount += integer.toLong()
                        }
                    }
                }
                // A broadcast with no amounts still resets the pool to 0.
                poolAccount.value = amount
                // A null URL keeps the previously stored URL instead of clearing it.
                ntf.url?.let {
                    mLucyGiftUrl = ntf.url
                }
            } catch (error: Exception) {
                KLog.exception(TAG, "onGiftBonusPoolAmountUpdateBroadcast error", error)
            }
        }
    }


}
