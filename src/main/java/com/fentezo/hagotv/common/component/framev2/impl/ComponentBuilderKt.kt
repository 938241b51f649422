/*
 * Looks up the shared ComponentBuilder view model as an IComponentBuilder, scoped either to a
 * FragmentActivity or to a BaseComponent's own view model store.
 */
package com.fentezo.hagotv.common.component.framev2.impl

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import com.fentezo.hagotv.common.component.framev2.IComponentBuilder

internal fun getComponentBuilder(fragmentActivity: FragmentActivity): IComponentBuilder {
    return ViewModelProviders.of(fragmentActivity).get(ComponentBuilder::class.java) as IComponentBuilder
}

internal fun getComponentBuilder(component: BaseComponent<*>): IComponentBuilder {
    // Uses the component's viewModelStore with the application-level AndroidViewModelFactory, so
    // activity must already be set or the !! throws.
    return ViewModelProvider(
        component.viewModelStore,
        ViewModelProvider.AndroidViewModelFactory.getInstance(component.activity!!.application)
    ).get(ComponentBuilder::class.java) as IComponentBuilder
}
