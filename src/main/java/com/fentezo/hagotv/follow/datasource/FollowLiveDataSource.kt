/*
 * Adapts FollowListController's follow query to the ILivePageDataSource interface. nextPage
 * queries the follows of the logged-in uid and forwards each outcome of the result callback to the
 * caller's callback. Successful data is turned into LivePageInfo items through buildPageItems.
 */
package com.fentezo.hagotv.follow.datasource

import com.fentezo.hagotv.follow.control.FollowListController
import com.fentezo.hagotv.framework.bean.LiveInfo
import com.fentezo.hagotv.framework.datasource.ILivePageDataSource
import com.yy.mobile.framework.adapter.BaseRecycleBean
import com.yy.mobile.framework.service.ApiCallback
import com.yy.mobile.framework.service.ErrorBean

/**
 * Description: 通Impl适配器接口，获取跟关房间列表
 */
class FollowLiveDataSource : ILivePageDataSource {

    private val dataRequest = FollowListController()

    override fun nextPage(callBack: ILivePageDataSource.ApiCallback<List<ILivePageDataSource.LivePageInfo>>) {
        dataRequest.queryFollows(
            tv.athena.auth.api.AuthManager.getUid(),
            object : ApiCallback<List<BaseRecycleBean<*>>?> {
                override fun onSuccess(data: List<BaseRecycleBean<*>>?) {
                    // A null result still reaches onSuccess, as an empty list.
                    callBack?.onSuccess(buildPageItems(data))
                }

                override fun onNetworkError() {
                    callBack?.onNetworkError()
                }

                override fun onFailure(bean: ErrorBean?) {
                    callBack?.onFailure(
                        ILivePageDataSource.ErrorBean(
                        bean?.code!!,
                        bean.message
                    )
                    )
                }

                override fun onEmpty() {
                    callBack?.onEmpty()
                }
            })
    }

    /**
     * Keeps only beans whose type is 2 and reads each of their data entries as LiveInfo. Entries
     * without a channel sid or a user uid are dropped, and a missing cover URL becomes an empty
     * string. For example, a type-2 bean holding three entries, one with no uid, yields two items.
     */
    private fun buildPageItems(list: List<BaseRecycleBean<*>>?): List<ILivePageDataSource.LivePageInfo> {
        val pageItems = ArrayList<ILivePageDataSource.LivePageInfo>()
        list?.forEach {
            if (it.type == 2) {
                it.mDatas?.forEach { all ->
                    val item = all as LiveInfo
                    val channelId = item?.channelInfo?.sid
                    val userId = item?.user?.uid
                    val url = item?.channelInfo?.coverUrl ?: ""
                    if (channelId != null && userId != null)
                        pageItems.add(
                            ILivePageDataSource.LivePageInfo(
                                channelId,
                                userId,
                                url
                            )
                        )
                }
            }
        }
        return pageItems
    }
}
