/*
 * Registers component apis under an interface key, passes the room data to all of them on init and
 * resets them all on clear.
 */
package com.fentezo.hagotv.common.component.frame.api.support

import com.fentezo.hagotv.common.component.frame.api.IComponentApiBuilder
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import tv.athena.annotation.ServiceRegister

@ServiceRegister(serviceInterface = IComponentApiBuilder::class)
class ComponentApiBuilderImpl : IComponentApiBuilder {
    private var apiData: IComponentApiData? = null
    private val apis: HashMap<Class<*>, IComponentApiCommon> = HashMap()

    override fun addApi(api: IComponentApiCommon): IComponentApiBuilder {
        // The key is the first interface declared directly on the api's class that extends
        // IComponentApiCommon. Only if there is none are the direct superclass's interfaces tried,
        // and if that fails nothing is stored. A later api with the same key replaces the earlier
        // one.
        api.javaClass.interfaces.forEach { i ->
            if (IComponentApiCommon::class.java.isAssignableFrom(i)) {
                apis[i] = api
                return this
            }
        }
        api.javaClass.superclass?.interfaces?.forEach { si ->
            if (IComponentApiCommon::class.java.isAssignableFrom(si)) {
                apis[si] = api
                return this
            }
        }
        return this
    }

    override fun <I> getApi(clazz: Class<I>): I? {
        // Only the exact class used as the key matches.
        return apis[clazz] as? I
    }

    override fun getApiData(): IComponentApiData? {
        return apiData
    }

    override fun init(data: IComponentApiData) {
        apiData = data
        val keys = apis.keys
        keys.forEach {
            apis[it]?.init(data)
        }
    }

    /**
     * apiData is never reset here, so once init has run, every later clear reaches all apis.
     */
    override fun clear() {
        // 如果没有初始化，则不清空数据
        if (apiData == null) {
            return
        }
        val keys = apis.keys
        keys.forEach {
            apis[it]?.clear()
        }
    }
}
