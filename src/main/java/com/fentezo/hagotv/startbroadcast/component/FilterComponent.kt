package com.fentezo.hagotv.startbroadcast.component

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.OnLifecycleEvent
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.livesdkconponent.ILiveSdkApi
import com.fentezo.hagotv.startbroadcast.viewmodel.ShowEffectViewModel
import tv.athena.klog.api.KLog

/**
 * Carries the anchor's beauty settings to the camera: the skin (dermabrasion) and eye levels and
 * the colour filter of the living controller go to the live SDK whenever they change, and the
 * levels saved last time are restored when the screen is created.
 */
class FilterComponent(private val activity: FragmentActivity, private val owner: LifecycleOwner) : LifecycleObserver {
    private val tag = "FilterComponent"

    private val liveSdkApi: ILiveSdkApi?
        get() = ComponentApiLocator.getApi(ILiveSdkApi::class.java)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        val living = ViewModelProviders.of(activity).get(LiveBroadcastViewModel::class.java).livingController
        living.faceBeautyLevel.observe(owner, Observer { level ->
            if (level != null) {
                KLog.info(tag, "skin level $level")
                liveSdkApi?.setDermabrasion(level)
            }
        })
        living.faceLiftValue.observe(owner, Observer { level ->
            if (level != null) {
                KLog.info(tag, "eye level $level")
                liveSdkApi?.setBigEyeLeval(level)
            }
        })
        living.lookupTable.observe(owner, Observer { path ->
            // An empty path turns the colour filter off.
            if (path != null) {
                KLog.info(tag, "lookup table $path")
                liveSdkApi?.setLookupTable(path, 0f)
            }
        })
        living.setLookupTableByFilterItem().observe(owner, Observer { item ->
            if (item != null) {
                KLog.info(tag, "filter item ${item.name}")
                liveSdkApi?.setLookupTable(item.effectPath ?: "", 0f)
            }
        })

        // The saved levels become the controller's values, which the observers above apply.
        val effects = ViewModelProviders.of(activity).get(ShowEffectViewModel::class.java)
        effects.intensityData.observe(owner, Observer { level ->
            if (level != null && living.faceBeautyLevel.value == null) {
                living.faceBeautyLevel.value = level
            }
        })
        effects.beautyLevelData.observe(owner, Observer { level ->
            if (level != null && living.faceLiftValue.value == null) {
                living.faceLiftValue.value = level
            }
        })
        effects.loadPreferences()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        owner.lifecycle.removeObserver(this)
    }
}
