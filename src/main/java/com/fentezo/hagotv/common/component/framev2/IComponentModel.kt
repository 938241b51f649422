/*
 * Contract for a model that is bound to an optional API and later cleared.
 */
package com.fentezo.hagotv.common.component.framev2

interface IComponentModel<T>{
    fun init(api: T?)
    fun clear()
}
