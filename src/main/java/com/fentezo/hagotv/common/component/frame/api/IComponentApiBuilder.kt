package com.fentezo.hagotv.common.component.frame.api

/**
 * Component api 服务存储与获取
 */
interface IComponentApiBuilder {

    /**
     * 添加一个 api，以其实现的 IComponentApiCommon 子接口作为 key
     */
    fun addApi(api: IComponentApiCommon): IComponentApiBuilder

    /**
     * 根据 key 获取接口
     */
    fun <I> getApi(clazz: Class<I>): I?

    /**
     * 获取传递的参数
     */
    fun getApiData(): IComponentApiData?

    /**
     * 初始化方法，用于初始化内部状态的数据
     */
    fun init(data: IComponentApiData)

    /**
     * 清空所有数据
     */
    fun clear()

}
