package com.fentezo.hagotv.common.component.api

import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.fentezo.hagotv.common.fullbroadcast.IFullBroadcastCallback
import com.fentezo.hagotv.common.fullbroadcast.bean.FullBroadcastInfo

/**
 * 全局广播
 */
interface IFullBroadcast : IComponentApiCommon {

    /**
     * 设置数据回调接口
     */
    fun setCallback(callback: IFullBroadcastCallback?)

    /**
     * 获取下一个数据，没有则返回空
     */
    fun getNextData(): FullBroadcastInfo?
}
