/*
 * Routes a game's JS API request to a registered module and relays the answers back to the
 * GameLauncher. dispatch reads the function name, the parameter string and two optional trace ids
 * from the request map, then calls invokeModule, which looks the module up by type in the
 * JsApiModuleEx registry and calls it synchronously. The returned value is sent back tagged with
 * receive_trace, and anything the module passes to the callback is sent back tagged with
 * callback_trace. Each reply reuses the request's module type and seq, and is skipped when its
 * trace id is empty.
 */
package com.fentezo.hagotv.game.jsapi;

import android.text.TextUtils;

import com.fentezo.hagotv.game.cache.TypeCastUtils;
import com.yy.mobile.framework.webview.jsapi.IJsApiModule;
import com.yy.mobile.framework.webview.jsapi.IJsSupportWebApi;
import com.yy.mobile.framework.webview.jsapi.JsApiModuleEx;
import com.yy.webgame.runtime.GameLauncher;

import java.util.HashMap;
import java.util.Map;

import tv.athena.klog.api.KLog;

public class GameApiDispatcher {
    public static String FUNCTION_NAME = "function_name";
    public static String PARAMS = "params";
    public static String CALLBACK_TRACE = "callback_trace";
    public static String RECEIVE_TRACE = "receive_trace";

    private static String LOG_TAG = "GameExtendModule";

    /**
     * 按照@methodName作为第二层分发
     * <p>
     * 回调内容带上callback_trace发送到{@link GameLauncher}
     * <p>
     * 调用结果带上receive_trace也会通知到{@link GameLauncher}
     *
     * @param moduleType    type
     * @param params        参数
     * @param seq           seq
     * @param webApp        GameLauncher
     * @param webApi        web api
     */
    public void dispatch(String moduleType, Map<String, Object> params, int seq, final GameLauncher webApp,
                         IJsSupportWebApi webApi) {
        // Without a launcher there is nowhere to send replies, so the request is dropped before
        // any module runs.
        if (webApp == null) {
            return;
        }
        String method = TypeCastUtils.asString(params.get(FUNCTION_NAME));
        String str_params = TypeCastUtils.asString(params.get(PARAMS));
        final String normalized = normalizeName(method);
        final String callbackTrace = TypeCastUtils.asString(params.get(CALLBACK_TRACE));
        final String receiveTrace = TypeCastUtils.asString(params.get(RECEIVE_TRACE));
        // The module may call this whenever it chooses; the value is forwarded only when the
        // request carried a callback trace, which lets the game match it to its pending call.
        IJsApiModule.IJSCallback callback = new IJsApiModule.IJSCallback() {
            @Override
            public void invokeCallback(String param) {
                if (!TextUtils.isEmpty(callbackTrace)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put(FUNCTION_NAME, normalized);
                    params.put(PARAMS, param);
                    params.put(CALLBACK_TRACE, callbackTrace);
                    webApp.sendMessage(moduleType, params, seq);
                } else {
                    KLog.info(
                            LOG_TAG, "callbackTraceId = " + callbackTrace);
                }
            }
        };
        String result = invokeModule(moduleType, method, str_params, callback,
                webApi);
        // The synchronous result, null when no module handled the call, goes back only if the
        // request asked for it with a receive trace.
        if (!TextUtils.isEmpty(receiveTrace)) {
            Map<String, Object> params2 = new HashMap<>();
            params2.put(FUNCTION_NAME, normalized);
            params2.put(PARAMS, result);
            params2.put(RECEIVE_TRACE, receiveTrace);
            webApp.sendMessage(moduleType, params2, seq);
        } else {
            KLog.info(LOG_TAG, "callbackTraceId = " + callbackTrace);
        }
    }

    private String normalizeName(String name) {
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return name;
    }

    /**
     * 调用方法
     *
     * @param moduleType js type
     * @param methodName  method name
     * @param param      参数
     * @param callback   回调
     * @param iJsSupportWebApi web api
     */
    public String invokeModule(String moduleType, String methodName, String param, IJsApiModule.IJSCallback callback,
                               IJsSupportWebApi iJsSupportWebApi) {
        // Returns null, after logging, when the registry is empty, the type is empty or no module
        // is registered under that type.
        Map<String, IJsApiModule> moduleMap = JsApiModuleEx.INSTANCE.getAll();
        if (moduleMap != null && !moduleMap.isEmpty() && !TextUtils.isEmpty(moduleType)) {
            IJsApiModule module = moduleMap.get(moduleType);
            if (module != null) {
                return module.invoke(methodName, param, callback, iJsSupportWebApi);
            }
        }
        KLog.info(LOG_TAG, "invoke error type = %s,method = %s, params = %s", moduleType, methodName, param);
        return null;
    }
}
