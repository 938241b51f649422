package com.yy.mobile.framework.webview.jsapi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the JS API modules of one web page by name. A module added under a taken name replaces
 * the old one, which is released.
 */
public class ApiModuleManager implements IApiModuleManager {

    private final Map<String, IJsApiModule> modules = new ConcurrentHashMap<>();

    @Override
    public void addModule(IJsApiModule module) {
        if (module == null || module.moduleName() == null) {
            return;
        }
        IJsApiModule old = modules.put(module.moduleName(), module);
        if (old != null && old != module) {
            old.release();
        }
    }

    @Override
    public void removeModule(IJsApiModule module) {
        if (module == null || module.moduleName() == null) {
            return;
        }
        if (modules.remove(module.moduleName(), module)) {
            module.release();
        }
    }

    @Override
    public void removeModuleByName(String moduleName) {
        if (moduleName == null) {
            return;
        }
        IJsApiModule module = modules.remove(moduleName);
        if (module != null) {
            module.release();
        }
    }

    @Override
    public IJsApiModule getModule(String moduleName) {
        return moduleName == null ? null : modules.get(moduleName);
    }

    /**
     * Forgets every module when the page goes away. The modules are not released here: most come
     * from JsApiModuleEx and serve the next page too.
     */
    public void release() {
        modules.clear();
    }
}
