/*
 * Turns hard-coded per-room lists of class names into live component trees. getComponentConfigs
 * picks the list for a RoomType, and buildComponents creates each named component, model and view
 * by reflection, recursing into children. Each call creates new instances, so no component is
 * shared between two results. All three room lists declare the same single activity component with
 * one view and one model.
 */
package com.fentezo.hagotv.common.component.framev2.impl

import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.component.framev2.IComponentApi
import com.fentezo.hagotv.common.component.framev2.IComponentModel
import com.fentezo.hagotv.common.component.framev2.IComponentView
import com.yy.mobile.framework.utils.DontProguardClass
import tv.athena.util.FP

object ComponentConfigManager {
    /**
     * Appends to result rather than returning a list, so the recursive call can fill a child list
     * in place. Entries keep declaration order.
     */
    private fun buildComponents(
        config: List<Config>,
        result: ArrayList<ComponentConfig>
    ) {
        for (i in config) {
            val component = i.component
            val viewConfig = i.views
            val model = i.model
            val childs = i.childs
            // Class.forName throws for a name that doesn't resolve, and that exception propagates
            // out of getComponentConfigs; a name FP.empty treats as empty gives a null class
            // instead.
            val componentClass = if (FP.empty(component)) null else Class.forName(component)
            val modelClass = if (FP.empty(model)) null else Class.forName(model)
            // newInstance needs a public no-arg constructor. The cast throws ClassCastException if
            // the class is not a BaseComponent.
            val baseComponent = componentClass?.newInstance() as BaseComponent<*>?
            val componentModel =
                modelClass?.newInstance() as IComponentModel<IComponentApi<*>>?

            if (baseComponent != null) {
                // Reached only when a component was created; otherwise the entry and its children
                // are skipped, and any model already made is discarded.
                val attachViews = HashMap<String, IComponentView>()
                if (viewConfig != null && viewConfig.size > 0) {
                    val keys = viewConfig.keys
                    // Each key becomes the name the view is stored under. A key whose class name
                    // is empty is left out of attachViews.
                    for (j in keys) {
                        val viewFullName = viewConfig[j]
                        val viewClass =
                            if (FP.empty(viewFullName)) null else Class.forName(viewFullName)
                        val iView = viewClass?.newInstance() as IComponentView?
                        if (iView != null) {
                            attachViews[j] = iView
                        }
                    }
                }


                // A component with no children still gets an empty list here, never null.
                val childConfigs = ArrayList<ComponentConfig>()
                if (childs != null && childs.size > 0) {
                    buildComponents(childs, childConfigs)
                }

                result.add(ComponentConfig(baseComponent, attachViews, componentModel, childConfigs))
            }
        }
    }

    /**
     * Example: LIVE_ROOM yields one ComponentConfig with an ActivityComponent, an ActivityView
     * under the key activityView, an ActivityModel and no children.
     */
    internal fun getComponentConfigs(roomType: IComponentApiData.RoomType): ArrayList<ComponentConfig>? {
        when (roomType) {
            IComponentApiData.RoomType.LIVE_ROOM -> {
                val result = ArrayList<ComponentConfig>()
                buildComponents(getLiveRoomConfigs(), result)
                return result
            }
            IComponentApiData.RoomType.BROADCAST_ROOM -> {
                val result = ArrayList<ComponentConfig>()
                buildComponents(getBroadcastRoomConfigs(), result)
                return result
            }
            IComponentApiData.RoomType.VOICE_ROOM -> {
                val result = ArrayList<ComponentConfig>()
                buildComponents(getVoiceRoomConfigs(), result)
                return result
            }
            else -> {
                // Any other room type returns null, so callers must handle a missing config.
                return null
            }
        }
    }


    /**
     * These full class names are resolved by reflection, so renaming or moving one of the classes
     * breaks the lookup at runtime, not at compile time.
     */
    private fun getLiveRoomConfigs(): List<Config> {
        val result = ArrayList<Config>()
        //活动component配置
        result.add(Config(
            "com.fentezo.hagotv.common.component.ui.ActivityComponent",
            HashMap<String, String>()
                .apply { put("activityView", "com.fentezo.hagotv.common.component.ui.widget.impl.ActivityView") },
            "com.fentezo.hagotv.common.component.model.impl.ActivityModel",
            null))

        return result
    }

    private fun getBroadcastRoomConfigs(): List<Config> {
        val result = ArrayList<Config>()
        //活动component配置
        result.add(Config(
            "com.fentezo.hagotv.common.component.ui.ActivityComponent",
            HashMap<String, String>()
                .apply { put("activityView", "com.fentezo.hagotv.common.component.ui.widget.impl.ActivityView") },
            "com.fentezo.hagotv.common.component.model.impl.ActivityModel",
            null))

        return result
    }

    private fun getVoiceRoomConfigs(): List<Config> {
        val result = ArrayList<Config>()
        //活动component配置
        result.add(
            Config(
            "com.fentezo.hagotv.common.component.ui.ActivityComponent",
            HashMap<String, String>()
                .apply { put("activityView", "com.fentezo.hagotv.common.component.ui.widget.impl.ActivityView") },
            "com.fentezo.hagotv.common.component.model.impl.ActivityModel",
            null
        ))

        return result
    }

    /**
     * Carries unresolved class names. buildComponents treats null views, model or childs as
     * absent, and childs nests further declarations.
     */
    @DontProguardClass
    private class Config(
        var component: String,
        var views: HashMap<String, String>?,
        var model: String?,
        var childs:ArrayList<Config>?) {

    }


}
