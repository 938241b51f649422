/*
 * Turns the discover response from LiveListApi into the plain LivePageInfo list of
 * ILivePageDataSource. nextPage sends one request and passes each outcome (success, network error,
 * failure, empty) on to the caller's callback. On success, convertFromList walks indexViewList,
 * keeps only entries of view type 1, and drops live items that lack a channel sid or a user uid.
 */
package com.fentezo.hagotv.home.livepage

import com.fentezo.hagotv.framework.bean.DiscoverInfo
import com.fentezo.hagotv.framework.bean.DiscoverInfoWrapper
import com.fentezo.hagotv.framework.bean.LiveInfo
import com.fentezo.hagotv.framework.datasource.ILivePageDataSource
import com.fentezo.hagotv.home.control.LiveListApi
import com.yy.mobile.framework.service.ApiCallbackWrapper
import com.yy.mobile.framework.service.ErrorBean

class DiscoverLivePageDataSource: ILivePageDataSource {
    private val controller = LiveListApi()
    override fun nextPage(callBack: ILivePageDataSource.ApiCallback<List<ILivePageDataSource.LivePageInfo>>) {
        controller.requestLive(object : ApiCallbackWrapper<DiscoverInfoWrapper?> {
            override fun onDataBack(o: DiscoverInfoWrapper?) {}
            override fun onSuccess(resultBean: DiscoverInfoWrapper?) {
                // A null wrapper or a null list reaches the caller as an empty list, not as a
                // failure.
                callBack?.onSuccess(convertFromList(resultBean?.indexViewList))
            }

            override fun onNetworkError() {
                callBack?.onNetworkError()
            }

            override fun onFailure(error: ErrorBean?) {
                callBack?.onFailure(ILivePageDataSource.ErrorBean(error?.code!!, error.message))
            }

            override fun onEmpty() {
                callBack?.onEmpty();
            }
        })
    }

    private fun convertFromList(list: List<DiscoverInfo<*>>?): List<ILivePageDataSource.LivePageInfo> {
        val result = ArrayList<ILivePageDataSource.LivePageInfo>()
        list?.forEach {
            // view type 1 carries live rooms
            if(it.viewType == 1) {
                it.listData?.forEach loop@ { item ->
                    val liveInfo = item as LiveInfo

                    //防止不合格的数据
                    val sid = liveInfo.channelInfo?.sid
                    val userId = liveInfo.user?.uid
                    // A missing cover URL is kept as an empty string and does not drop the item.
                    val cover = liveInfo.channelInfo?.coverUrl ?: ""
                    if(sid == null || userId == null) {
                        // Acts like continue and skips only this item; for example, three items
                        // with the middle one missing a uid yield two results.
                        return@loop
                    }

                    result.add(ILivePageDataSource.LivePageInfo(sid, userId, cover))
                }
            }
        }

        return result
    }
}
