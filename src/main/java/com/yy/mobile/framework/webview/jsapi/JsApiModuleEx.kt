/*
 * Process-wide registry of JS API modules keyed by moduleName and backed by a ConcurrentHashMap.
 */
package com.yy.mobile.framework.webview.jsapi

import java.util.concurrent.ConcurrentHashMap

/**
 * ClassName: JsApiModuleEx
 */
object JsApiModuleEx {
    private val modules : MutableMap<String, IJsApiModule>  = ConcurrentHashMap()

    fun addJsApiModule(iApiModule: IJsApiModule) {
        // Registering a name again releases the module it replaces before the new one is stored.
        modules.remove(iApiModule.moduleName())?.release()
        modules[iApiModule.moduleName()] = iApiModule
    }

    /**
     * Returns the live map rather than a copy.
     */
    fun getAll() = modules

}
