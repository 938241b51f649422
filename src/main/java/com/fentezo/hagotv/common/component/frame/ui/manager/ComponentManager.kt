/*
 * Keeps components in a map keyed by each component's runtime class, so adding a second component
 * of the same class replaces the first one. Every show variant installs all components on one host
 * and then calls init. reShow re-runs init only where needReInit returns true. clear releases
 * every component and empties the map.
 */
package com.fentezo.hagotv.common.component.frame.ui.manager

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.common.component.frame.ui.IComponentBuilder

class ComponentManager:IComponentBuilder{

    private val components = HashMap<Class<*>,BaseComponent>()

    override fun addComponent(component: BaseComponent):IComponentBuilder {
        components[component.javaClass] = component
        return this
    }
    override fun <C> getComponent(clazz: Class<C>):C? {
        // Only the exact runtime class given to addComponent matches, not a supertype.
        return components[clazz] as C?
    }

    override fun show(act: FragmentActivity) {
        for (key:Class<*> in components.keys){
            val component = components[key]
            component?.install(act = act, fm = null, owner = act)
            component?.init()
        }
    }

    override fun show(fm: Fragment) {
        for (key:Class<*> in components.keys){
            val component = components[key]
            component?.install(act = fm.activity, fm = fm, owner = fm)
            component?.init()
        }
    }

    override fun show(component: BaseComponent) {
        for (key:Class<*> in components.keys){
            val componentTemp = components[key]
            // The given component must already be installed, because its owner cannot be null. The
            // stored components are installed on that same host.
            componentTemp?.install(act = component.activity, fm = component.fragment, owner = component.owner!!)
            componentTemp?.init()
        }
    }
    override fun reShow() {
        for (key: Class<*> in components.keys) {
            val component = components[key]
            if (component != null && component.needReInit()) {
                component.init()
            }
        }
    }
    override fun clear() {
        components.values.forEach { it.clear() }
        components.clear()
    }
}
