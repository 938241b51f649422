package com.fentezo.hagotv.common.component.frame.api.support

import com.fentezo.hagotv.common.component.frame.api.IComponentApiBuilder
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import tv.athena.core.axis.Axis

object ComponentApiBridge {

    /**
     * The bridge itself, for callers that reach it through an instance (Kotlin and Java alike).
     */
    @JvmField
    val instance: ComponentApiBridge = this

    /**
     * 获取 api 接口匹配器
     */
    fun getComponentApiBuilder(): IComponentApiBuilder? {
        // The result of this call is discarded. It is made only here, before the lookup.
        Axis.getService(IComponentApiBuilder::class.java)
        return Axis.getService(IComponentApiBuilder::class.java)
    }

    /**
     * 初始化接口内部须要初始化的内部状态或数据
     */
    fun initApi(data: IComponentApiData) {
        // If no builder service is found, init and clear do nothing.
        Axis.getService(IComponentApiBuilder::class.java)?.init(data)
    }

    /**
     * 组件清空
     */
    fun clearApi() {
        Axis.getService(IComponentApiBuilder::class.java)?.clear()
    }
}
