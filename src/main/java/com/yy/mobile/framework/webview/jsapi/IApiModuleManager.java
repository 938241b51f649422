/*
 * Stores JS API modules and finds or removes them by their moduleName.
 */
package com.yy.mobile.framework.webview.jsapi;

/**
 * YV中JsApi的Manager。负责JSApi的存储及管理
 */
public interface IApiModuleManager {

    void addModule(IJsApiModule module);

    void removeModule(IJsApiModule module);

    void removeModuleByName(String moduleName);

    IJsApiModule getModule(String moduleName);
}
