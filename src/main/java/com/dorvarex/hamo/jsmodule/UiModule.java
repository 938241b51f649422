/*
 * Answers page calls by method name. A toast is shown here, and every other method is run on the
 * calling web host. parse turns params into a JSONObject, so missing keys take the defaults given
 * to the opt calls. Each answer is returned and also sent through jsCallback.
 */
package com.dorvarex.hamo.jsmodule;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import com.fentezo.hagotv.framework.util.ToastUtil;
import com.yy.mobile.framework.webview.jsapi.IJsApiModule;
import com.yy.mobile.framework.webview.jsapi.IJsSupportWebApi;

import org.json.JSONObject;

import tv.athena.klog.api.KLog;

/**
 * JS bridge module the page reaches under the name "ui": toasts, the loading dialog, the
 * navigation bar, the back button, pull to refresh, popup web windows and closing the page. Each
 * call goes to the web host (IJsSupportWebApi) that made it; without a host only the toast works.
 * Parameters come as a JSON object string.
 */
public class UiModule implements IJsApiModule {

    private static final String TAG = "UiModule";

    @Override
    public String moduleName() {
        return "ui";
    }

    @Override
    public String invoke(String method, String params, IJSCallback jsCallback, IJsSupportWebApi webApi) {
        KLog.info(TAG, "invoke method=" + method + " params=" + params);
        JSONObject json = parse(params);
        if ("toast".equals(method)) {
            // A "message" key wins, and "msg" is read only when "message" is absent.
            String message = json.optString("message", json.optString("msg"));
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showToast(message);
            }
            // Answers true even when nothing was shown because the text was empty.
            return callback(jsCallback, "true");
        }
        // Without a host, every other method answers false, unknown names included.
        if (webApi == null) {
            return callback(jsCallback, "false");
        }
        switch (method) {
            case "showLoading":
                // The background is shown by default. backgroundColor falls back to transparent
                // when it is missing or not a color: "#80FF0000" and "blue" parse, but "x" throws
                // in parseColor and gives the fallback.
                webApi.showProgressDialog(json.optString("message"), json.optBoolean("showBackground", true),
                        parseColor(json.optString("backgroundColor"), Color.TRANSPARENT));
                break;
            case "hideLoading":
                webApi.hideProgressDialog();
                break;
            case "setNavigationBar":
                // These four pass the raw params and jsCallback to the host, which answers the
                // page itself; the empty return means this module sends no answer of its own.
                webApi.setNavigationBar(params, jsCallback);
                return "";
            case "setNavigationBarTitle":
                webApi.setNavigationBarTitle(json.optString("title"));
                break;
            case "setNavigationRightButton":
                webApi.setNavigationRightButton(params, jsCallback);
                return "";
            case "setNavigationBarAppearance":
                webApi.setNavigationBarAppearance(params, jsCallback);
                return "";
            case "setTitleWithBackground":
                webApi.setTitleWithBackground(params, jsCallback);
                return "";
            case "hideBackButton":
                webApi.hideBackBtn();
                break;
            case "showBackButton":
                webApi.showBackBtn();
                break;
            case "enablePullRefresh":
                webApi.enablePullRefresh(json.optBoolean("enable", true));
                break;
            case "showPopupWindow":
                // The host gets the whole params string, and fullscreen defaults to false.
                webApi.showPopupWebViewWindow(params, json.optBoolean("fullscreen", false));
                break;
            case "closePopupWindow":
                webApi.closePopupWebViewWindow();
                break;
            case "closeWindow":
                Activity activity = webApi.getActivity();
                // With no activity, or one already finishing, the answer is false and nothing is
                // finished.
                if (activity == null || activity.isFinishing()) {
                    return callback(jsCallback, "false");
                }
                activity.finish();
                break;
            default:
                KLog.info(TAG, "unknown method " + method);
                // Unknown methods return null and never call jsCallback, so the page gets no
                // answer.
                return null;
        }
        return callback(jsCallback, "true");
    }

    @Override
    public void release() {
    }

    private static String callback(IJSCallback jsCallback, String result) {
        if (jsCallback != null) {
            // The quotes make the result a JS string literal, and the plain result is still
            // returned when jsCallback is null.
            jsCallback.invokeCallback("'" + result + "'");
        }
        return result;
    }

    private static JSONObject parse(String params) {
        // Null or empty params give an empty object instead of a parse error.
        if (TextUtils.isEmpty(params)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(params);
        } catch (Exception e) {
            KLog.info(TAG, "params is not a json object: " + params);
            return new JSONObject();
        }
    }

    private static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
