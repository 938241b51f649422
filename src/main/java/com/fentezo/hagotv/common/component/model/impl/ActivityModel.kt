/*
 * Fetches activity-entry and first-recharge data for a room, pushes it to the IActivity api, and
 * forwards activity broadcasts to that same api. init stores the api and subscribes to broadcasts
 * for sid 0 and the api's sid. clear unsubscribes the same pair. Incoming SvcBroadcastEvent and
 * UnicastEvent messages are routed by function name to one of two protobuf parsers. Every result
 * goes through mApi with a safe call, so nothing is delivered before init or when init got a null
 * api.
 */
package com.fentezo.hagotv.common.component.model.impl

import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.fentezo.hagotv.common.component.api.IActivity
import com.fentezo.hagotv.common.component.model.IActivityModel
import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.model.IgameService
import com.fentezo.hagotv.framework.model.RevenueModel
import com.fentezo.hagotv.framework.setting.EnvServiceSetting
import com.yy.igame.activity.pojo.proto.nano.IgameActivity
import com.yy.mobile.framework.service.HagoSvcUtils
import com.yy.mobile.framework.service.ProtocolService
import org.json.JSONObject
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.config.manager.AppConfig
import tv.athena.klog.api.KLog
import tv.athena.service.api.ServiceFailResult
import tv.athena.service.api.MessageResponse

class ActivityModel : IActivityModel {

    companion object {
        private const val TAG = "ActivityModel"
        /**
         * Preference key whose stored value defaults to true. It flips to false the first time
         * queryIsFirstChargeInfo gets a preference instance.
         */
        private var FIRST_IN_LIVE_ROOM = "first_in_live_room"
    }

    internal var mApi: IActivity? = null

    override fun init(api: IActivity?) {
        mApi = api
        // A null api falls back to sid 0, giving the subscription list [0, 0].
        registerActivityBroadcast(mApi?.getSid() ?: 0)
    }

    /**
     * Relies on getSid returning the same value as at init, because the list is rebuilt here
     * rather than stored.
     */
    override fun clear() {
        unRegisterActivityBroadcast(mApi?.getSid() ?: 0)
    }

    private fun registerActivityBroadcast(topSid: Long) {
        KLog.debug(TAG, "registerActivityBroadcast=$topSid")
        // The list always holds 0 besides topSid; for example, topSid 12345 gives [0, 12345].
        val sids = arrayListOf(0L, topSid)
        HagoSvcUtils.subscribeBroadcastList(EnvServiceSetting.quaternaryMsgGroupType, sids)
    }

    private fun unRegisterActivityBroadcast(topSid: Long) {
        KLog.debug(TAG, "unRegisterActivityBroadcast=$topSid")
        val sids = arrayListOf(0L, topSid)
        HagoSvcUtils.unSubscribeBroadcastList(EnvServiceSetting.quaternaryMsgGroupType, sids)
    }

