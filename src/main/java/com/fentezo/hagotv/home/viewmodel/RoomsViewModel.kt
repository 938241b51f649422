/*
 * Loads the home room list through HomeRoomsApi and publishes it as a DisplayBean on one LiveData.
 * A successful load is flattened by buildItems into adapter beans and posted with code 0. If
 * consumeReadyState returns true it is posted right away; otherwise the post is handed to
 * setPending on the same DeferredAction that setRefreshing feeds. Network errors, failures and
 * empty results post codes -1, -2 and 1 at once.
 */
package com.fentezo.hagotv.home.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.fentezo.hagotv.framework.bean.DiscoverInfo
import com.fentezo.hagotv.framework.util.DeferredAction
import com.fentezo.hagotv.home.control.HomeRoomsApi
import com.yy.mobile.framework.adapter.BaseRecycleBean
import com.yy.mobile.framework.service.ApiCallback
import com.yy.mobile.framework.service.DisplayBean
import com.yy.mobile.framework.service.ErrorBean

class RoomsViewModel : ViewModel() {

    private val roomsLiveData = MutableLiveData<DisplayBean<List<BaseRecycleBean<Any>>>>()
    private val dispatcher = DeferredAction()
    private val roomControl = HomeRoomsApi()

    fun getRoomsLiveData(): MutableLiveData<DisplayBean<List<BaseRecycleBean<Any>>>> {
        return roomsLiveData
    }

    /**
     * Each call issues a new request, and every callback replaces the LiveData value rather than
     * merging with earlier results.
     */
    fun loadRooms() {
        roomControl.requestRooms(object : ApiCallback<List<DiscoverInfo<*>>> {
            override fun onSuccess(data: List<DiscoverInfo<*>>) {
                val runnable = Runnable {
                    roomsLiveData.value = DisplayBean(buildItems(data), 0)
                }

                if (dispatcher.consumeReadyState()) {
                    runnable.run()
                } else {
                    dispatcher.setPending(runnable)
                }
            }

            override fun onNetworkError() {
                dispatcher.consumeReadyState()
                roomsLiveData.value = DisplayBean(-1)
            }

            override fun onFailure(bean: ErrorBean?) {
                dispatcher.consumeReadyState()
                roomsLiveData.value = DisplayBean(-2)
            }

            override fun onEmpty() {
                dispatcher.consumeReadyState()
                roomsLiveData.value = DisplayBean(1)
            }
        })
    }

    fun setRefreshing(refreshing: Boolean) {
        dispatcher.setReady(refreshing)
    }

    /**
     * View type 0 becomes a type 1 bean holding its whole listData. View type 7 adds only
     * listData[0] to a type 2 bean that holds up to two entries. Any other view type is dropped.
     * Example: types 7, 7, 7, 0 give a full type 2 pair, then a one-entry type 2 bean flushed by
     * the 0, then a type 1 bean.
     */
    private fun buildItems(list: List<DiscoverInfo<*>>): List<BaseRecycleBean<Any>> {
        val items: MutableList<BaseRecycleBean<Any>> = ArrayList()
        // items of view type 7 are grouped in twos into one bean
        var multiViewItem: BaseRecycleBean<Any>? = null
        for (info in list) {
            when (info.viewType) {
                0 -> {
                    // A type 0 entry first emits any half-filled pair so the list order is kept.
                    multiViewItem?.also { items.add(it) }
                    val item = BaseRecycleBean<Any>()
                    item.type = 1
                    item.mDatas = info.listData
                    items.add(item)
                    multiViewItem = null
                }
                7 -> {
                    if (multiViewItem == null) {
                        multiViewItem = BaseRecycleBean()
                        multiViewItem.mDatas = ArrayList()
                        multiViewItem.type = 2
                    }
                    if (multiViewItem.mDatas.size < 2) {
                        multiViewItem.mDatas.add(info.listData[0])

                        if (multiViewItem.mDatas.size >= 2) {
                            items.add(multiViewItem!!)
                            multiViewItem = null
                        }
                    }

                }
            }
        }

        // A trailing odd type 7 entry is still emitted as a one-entry bean.
        multiViewItem?.also { items.add(it) }

        return items
    }

}
