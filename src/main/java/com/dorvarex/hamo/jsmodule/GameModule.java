/*
 * Exposes game-related calls to web pages through a JS bridge. The invoke dispatcher matches the
 * method name against five string literals and passes the parameter, callback and web API to one
 * of five anonymous method objects held in fields. Three of them read a value from the web API and
 * send it both to the callback and as the return value. The subscribe pair parse an id from JSON,
 * register or drop a broadcast subscription, and report the outcome later through the callback.
 * Every call builds its own result, so calls may arrive in any order.
 */
package com.dorvarex.hamo.jsmodule;

import com.fentezo.hagotv.framework.setting.EnvServiceSetting;
import com.yy.mobile.framework.service.HagoSvcUtils;
import com.yy.mobile.framework.webview.jsapi.IJsApiModule;
import com.yy.mobile.framework.webview.jsapi.IJsSupportWebApi;
import com.yy.mobile.framework.webview.model.ResultData;
import com.yy.mobile.framework.webview.util.JsonParser;

import org.json.JSONObject;
import tv.athena.klog.api.KLog;

import tv.athena.service.api.ISubscribeGroupTypeCallback;
import tv.athena.service.api.ServiceFailResult;

public class GameModule implements IJsApiModule {
    /**
     * 广播数据
     */
    private IJsApiMethod broadcastDataMethod = new IJsApiMethod() {
        @Override
        public String invoke(String param, final IJSCallback callback, final IJsSupportWebApi webApi) {
            // A single-space string is the fallback when no web API is given, and it is still
            // serialised and quoted like a real value.
            String result = " ";
            if (webApi != null) {
                result = webApi.getBroadcastData();
            }
            if (callback != null) {
                // The callback and the return value carry the same text: the JSON form of the
                // result wrapped in single quotes.
                callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
            }
            return "'" + JsonParser.toJson(result) + "'";
        }

        @Override
        public String methodName() {
            return "broadcastData";
        }
    };
    /**
     * 获取扩展信息
     */
    private IJsApiMethod extendInfoMethod = new IJsApiMethod() {
        @Override
        public String invoke(String param, final IJSCallback callback, final IJsSupportWebApi webApi) {
            // Same fallback and quoting as broadcastData, but the value comes from the web API's
            // extend info.
            String result = " ";
            if (webApi != null) {
                result = webApi.getExtendInfo();
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
            }
            return "'" + JsonParser.toJson(result) + "'";
        }

        @Override
        public String methodName() {
            return "getExtendInfo";
        }
    };
    /**
     * 获取游戏ID
     */
    private IJsApiMethod gameIdMethod = new IJsApiMethod() {
        @Override
        public String invoke(String param, final IJSCallback callback, final IJsSupportWebApi webApi) {
            // -1 is reported when there is no web API to ask.
            int result = -1;
            if (webApi != null) {
                result = webApi.getGameId();
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
            }
            // Unlike the callback payload, the return value is the bare number: 42 comes back as
            // 42, not as the quoted JSON of 42.
            return String.valueOf(result);
        }

        @Override
        public String methodName() {
            return "getGameId";
        }
    };
    /**
     * 订阅游戏
     */
    private IJsApiMethod subscribeGameMethod = new IJsApiMethod() {
        @Override
        public String invoke(String s, final IJSCallback callback, final IJsSupportWebApi iJsSupportWebApi) {
            // One ResultData serves both the return value and the service callback. The return is
            // serialised when invoke returns, so it shows only what was set by then; the
            // subscription outcome reaches the page through the callback.
            final ResultData resultData = new ResultData();
            try {
                JSONObject json = new JSONObject(s);
                // optLong yields 0 when the id key is missing or cannot be read as a number, so a
                // parameter without an id still subscribes with link id 0.
                final long linkId = json.optLong("id");

                // The group type is read from the shared environment setting on every call, and
                // the parsed id picks the link within that group.
                HagoSvcUtils.subscribeBroadcast(EnvServiceSetting.INSTANCE.getRaceGameGroupType(), linkId,
                        new ISubscribeGroupTypeCallback() {
                            @Override
                            public void onSuccess(String data, int resultCode) {
                                KLog.info("GameModule", "service success,context:" + data + ",resultCode:" + resultCode);
                                // The result fields are filled only when there is a callback to
                                // report to; without one, the outcome is only logged.
                                if (callback != null) {
                                    resultData.code = 0;
                                    resultData.data = "订阅成功";
                                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                                }
                            }

                            @Override
                            public void onFail(ServiceFailResult serviceFailResult, Exception ex) {
                                KLog.info("GameModule", "service fail,resultCode:" + serviceFailResult.getCode());
                                if (callback != null) {
                                    resultData.code = -1;
                                    // Concatenating the exception adds its toString, or the text
                                    // null when the service passes no exception.
                                    resultData.data = "订阅失败=" + ex;
                                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                                }
                            }
                        });
            } catch (Exception ex) {
                // Reached when the parameter is not valid JSON or the subscribe call throws. The
                // callback is then never called, so the caller learns of the failure only from
                // code -1 in the returned JSON.
                KLog.error("GameModule", "subscribeGame error ", ex, new Object[0]);
                resultData.code = -1;
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String methodName() {
            return "subscribeGame";
        }
    };
    /**
     * 取消订阅游戏
     */
    private IJsApiMethod unsubscribeGameMethod = new IJsApiMethod() {
        @Override
        public String invoke(String s, final IJSCallback callback, final IJsSupportWebApi iJsSupportWebApi) {
            final ResultData resultData = new ResultData();
            try {
                JSONObject json = new JSONObject(s);
                final long linkId = json.optLong("id");
                // Mirrors subscribeGame step for step, with the same group type and id parsing, so
                // both must change together if the parameter format changes.
                HagoSvcUtils.unSubscribeBroadcast(EnvServiceSetting.INSTANCE.getRaceGameGroupType(), linkId,
                        new ISubscribeGroupTypeCallback() {
                            @Override
                            public void onSuccess(String data, int resultCode) {
                                KLog.info("GameModule", "service success,context:" + data + ",resultCode:" + resultCode);
                                if (callback != null) {
                                    resultData.code = 0;
                                    resultData.data = "取消订阅成功";
                                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                                }
                            }

                            @Override
                            public void onFail(ServiceFailResult serviceFailResult, Exception ex) {
                                KLog.info("GameModule", "service fail,resultCode:" + serviceFailResult.getCode());
                                if (callback != null) {
                                    resultData.code = -1;
                                    resultData.data = "取消订阅失败=" + ex;
                                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                                }
                            }
                        });
            } catch (Exception ex) {
                KLog.error("GameModule", "unsubscribeGame error ", ex, new Object[0]);
                resultData.code = -1;
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String methodName() {
            return "unsubscribeGame";
        }
    };

    @Override
    public String invoke(String method, String param, IJSCallback callback, IJsSupportWebApi webApi) {
        KLog.info("GameModule", "invoke method=" + method + ",param=" + param);
        // Matching is by exact, case-sensitive string, and a null or unknown method skips every
        // branch.
        if ("subscribeGame".equals(method)) {
            //订阅游戏
            return subscribeGameMethod.invoke(param, callback, webApi);
        } else if ("unsubscribeGame".equals(method)) {
            //取消订阅游戏
            return unsubscribeGameMethod.invoke(param, callback, webApi);
        } else if ("getGameId".equals(method)) {
            //获取游戏id
            return gameIdMethod.invoke(param, callback, webApi);
        } else if ("getExtendInfo".equals(method)) {
            //获取扩展信息
            return extendInfoMethod.invoke(param, callback, webApi);
        } else if ("broadcastData".equals(method)) {
            //广播数据
            return broadcastDataMethod.invoke(param, callback, webApi);
        }
        // An empty string signals an unknown method, and no callback is invoked for it.
        return "";
    }

    @Override
    public String moduleName() {
        return "game";
    }

    @Override
    public void release() {

    }
}
