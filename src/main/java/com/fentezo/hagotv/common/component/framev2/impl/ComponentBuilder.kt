/*
 * Assembles a tree of components for one room type and drives it through its phases. prepare
 * registers each configured component by class and its API by API interface; init binds each API
 * to its model and the room data; show installs each component on an activity or fragment and
 * hands it this builder. Configs with children get a nested builder via builderOf that repeats
 * every phase for them. Calls must go prepare, init, show; clear releases APIs and models, destroy
 * also clears components and maps.
 */
package com.fentezo.hagotv.common.component.framev2.impl

import android.arch.lifecycle.ViewModel
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.component.framev2.IComponentApi
import com.fentezo.hagotv.common.component.framev2.IComponentBuilder
import com.fentezo.hagotv.common.component.framev2.IComponentModel

import java.util.ArrayList
import java.util.HashMap

import tv.athena.klog.api.KLog
import tv.athena.util.FP

/**
 * 默认组件搭建器
 */
class ComponentBuilder : ViewModel(), IComponentBuilder {

    companion object {
        private const val TAG = "ComponentBuilder"
    }

    /**
     * Keyed by concrete class, so lookup needs the exact class; a second component of the same
     * class replaces the first.
     */
    private val componentMap = HashMap<Class<*>, BaseComponent<*>>()
    private val apiMap = HashMap<Class<*>, IComponentApi<*>>()
    /**
     * Set only by init; getData before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mData: IComponentApiData
    /**
     * Configs from prepare; while null, init, show, clear and destroy do nothing.
     */
    private var components: ArrayList<ComponentConfig>? = null

    override fun <C> getComponent(clazz: Class<C>): C? {
        return componentMap[clazz] as? C
    }

    override fun <I> getApi(clazz: Class<I>): I? {
        return apiMap[clazz] as? I
    }

    private fun registerComponents(components: ArrayList<ComponentConfig>) {
        this.components = components
        // A repeated prepare replaces earlier registrations rather than merging.
        componentMap.clear()
        apiMap.clear()
        for (config in components) {
            val component = config.component
            registerComponent(component)
            // The parent is registered after the recursive call, because that call clears the
            // child builder's maps first.
            if (!FP.empty(config.children)) {
                (builderOf(component) as ComponentBuilder).registerComponents(config.children)
                // 子组件的搭建器也能查到父组件
                (builderOf(component) as ComponentBuilder).registerComponent(component)
            }
        }
    }

    private fun registerComponent(component: BaseComponent<*>) {
        componentMap[component.javaClass] = component
        val iComponentApi = component.api
        if (iComponentApi != null) {
            registerApi(iComponentApi)
        }
    }

    /**
     * 以实现的IComponentApi子接口为key注册，自身没有接口时查找父类的接口
     */
    private fun registerApi(iComponentApi: IComponentApi<*>) {
        // Only the class's own declared interfaces are checked, and the first assignable to
        // IComponentApi becomes the key: a class implementing Serializable and IFooApi is stored
        // under IFooApi. If it declares interfaces but none fit, nothing is registered.
        val interfaceInClass = iComponentApi.javaClass.interfaces
        if (interfaceInClass.isNotEmpty()) {
            for (`interface` in interfaceInClass) {
                if (IComponentApi::class.java.isAssignableFrom(`interface`)) {
                    apiMap[`interface`] = iComponentApi
                    return
                }
            }
            return
        }
        // Reached only when the class declares no interfaces; looks one superclass level up.
        val superClass = iComponentApi.javaClass.superclass
        val superClassInterface = superClass?.interfaces
        if (superClassInterface != null) {
            for (`interface` in superClassInterface) {
                if (IComponentApi::class.java.isAssignableFrom(`interface`)) {
                    apiMap[`interface`] = iComponentApi
                    return
                }
            }
        }
    }

    override fun prepare(roomType: IComponentApiData.RoomType): IComponentBuilder {
        KLog.i(TAG, "builder:${this} start prepare,roomType:${roomType}")
        // A null config keeps any earlier component list in place for the later phases.
        val config = ComponentConfigManager.getComponentConfigs(roomType)
        KLog.i(TAG, "parse json complete,start register to map,config:${config}")
        if (config != null) {
            registerComponents(config)
        }
        return this
    }

    override fun init(data: IComponentApiData): IComponentBuilder {
        KLog.i(TAG, "builder:${this} start init,roomData${data}")
        this.mData = data
        if (components != null) {
            for (componentConfig in components!!) {
                val component = componentConfig.component
                val model = componentConfig.model
                val api = component.api
                if (api != null) {
                    // A component without an API skips both calls, so its model is never
                    // initialized.
                    model?.init(api)
                    @Suppress("UNCHECKED_CAST")
                    (api as IComponentApi<IComponentModel<*>>).init(this, model)
                }
                if (!FP.empty(componentConfig.children)) {
                    builderOf(component).init(data)
                }
            }
        }
        return this
    }

    override fun show(act: FragmentActivity) {
        KLog.i(TAG, "builder:${this} start show,act:${act}")
        if (components != null) {
            for (componentConfig in components!!) {
                val component = componentConfig.component
                val views = componentConfig.views
                component.install(act, null, act)
                // Giving the component this builder lets it find siblings and data registered
                // here.
                component.init(this, views)
                if (!FP.empty(componentConfig.children)) {
                    (builderOf(component) as ComponentBuilder).installChild(component)
                }
            }
        }
    }

    override fun show(fm: Fragment) {
        KLog.i(TAG, "builder:${this} start show,fm:${fm}")
        if (components != null) {
            for (componentConfig in components!!) {
                val component = componentConfig.component
                val views = componentConfig.views
                component.install(fm.activity, fm, fm)
                component.init(this, views)
                if (!FP.empty(componentConfig.children)) {
                    (builderOf(component) as ComponentBuilder).installChild(component)
                }
            }
        }
    }

    /**
     * Children share the parent's activity, fragment and owner, hence its lifecycle; owner!!
     * relies on show having installed the parent just before.
     */
    private fun installChild(component: BaseComponent<*>) {
        KLog.i(TAG, "builder:${this} start show,component:${component}")
        if (components != null) {
            for (componentConfig in components!!) {
                val component1 = componentConfig.component
                val views = componentConfig.views
                component1?.install(component.activity, component.fragment, component.owner!!)
                component1?.init(this, views)
                if (!FP.empty(componentConfig.children)) {
                    (builderOf(component1) as ComponentBuilder).installChild(component1)
                }
            }
        }
    }

    override fun getData(): IComponentApiData {
        return mData
    }

    override fun clear() {
        KLog.i(TAG, "builder:${this} start clear")
        if (components != null) {
            for (componentConfig in components!!) {
                componentConfig.component.api?.clear()
                componentConfig.model?.clear()
                if (!FP.empty(componentConfig.children)) {
                    builderOf(componentConfig.component).clear()
                }
            }
        }
    }

    override fun destroy() {
        KLog.i(TAG, "builder:${this} start destroy")
        // APIs are cleared before component.clear drops its api. Child builders are cleared here
        // and again by their own destroy, so API and model clear run twice for them.
        clear()
        if (components != null) {
            for (componentConfig in components!!) {
                componentConfig.component.clear()
                if (!FP.empty(componentConfig.children)) {
                    builderOf(componentConfig.component).destroy()
                }
            }
        }
        componentMap.clear()
        apiMap.clear()
        // Empties the list from prepare itself, so later phases find nothing until prepare runs
        // again.
        components?.clear()
    }

}
