package com.fentezo.hagotv.common.component.frame.api

import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator as ApiLocator

/**
 * Entry to the component apis of the current room. Every lookup goes to the registered
 * IComponentApiBuilder through support.ComponentApiLocator.
 */
object ComponentApiHolder {

    val instance: ComponentApiHolder
        get() = this

    val apiData: IComponentApiData?
        get() = ApiLocator.getApiData()

    fun <I> getApi(clazz: Class<I>): I? {
        return ApiLocator.getApi(clazz)
    }

    fun <I> get(clazz: Class<I>): I? {
        return getApi(clazz)
    }

    /**
     * The same lookups under the locator's name.
     */
    object ComponentApiLocator {
        @JvmStatic
        fun <I> getApi(clazz: Class<I>): I? {
            return ApiLocator.getApi(clazz)
        }

        @JvmStatic
        fun getApiData(): IComponentApiData? {
            return ApiLocator.getApiData()
        }
    }
}
