/*
 * Describes a paged source of live room entries: nextPage loads the next page and reports through
 * ApiCallback, which separates API errors, empty results, data and network failures.
 */
package com.fentezo.hagotv.framework.datasource

interface ILivePageDataSource {

    /**
     * No page index is passed; which page comes next is left to the implementation.
     */
    fun nextPage(callBack: ApiCallback<List<LivePageInfo>>)

    interface ApiCallback<T> {

        /**
         * 执行失败回调
         * @param error API返回ERROR信息
         */
        fun onFailure(error: ErrorBean)

        /**
         * API成功返回内容为空
         */
        fun onEmpty()

        /**
         * API成功返回结果
         * @param data API成功返回的内容
         */
        fun onSuccess(data: T)

        /**
         * onNetworkError 网络异常
         */
        fun onNetworkError()
    }

    data class ErrorBean(val code: Int/*错误码*/, val message: String/*出错原因*/)

    data class LivePageInfo(
        val sid: Long,
        val uid: Long,
        val coverUrl: String
    )
}
