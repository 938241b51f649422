package com.fentezo.hagotv.common.component.frame.api.support

import com.fentezo.hagotv.common.component.frame.api.IComponentApiBuilder
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import tv.athena.core.axis.Axis

object ComponentApiLocator {
    /**
     * The locator itself, for callers that reach it through an instance (Kotlin and Java alike).
     */
    @JvmField
    val instance: ComponentApiLocator = this

    fun getInstance(): ComponentApiLocator = this

    /**
     * Property form of getApiData().
     */
    val apiData: IComponentApiData?
        @JvmName("currentApiData") get() = getApiData()

    /**
     * Returns null both when no builder service exists and when no api is stored under exactly
     * this class.
     */
    fun <I> getApi(clazz: Class<I>) : I? {
        return Axis.getService(IComponentApiBuilder::class.java)?.getApi(clazz)
    }

    fun getApiData(): IComponentApiData? {
        return Axis.getService(IComponentApiBuilder::class.java)?.getApiData()
    }
}
