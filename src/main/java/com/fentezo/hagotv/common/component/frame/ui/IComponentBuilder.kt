/*
 * Contract for a container that stores components for lookup by class. It installs and initialises
 * them on a host, re-initialises them on demand and clears them.
 */
package com.fentezo.hagotv.common.component.frame.ui

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

interface IComponentBuilder{
    fun addComponent(component: BaseComponent):IComponentBuilder
    fun <C> getComponent(clazz: Class<C>):C?
    fun show(component: BaseComponent)
    fun show(act: FragmentActivity)
    fun show(fm: Fragment)
    fun reShow()
    fun clear()
}
