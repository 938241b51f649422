/*
 * Contract for an API that is initialised with the builder and an optional model.
 */
package com.fentezo.hagotv.common.component.framev2

interface IComponentApi<T : IComponentModel<*>>{
    fun init(builder: IComponentBuilder, model: T?)
    fun clear()
}
