/*
 * Loads the signed-in account's followed rooms and a recommended voice-room list, and posts each
 * to its own LiveData as a DisplayBean with a status code: 0 with data, 1 empty, -1 network error,
 * -2 other failure. The followed-rooms result is applied immediately or passed to DeferredAction's
 * setPending, depending on the ready state set through setStateReady, which every callback
 * consumes. Room refreshes are throttled by isRequesting and lastRequestTime. Unlike the live view
 * model, it neither subscribes broadcasts nor listens for logout.
 */
package com.fentezo.hagotv.follow.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.fentezo.hagotv.follow.control.FeatureVoiceRoomApi
import com.fentezo.hagotv.follow.control.FollowRoomsApi
import com.fentezo.hagotv.framework.bean.ChannelSummary
import com.fentezo.hagotv.framework.util.DeferredAction
import com.yy.mobile.framework.adapter.BaseRecycleBean
import com.yy.mobile.framework.service.ApiCallback
import com.yy.mobile.framework.service.DisplayBean
import com.yy.mobile.framework.service.ErrorBean
import tv.athena.auth.api.AuthManager

class FollowRoomsViewModel : ViewModel() {

    companion object {}

    private val stateHelper: DeferredAction = DeferredAction()
    private var isRequesting: Boolean = false
    private val mainLiveData: MutableLiveData<DisplayBean<List<BaseRecycleBean<Any>>>> = MutableLiveData()
    private val listLiveData: MutableLiveData<DisplayBean<List<BaseRecycleBean<Any>>>> = MutableLiveData()
    private var lastRequestTime: Long = 0L
    private val featureApiLazy: FeatureVoiceRoomApi by lazy { FeatureVoiceRoomApi() }
    private val apiLazy: FollowRoomsApi by lazy { FollowRoomsApi() }

    fun getMainLiveData(): MutableLiveData<DisplayBean<List<BaseRecycleBean<Any>>>> = mainLiveData

    fun getListLiveData(): MutableLiveData<DisplayBean<List<BaseRecycleBean<Any>>>> = listLiveData

    private fun getFeatureApi(): FeatureVoiceRoomApi = featureApiLazy

    fun getApi(): FollowRoomsApi = apiLazy

    /**
     * Reads the api's recommendIndex directly; nothing is cached here.
     */
    fun getCount(): Int = getApi().recommendIndex

    fun setStateReady(ready: Boolean) {
        stateHelper.setReady(ready)
    }

    /**
     * 加载订阅的房间
     */
    fun loadSubscribedRooms() {
        getApi().queryFollowRooms(AuthManager.getInstance().accountId, object : ApiCallback<List<BaseRecycleBean<Any>>> {

            override fun onSuccess(b: List<BaseRecycleBean<Any>>?) {
                val runnable = java.lang.Runnable {
                    // 真正应用刷新数据
                    getMainLiveData().value = DisplayBean<List<BaseRecycleBean<Any>>>(b, 0)
                }
                // The runnable holds the result and is run now if the ready state can be consumed;
                // otherwise it is parked with setPending.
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
     * 刷新房间列表
     */
    fun refreshRoomList() {
        val currentTimeMillis = System.currentTimeMillis()
        // Returns only when a request is still outstanding and under 3000 ms have passed. Example:
        // after a pending start at t=0, a call at t=1000 skips, while one at t=3200 issues another
        // request.
        if ((currentTimeMillis - lastRequestTime) < 3000 && isRequesting) {
            return
        }
        lastRequestTime = currentTimeMillis
        isRequesting = true
        getFeatureApi().queryRecommendVoiceRooms(AuthManager.getInstance().accountId, object : ApiCallback<List<ChannelSummary>> {

            // data is declared non-null here, so a successful call always builds the items and
            // posts a list.
            override fun onSuccess(data: List<ChannelSummary>) {
                getListLiveData().setValue(DisplayBean<List<BaseRecycleBean<Any>>>(buildRoomItems(data), 0))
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
     * 构建RecycleView的数据列表
     */
    fun buildRoomItems(data: List<ChannelSummary>): List<BaseRecycleBean<Any>> {
        val list = arrayListOf<BaseRecycleBean<Any>>()
        var size = data.size
        // Each channel gets one type-11 bean, carried in mData rather than mDatas. Example: 3
        // channels give 3 beans plus the closing bean, 4 in all.
        for (i in 0 until size) {
            var bean = BaseRecycleBean<Any>()
            bean.type = 11
            bean.mData = data[i]
            list.add(bean)
        }

        // The type-6 bean is appended unconditionally, so an empty input still yields one entry.
        var bean = BaseRecycleBean<Any>()
        bean.type = 6
        list.add(bean)

        return list
    }


}
