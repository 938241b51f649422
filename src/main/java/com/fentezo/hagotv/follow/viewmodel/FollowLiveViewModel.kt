/*
 * Loads the signed-in account's followed live streams and a recommended living-room list, and
 * posts each to its own LiveData as a DisplayBean with a status code: 0 with data, 1 empty, -1
 * network error, -2 other failure. The followed-streams result is applied at once when
 * DeferredAction's ready state, set through setStateReady, can be consumed; otherwise it is passed
 * to setPending. Applying it subscribes broadcasts for the shared follow uid list, which logout
 * unsubscribes and clears on a LogoutEvent. Recommendation refreshes are throttled by isRequesting
 * and lastRequestTime.
 */
package com.fentezo.hagotv.follow.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.fentezo.hagotv.follow.control.FeatureLivingRoomApi
import com.fentezo.hagotv.follow.control.FollowLiveStreamApi
import com.fentezo.hagotv.framework.bean.LiveInfo
import com.fentezo.hagotv.framework.setting.EnvServiceSetting
import com.fentezo.hagotv.framework.util.DeferredAction
import com.yy.mobile.framework.adapter.BaseRecycleBean
import com.yy.mobile.framework.service.ApiCallback
import com.yy.mobile.framework.service.DisplayBean
import com.yy.mobile.framework.service.ErrorBean
import com.yy.mobile.framework.service.HagoSvcUtils
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.auth.api.event.LogoutEvent
import tv.athena.core.sly.registry.SlyRegistry
import tv.athena.klog.api.KLog

class FollowLiveViewModel : ViewModel() {

    companion object {}

    /**
     * Controls when a followed-streams result reaches mainLiveData; setStateReady sets its state
     * and every loadSubscribedRooms callback consumes it.
     */
    private var stateHelper: DeferredAction = DeferredAction()
    /**
     * Set when refreshLiveList starts a request and cleared by any of its callbacks; together with
     * lastRequestTime it suppresses repeat refreshes.
     */
    private var isRequesting: Boolean = false
    private val mainLiveData: MutableLiveData<DisplayBean<List<BaseRecycleBean<Any>>>> = MutableLiveData()
    private val listLiveData: MutableLiveData<DisplayBean<List<BaseRecycleBean<Any>>>> = MutableLiveData()
    private var lastRequestTime: Long = 0L
    private val apiLazy: FollowLiveStreamApi by lazy { FollowLiveStreamApi() }
    private val featureApiLazy: FeatureLivingRoomApi by lazy { FeatureLivingRoomApi() }

    fun getMainLiveData(): MutableLiveData<DisplayBean<List<BaseRecycleBean<Any>>>> = mainLiveData

    fun getListLiveData(): MutableLiveData<DisplayBean<List<BaseRecycleBean<Any>>>> = listLiveData

    /**
     * Registering here and unregistering in onCleared limit LogoutEvent delivery to logout to the
     * view model's lifetime.
     */
    init {
        SlyRegistry.subscribe(this)
    }


    override fun onCleared() {
        super.onCleared()
        SlyRegistry.unsubscribe(this)
    }


    private fun getApi(): FollowLiveStreamApi = apiLazy

    fun getOnlineCount(): Int = getApi().liveSectionIndex

    fun getTotalCount(): Int = getApi().recommendSectionIndex

    private fun getFeatureApi(): FeatureLivingRoomApi = featureApiLazy

    @MessageBinding
    fun logout(event: LogoutEvent) {
        // Unsubscribing has to come before the clear below, or an empty list would be
        // unsubscribed. The uid list is reached through the class rather than this instance's api,
        // so it is shared.
        HagoSvcUtils.unSubscribeBroadcastList(EnvServiceSetting.msgGroupType, FollowLiveStreamApi.getFollowUids())
        FollowLiveStreamApi.getFollowUids().clear()
        KLog.info("FollowViewModel", "FollowViewModel logout")
    }


