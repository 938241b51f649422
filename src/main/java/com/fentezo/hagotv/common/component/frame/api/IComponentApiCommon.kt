package com.fentezo.hagotv.common.component.frame.api

/**
 * 组件接口的超类
 */
interface IComponentApiCommon {

    /**
     * 初始化方法
     */
    fun init(data: IComponentApiData)

    /**
     * 清空方法
     */
    fun clear()

}
