/*
 * Gives web pages login and user data and a logging hook under the module name "data". invoke
 * matches the requested method name to one of five method objects. Each of those optionally pushes
 * its result to a JS callback and also returns a value directly, and the two forms often differ in
 * quoting. Any other name returns null.
 */
package com.dorvarex.hamo.jsmodule;

import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.yy.mobile.framework.webview.jsapi.IJsApiModule;
import com.yy.mobile.framework.webview.jsapi.IJsSupportWebApi;
import com.yy.mobile.framework.webview.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import tv.athena.auth.api.AuthLogoutHelper;
import tv.athena.auth.api.AuthManager;
import tv.athena.core.axis.Axis;
import tv.athena.klog.api.KLog;

public class DataJsModule implements IJsApiModule {

    /**
     * The callback gets the JSON form of the uid wrapped in single quotes as a JS string literal,
     * while the direct return is the bare number as text.
     */
    private IJsApiModule.IJsApiMethod myUidMethod = new IJsApiModule.IJsApiMethod() {
        @Override
        public String invoke(String params, IJSCallback callback, IJsSupportWebApi webApi) {
            long myUid = AuthManager.getUid();
            KLog.info("DataModule", "invoke myUid=" + myUid);
            if (null != callback) {
                String value = "'" + JsonParser.toJson(myUid) + "'";
                callback.invokeCallback(value);
            }
            return String.valueOf(myUid);
        }

        @Override
        public String methodName() {
            return "myUid";
        }
    };

    /**
     * Unlike myUid, the callback and the return carry the same unquoted "true" or "false".
     */
    private IJsApiModule.IJsApiMethod isLoginedMethod = new IJsApiModule.IJsApiMethod() {
        @Override
        public String invoke(String params, IJSCallback callback, IJsSupportWebApi webApi) {
            boolean isLogined = AuthManager.isLoggedIn();
            KLog.info("DataModule", "invoke myUid=" + isLogined);
            if (null != callback) {
                callback.invokeCallback(String.valueOf(isLogined));
            }
            return String.valueOf(isLogined);
        }

        @Override
        public String methodName() {
            return "isLogined";
        }
    };

    private IJsApiModule.IJsApiMethod userInfoMethod = new IJsApiModule.IJsApiMethod() {
        @Override
        public String invoke(String params, IJSCallback callback, IJsSupportWebApi webApi) {
            if (null != callback) {
                try {
                    // Backslashes are doubled before quotes are escaped, so the JSON fits inside a
                    // single-quoted JS literal. A nickname O'Neil becomes O\'Neil. In the other
                    // order, the backslash just added before each quote would be doubled again.
                    String value = "'" + buildUserInfoJson().replace("\\", "\\\\").replace("'", "\\'") + "'";
                    callback.invokeCallback(value);
                } catch (Exception e) {
                    KLog.warn("DataModule", "getUserInfo toJson error = %s", e.toString());
                }
            }
            // Rebuilds the JSON without escaping, so the return is unaffected by any failure in
            // the callback branch and reads the user info again.
            return buildUserInfoJson();
        }

        @Override
        public String methodName() {
            return "getUserInfo";
        }
    };

    private IJsApiModule.IJsApiMethod webTicketMethod = new IJsApiModule.IJsApiMethod() {
        @Override
        public String invoke(String params, IJSCallback callback, IJsSupportWebApi webApi) {
            // Stays empty when logged out. If getTicket throws, the callback is skipped but the
            // quoted empty value is still returned.
            String value = "";
            try {
                if (AuthManager.isLoggedIn()) {
                    value = AuthLogoutHelper.getTicket("");
                }
                if (null != callback) {
                    callback.invokeCallback("'" + JsonParser.toJson(value) + "'");
                }
            } catch (Exception e) {
                KLog.warn("DataModule", "getUserInfo error = %s", e.toString());
            }
            // Returns a double-quoted JSON string, for example abc becomes "abc", unlike the
            // single-quoted callback form.
            return JSONObject.quote(value);
        }

        @Override
        public String methodName() {
            return "webTicket";
        }
    };

    private IJsApiModule.IJsApiMethod webViewLogMethod = new IJsApiModule.IJsApiMethod() {
        @Override
        public String invoke(String params, IJSCallback callback, IJsSupportWebApi webApi) {
            try {
                // Malformed params are caught and logged. A missing logLevel reads as 0, which
                // matches no case, so nothing is logged.
                JSONObject jsonObject = new JSONObject(params);
                int logLevel = jsonObject.optInt("logLevel");
                String logMsg = jsonObject.optString("msg");
                //日志等级（1:info，2:warn，3:error）
                switch (logLevel) {
                    case 1:
                        KLog.info("webViewLog", logMsg);
                        break;
                    case 2:
                        KLog.warn("webViewLog", logMsg);
                        break;
                    case 3:
                        // Error-level entries carry a new exception made from the message, so the
                        // log gets a stack trace.
                        KLog.error("webViewLog", logMsg, new Exception(logMsg));
                        break;
                }
            } catch (Exception e) {
                KLog.warn("DataModule", "webViewLog error = %s", e.toString());
            }
            return "";
        }

        @Override
        public String methodName() {
            return "webViewLog";
        }
    };

    @Override
    public String invoke(String methodName, String params, IJsApiModule.IJSCallback callback, IJsSupportWebApi webApi) {
        if ("myUid".equals(methodName)) {
            return myUidMethod.invoke(params, callback, webApi);

        } else if ("isLogined".equals(methodName)) {
            return isLoginedMethod.invoke(params, callback, webApi);

        } else if ("getUserInfo".equals(methodName)) {
            return userInfoMethod.invoke(params, callback, webApi);

        } else if ("webTicket".equals(methodName)) {
            return webTicketMethod.invoke(params, callback, webApi);

        } else if ("webViewLog".equals(methodName)) {
            return webViewLogMethod.invoke(params, callback, webApi);
        }
        return null;
    }

    /**
     * When logged out, uid is 0 and nick and url are null. org.json removes a key whose value is
     * put as null, so the result is just {"uid":0}.
     */
    private String buildUserInfoJson() {
        JSONObject reultJson = new JSONObject();
        long uid = 0L;
        String nick = null;
        String url = null;
        if (AuthManager.isLoggedIn()) {
            // Once logged in, the personal-center service and its current user info must be
            // non-null, or this throws outside the try.
            UserInfo userInfo = Axis.AxisServiceLocator.getService(IPersonalCenter.class).getCurrentLoginUserInfo();
            uid = userInfo.uid;
            nick = userInfo.nickName;
            url = userInfo.avatarUrl;
        }
        try {
            reultJson.put("uid", uid);
            reultJson.put("nick", nick);
            reultJson.put("hdlogo", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reultJson.toString();
    }

    @Override
    public String moduleName() {
        return "data";
    }

    @Override
    public void release() {

    }
}
