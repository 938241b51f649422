/*
 * Exposes the URI environment chosen by EnvUriSetting to other modules: getCurEnv turns it into a
 * number, and appStartUp tells each registered OnEnvChangeListener which environment is active by
 * calling the matching callback. Listeners live in one list whose add and remove are synchronized
 * on this instance and skip nulls and duplicates, while getEnvChangeListener returns that same
 * list object.
 */
package com.fentezo.hagotv.settings.impl

import com.fentezo.hagotv.settings.api.IEnvUriService
import com.fentezo.hagotv.settings.api.OnEnvChangeListener
import com.fentezo.hagotv.settings.baseapi.uriprovider.EnvUriSetting

import tv.athena.annotation.ServiceRegister

@ServiceRegister(serviceInterface = IEnvUriService::class)
class EnvUriServiceImpl : IEnvUriService{

    var listeners = arrayListOf<OnEnvChangeListener>()
        private set

    /**
     * get Env Change Listeners
     */
    override fun getEnvChangeListener(): MutableList<OnEnvChangeListener> {
        return listeners
    }

    override fun getCurEnv(): Int {
        // Test gives 1, Product 2 and Dev 3; the when has no else branch, so it compiles only
        // while these three are every value getUriSetting can return.
        return when(EnvUriSetting.getUriSetting()) {
            EnvUriSetting.Test -> 1
            EnvUriSetting.Product -> 2
            EnvUriSetting.Dev -> 3
        }
    }

    /**
     * add a listener object if it was not added yet
     */
    @Synchronized override fun addEnvChangeListener(onEnvChangeListener: OnEnvChangeListener?) {
        if (onEnvChangeListener != null) {
            // The contains check keeps each listener in the list at most once, so appStartUp calls
            // it only once per start.
            if (!listeners.contains(onEnvChangeListener)) {
                listeners.add(onEnvChangeListener)
            }
        }
    }

    /**
     * remove a listener object which added
     */
    @Synchronized override fun removeEnvChangeListener(onEnvChangeListener: OnEnvChangeListener?) {
        if (onEnvChangeListener != null && listeners.contains(onEnvChangeListener))
            listeners.remove(onEnvChangeListener)
    }

    override fun appStartUp() {
        when(EnvUriSetting.getUriSetting()){
            EnvUriSetting.Product -> {
                listeners.forEach { it.onProduct() } }
            EnvUriSetting.Test -> {
                listeners.forEach{it.onTest()}
            }
            EnvUriSetting.Dev -> {
                listeners.forEach{it.onDevelop()}}
        }
    }

}
