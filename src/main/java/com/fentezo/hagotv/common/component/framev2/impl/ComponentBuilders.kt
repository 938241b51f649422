@file:JvmName("ComponentBuilderKt")

package com.fentezo.hagotv.common.component.framev2.impl

import android.support.v4.app.FragmentActivity
import com.fentezo.hagotv.common.component.framev2.IComponentBuilder

/**
 * The component builder of an activity. There is one per activity (kept in its ViewModelStore),
 * so every name below returns the same builder for the same activity.
 */
fun buildComponents(activity: FragmentActivity): IComponentBuilder = getComponentBuilder(activity)

fun create(activity: FragmentActivity): IComponentBuilder = getComponentBuilder(activity)

fun of(activity: FragmentActivity): IComponentBuilder = getComponentBuilder(activity)

fun from(activity: FragmentActivity): IComponentBuilder = getComponentBuilder(activity)

fun componentBuilderOf(activity: FragmentActivity): IComponentBuilder = getComponentBuilder(activity)

fun componentBuilder(activity: FragmentActivity): IComponentBuilder = getComponentBuilder(activity)

fun createComponentBuilder(activity: FragmentActivity): IComponentBuilder = getComponentBuilder(activity)

/**
 * The builder of a component's children, kept in the component's own ViewModelStore.
 */
fun builderOf(component: BaseComponent<*>): IComponentBuilder = getComponentBuilder(component)

/**
 * The same per-activity builder, reached as ComponentManagerV2.of(activity).
 */
object ComponentManagerV2 {
    @JvmStatic
    fun of(activity: FragmentActivity): IComponentBuilder = getComponentBuilder(activity)
}
