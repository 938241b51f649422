/*
 * Exposes live-room calls to web pages through a JS bridge. invoke compares the method name with
 * each known name and passes the parameter, callback and web API to one of eight anonymous method
 * objects. The getters read role, channel id, entry data or PK data from the web API. The window
 * and PK actions call into the web API and report a ResultData whose code becomes -1 when the call
 * throws. Most handlers send a single-quoted JSON copy of their result to the callback as well as
 * returning it, but the return format differs from handler to handler.
 */
package com.dorvarex.hamo.jsmodule;

import com.yy.mobile.framework.webview.jsapi.IJsApiModule;
import com.yy.mobile.framework.webview.jsapi.IJsSupportWebApi;
import com.yy.mobile.framework.webview.model.ResultData;
import com.yy.mobile.framework.webview.util.JsonParser;

import org.json.JSONObject;
import tv.athena.klog.api.KLog;

public class LiveRoomModule implements IJsApiModule{
    /**
     * Returns the caller's role as a bare number, or -1 when no web API is given. The callback
     * instead gets the quoted JSON of the same number.
     */
    private IJsApiMethod myRoleMethod = new IJsApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback, IJsSupportWebApi webApi) {
            tv.athena.auth.api.AuthManager.getUid();
            int result = -1;
            if (webApi != null) {
                result = webApi.getMyRole();
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
            }
            return String.valueOf(result);
        }

        @Override
        public String methodName() {
            return "getMyRole";
        }
    };
    /**
     * invoke selects this handler by the literal getChannelId. The long is returned bare and sent
     * to the callback as quoted JSON, with -1 when there is no web API.
     */
    private IJsApiMethod channelIdMethod = new IJsApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback, IJsSupportWebApi webApi) {
            tv.athena.auth.api.AuthManager.getUid();
            long result = -1;
            if (webApi != null) {
                result = webApi.getChannelId();
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
            }
            return String.valueOf(result);
        }

        @Override
        public String methodName() {
            return "getMyRole";
        }
    };
    private IJsApiMethod showWindowMethod = new IJsApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback, IJsSupportWebApi webApi) {
            ResultData resultData = new ResultData();
            try {
                // With no web API the param is not parsed at all, and the result reports no error.
                if (webApi != null) {
                    // The param must be a JSON object. A missing url is passed on as optString's
                    // default, and a missing skipVideo as true, so the popup skips video unless
                    // the page says otherwise.
                    JSONObject json = new JSONObject(param);
                    webApi.showPopupWebViewWindow(json.optString("url"), json.optBoolean("skipVideo", true));
                }
            } catch (Exception ex) {
                KLog.error("LiveRoomModule", "Show ProgressWindow error ", ex, new Object[0]);
                resultData.code = -1;
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }

        @Override
        public String methodName() {
            return "showWindow";
        }
    };
    private IJsApiMethod closeWindowMethod = new IJsApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback, IJsSupportWebApi webApi) {
            ResultData resultData = new ResultData();

            try {
                if (webApi != null) {
                    // Takes no parameter, and the param string is ignored.
                    webApi.closePopupWebViewWindow();
                }
            } catch (Exception ex) {
                KLog.error("LiveRoomModule", "close webview Window error ", ex, new Object[0]);
                resultData.code = -1;
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }

        @Override
        public String methodName() {
            return "closeWindow";
        }
    };
    private IJsApiMethod entryDataMethod = new IJsApiMethod() {
        @Override
        public String invoke(String s, IJSCallback callback, IJsSupportWebApi iJsSupportWebApi) {
            ResultData resultData = new ResultData();
            try {
                if (iJsSupportWebApi != null) {
                    // On success the raw entry data string is returned as-is, while the callback
                    // receives it JSON-encoded in single quotes. The ResultData is used only when
                    // the web API is missing or throws.
                    String result = iJsSupportWebApi.getEntryData();
                    if (callback != null) {
                        callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
                    }
                    return result;
                }
            } catch (Exception ex) {
                KLog.error("LiveRoomModule", "close webview Window error ", ex, new Object[0]);
                resultData.code = -1;
            }
            // Reached without a web API or after an exception. In both cases the callback is not
            // called and only the ResultData JSON goes back.
            return JsonParser.toJson(resultData);
        }

        @Override
        public String methodName() {
            return "getEntryData";
        }
    };
    private IJsApiMethod showPKRankMethod = new IJsApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback, IJsSupportWebApi webApi) {
            ResultData resultData = new ResultData();

            try {
                if (webApi != null) {
                    // The param is passed through unparsed, so its format is whatever showPKRank
                    // on the web API expects.
                    webApi.showPKRank(param);
                }
            } catch (Exception ex) {
                KLog.error("LiveRoomModule", "showPKRank error ", ex, new Object[0]);
                resultData.code = -1;
            }

            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }

        @Override
        public String methodName() {
            return "showPKRank";
        }
    };
    private IJsApiMethod pkDataMethod = new IJsApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback, IJsSupportWebApi webApi) {
            ResultData resultData = new ResultData();
            try {
                if (webApi != null) {
                    // Same shape as getEntryData: the raw data is returned, quoted JSON goes to
                    // the callback, and ResultData is used only when the web API is absent or
                    // throws.
                    String pkData = webApi.getPKData();
                    if (callback != null) {
                        callback.invokeCallback("'" + JsonParser.toJson(pkData) + "'");
                    }
                    return pkData;
                }
            } catch (Exception ex) {
                KLog.error("LiveRoomModule", "getPKData error ", ex, new Object[0]);
                resultData.code = -1;
            }
            return JsonParser.toJson(resultData);
        }

        @Override
        public String methodName() {
            return "getPKData";
        }
    };
    private IJsApiMethod closePKWebViewMethod = new IJsApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback, IJsSupportWebApi webApi) {
            ResultData resultData = new ResultData();

            try {
                if (webApi != null) {
                    // This handler never calls the callback, so the outcome reaches the page only
                    // through the returned JSON.
                    webApi.closePKWebView();
                }
            } catch (Exception ex) {
                KLog.error("LiveRoomModule", "closePKWebView error ", ex, new Object[0]);
                resultData.code = -1;
            }
            return JsonParser.toJson(resultData);
        }

        @Override
        public String methodName() {
            return "closePKWebView";
        }
    };

    @Override
    public String invoke(String method, String param, IJSCallback callback, IJsSupportWebApi webApi) {
        KLog.info("LiveRoomModule", "invoke method=" + method + ",param=" + param);
        // Names are matched exactly, and a null or unknown method falls through to the empty
        // result.
        if ("showWindow".equals(method)) {
            return showWindowMethod.invoke(param, callback, webApi);
        } else if ("closeWindow".equals(method)) {
            return closeWindowMethod.invoke(param, callback, webApi);
        } else if ("getEntryData".equals(method)) {
            return entryDataMethod.invoke(param, callback, webApi);
        } else if ("showPKRank".equals(method)) {
            return showPKRankMethod.invoke(param, callback, webApi);
        } else if ("getPKData".equals(method)) {
            return pkDataMethod.invoke(param, callback, webApi);
        } else if ("closePKWebView".equals(method)) {
            return closePKWebViewMethod.invoke(param, callback, webApi);
        } else if (myRoleMethod.methodName().equals(method)) {
            return myRoleMethod.invoke(param, callback, webApi);
        } else if ("getChannelId".equals(method)) {
            return channelIdMethod.invoke(param, callback, webApi);
        }
        // An empty string is returned for unknown methods, with no callback invoked.
        return "";
    }

    @Override
    public String moduleName() {
        return "liveroom";
    }

    @Override
    public void release() {
    }
}