    override fun queryEntry(isAnchor: Boolean) {
        IgameService.ifActivityWindowPresent(isAnchor, object : ProtocolService.CallBack<IgameActivity.QueryActivityWindowResp> {
            // Returns a fresh, empty response object each time it is called.
            override fun get(): IgameActivity.QueryActivityWindowResp {
                return IgameActivity.QueryActivityWindowResp()
            }

            override fun onMessageSuccess(response: MessageResponse<IgameActivity.QueryActivityWindowResp>) {
                val message: IgameActivity.QueryActivityWindowResp? = response.message
                KLog.info(TAG, "queryActivityWindow=${message}")
                // Only result code 0 updates the entry. A null message or any other code is just
                // logged.
                if (message != null && message.result == 0) {
                    mApi?.setEntryInfo(message.showUrl, message.activityInfos, message.entryType)
                }
            }

            override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                // Failures only log, so the api keeps whatever entry info it already had.
                KLog.error(TAG, "queryActivityWindow fail=$errorCode", ex)
            }
        })
    }

    /**
     * Runs the popup check once per stored preference. The first call flips FIRST_IN_LIVE_ROOM to
     * false before reading the config, and every later call reports an empty URL with show false.
     * If getInstance returns null, nothing is reported.
     */
    override fun queryIsFirstChargeInfo(uid: Long) {
        val openConfig = tv.athena.util.pref.CommonPref.getInstance()
        openConfig?.let {
            if (!it.getBoolean(FIRST_IN_LIVE_ROOM, true)) {
                mApi?.firstRechargeActAutoShow(IActivity.FirstRechargeActInfo("", false))
                return
            } else {
                it.putBoolean(FIRST_IN_LIVE_ROOM, false)
            }
            // Expects a JSON object with activityUrl and autoShow. The empty default makes
            // JSONObject throw, which lands in the catch.
            val config = AppConfig.getString("first_recharge_act_auto_config", "")
            KLog.debug(TAG, "first in room  config=${config}")
            try {
                val data = JSONObject(config)
                var url = data.optString("activityUrl")
                // The URL is rewritten through the api; with a null mApi, url becomes null.
                url = mApi?.getUrlWithInfo(url)
                // optBoolean gives false for a missing key, so a config without autoShow never
                // triggers the charge query.
                val autoShow = data.optBoolean("autoShow")
                // When autoShow is set and AuthManager.isLogin() is true, the first-charge answer replaces the
                // config's autoShow as the visibility flag.
                if (autoShow && AuthManager.isLogin()) {
                    RevenueModel.queryIsFirstCharge(uid, object : IDataCallback<Boolean> {
                        override fun onDataLoaded(isFirstCharge: Boolean) {
                            KLog.debug(TAG, "首充请求 isFirstCharge=$isFirstCharge")
                            mApi?.firstRechargeActAutoShow(IActivity.FirstRechargeActInfo(url,
                                isFirstCharge)) //isFirstCharge会覆盖config返回的
                        }

                        // Reports nothing here, so if the first-charge lookup fails, the api
                        // receives no first-recharge info from this call.
                        override fun onDataNotAvailable(type: Int, desc: String) {

                        }
                    })
                } else {
                    mApi?.firstRechargeActAutoShow(IActivity.FirstRechargeActInfo(url, autoShow))
                }
            } catch (e: Exception) {
                // Any parse or lookup error reports an empty URL with show false, the same as a
                // repeat visit. The preference has already been flipped by this point.
                KLog.error(TAG, "showActivityPopWindow error", e)
                mApi?.firstRechargeActAutoShow(IActivity.FirstRechargeActInfo("", false))
            }

        }
    }

    @MessageBinding
    fun onActivityBroadcastEvent(unicastEvent: tv.athena.service.api.event.SvcBroadcastEvent?) {
        if (unicastEvent == null) {
            return
        }
        // Both handlers feed the same pair of parsers. Each parser ignores function names other
        // than its own, so at most one acts per event.
        onActivityBroadcast(unicastEvent.funcName, "onActivityBroadcastEvent", unicastEvent.data)
        onActivityWindowDataBroadcast(unicastEvent.funcName, "onActivityBroadcastEvent", unicastEvent.data)
    }

    @MessageBinding
    fun onActivityUnBroadcastEvent(messageEvent: tv.athena.service.api.event.UnicastEvent?) {
        if (messageEvent == null) {
            return
        }
        onActivityBroadcast(messageEvent.funcName, "onActivityUnBroadcastEvent", messageEvent.data)
        onActivityWindowDataBroadcast(messageEvent.funcName, "onActivityUnBroadcastEvent", messageEvent.data)
    }

    /**
     * 活动广播消息
     */
    private fun onActivityBroadcast(funName: String, type:String, message: ByteArray) {
        // The name comparison ignores case, so ActivityWindowListBroadcast also matches.
        if (!"activityWindowListBroadcast".equals(funName, true)) {
            return
        }
        try {
            val data = IgameActivity.ActivityWindowListBroadcast.parseFrom(message)
            data?.let {
                // Carries both the entry info and the full window list.
                mApi?.notifyBroadcastData(IActivity.BroadcastData(it.entryInfo, it.windowList))
            }
        } catch (e: InvalidProtocolBufferNanoException) {
            KLog.error(TAG, "parseFrom error ", e)
        }
    }

    /**
     * 活动窗口数据 广播消息
     */
    private fun onActivityWindowDataBroadcast(funName: String, type:String, message: ByteArray) {
        if (!"activityDataBroadcast".equals(funName, true)) {
            return
        }
        try {
            val data = IgameActivity.ActivityDataBroadcast.parseFrom(message)
            data?.let {
                // Sends null entry info with only the updated windows, unlike the list broadcast,
                // which carries both.
                mApi?.notifyBroadcastData(IActivity.BroadcastData(null, it.updatedWindows))
            }
        } catch (e: InvalidProtocolBufferNanoException) {
            KLog.error(TAG, "parseFrom error ", e)
        }
    }

}