    fun loadSubscribedRooms() {
        getApi().queryFollows(AuthManager.getInstance().accountId, object : ApiCallback<List<BaseRecycleBean<Any>>> {
            override fun onSuccess(b: List<BaseRecycleBean<Any>>?) {
                val runnable = java.lang.Runnable {
                    // 真正应用刷新数据
                    getMainLiveData().value = DisplayBean<List<BaseRecycleBean<Any>>>(b, 0)
                    // Broadcasts are subscribed only once the data is applied, so the subscribed
                    // uids match what logout later unsubscribes.
                    HagoSvcUtils.subscribeBroadcastList(EnvServiceSetting.msgGroupType, FollowLiveStreamApi.getFollowUids())
                }
                // Ready: apply now. Not ready: the runnable, which holds b, is handed to
                // setPending instead of being applied.
                if (stateHelper.consumeReadyState()) {
                    runnable.run()
                } else {
                    stateHelper.setPending(runnable)
                }
            }

            override fun onNetworkError() {
                stateHelper.consumeReadyState() // 处理掉状态,让其做复位作用
                getMainLiveData().value = DisplayBean<List<BaseRecycleBean<Any>>>(-1)
            }

            override fun onFailure(bean: ErrorBean?) {
                stateHelper.consumeReadyState() // 处理掉状态,让其做复位作用
                getMainLiveData().setValue(DisplayBean<List<BaseRecycleBean<Any>>>(-2))
            }

            override fun onEmpty() {
                stateHelper.consumeReadyState() // 处理掉状态,让其做复位作用
                getMainLiveData().setValue(DisplayBean<List<BaseRecycleBean<Any>>>(1)) // 没有数据，作空布局展示
            }
        })
    }

    /**
     * 设置准备状态
     *
     * 请求关注列表数据后，通过该状态判断是立即应用结果，还是先缓存待后续处理
     *
     * @param ready 是否准备就绪
     */
    fun setStateReady(ready: Boolean) {
        stateHelper.setReady(ready)
    }

    /**
     * 刷新直播列表
     */
    fun refreshLiveList() {
        val currentTimeMillis = System.currentTimeMillis()
        // Skips only when both hold: under 3000 ms since the last start and a request still
        // outstanding. Example: with a request started at t=0 still pending, a call at t=2000
        // returns here, while one at t=3500 starts a second request.
        if ((currentTimeMillis - lastRequestTime) < 3000 && isRequesting) {
            return
        }
        lastRequestTime = currentTimeMillis
        isRequesting = true
        getFeatureApi().queryRecommendLivingRooms(AuthManager.getInstance().accountId, object : ApiCallback<List<LiveInfo>> {
            override fun onSuccess(list: List<LiveInfo>?) {
                // A null list posts nothing but still clears isRequesting, so the next refresh is
                // not blocked.
                if (list != null) {
                    getListLiveData().value = DisplayBean<List<BaseRecycleBean<Any>>>(buildLiveItems(list), 0)
                }
                isRequesting = false
            }

            override fun onEmpty() {
                isRequesting = false
                getListLiveData().setValue(DisplayBean<List<BaseRecycleBean<Any>>>(1)) // 没有数据，作空布局展示
            }

            override fun onNetworkError() {
                isRequesting = false
                getListLiveData().setValue(DisplayBean<List<BaseRecycleBean<Any>>>(-1))
            }

            override fun onFailure(bean: ErrorBean) {
                isRequesting = false
                getListLiveData().setValue(DisplayBean<List<BaseRecycleBean<Any>>>(-2))
            }
        })
    }

    /**
     * 构建 Adapter 的数据列表
     */
    fun buildLiveItems(data: List<LiveInfo>): List<BaseRecycleBean<Any>> {
        val list = arrayListOf<BaseRecycleBean<Any>>()
        var bean: BaseRecycleBean<Any>? = null
        val size = data.size
        for (i in 0 until size) {
            // Even positions open a new type-4 row and odd positions join the row opened just
            // before, so each row holds two items. Example: 5 items give rows [0,1], [2,3], [4],
            // then the end bean, 4 entries in all.
            val index = i % 2
            if (index == 0) {
                bean = BaseRecycleBean()
                bean.type = 4
                bean.mDatas = arrayListOf()
                bean.mDatas.add(data[i])
                list.add(bean)
            } else if (index == 1) {
                // bean is non-null here, because index 1 always follows an index 0 that set it.
                bean!!.mDatas.add(data[i])
            }
        }

        // The type-10 bean is appended unconditionally, so an empty input still yields a one-entry
        // list.
        val endBean = BaseRecycleBean<Any>()
        endBean.type = 10
        list.add(endBean)

        return list
    }


}
