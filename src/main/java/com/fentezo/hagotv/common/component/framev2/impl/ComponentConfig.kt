/*
 * Holds one built component together with its named view instances, its optional model and its
 * child configs, forming a tree that mirrors the declared room configuration.
 */
package com.fentezo.hagotv.common.component.framev2.impl

import com.fentezo.hagotv.common.component.framev2.IComponentApi
import com.fentezo.hagotv.common.component.framev2.IComponentModel
import com.fentezo.hagotv.common.component.framev2.IComponentView

internal class ComponentConfig(val component: BaseComponent<*>,
                               val attachViews: HashMap<String, IComponentView>,
                               val componentModel: IComponentModel<IComponentApi<*>>?,
                               val childs: ArrayList<ComponentConfig>) {

    /**
     * The same parts under the names the builder reads them by.
     */
    val views: HashMap<String, IComponentView>
        get() = attachViews

    /**
     * Null when the declaration named no model class.
     */
    val model: IComponentModel<IComponentApi<*>>?
        get() = componentModel

    val children: ArrayList<ComponentConfig>
        get() = childs


    /**
     * Prints childs recursively, because each child's toString is this same method, so deep trees
     * give long output.
     */
    override fun toString(): String {
        return "ComponentConfig(component=$component, attachViews=$attachViews, componentModel=$componentModel, childs=$childs)"
    }


}
