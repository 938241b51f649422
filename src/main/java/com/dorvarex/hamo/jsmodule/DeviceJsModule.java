/*
 * Gives web pages device and environment details under the module name "device": an environment
 * flag, country code, language, network status, a combined device-info object and the hdid. invoke
 * matches the method name to one of six method objects, and any other name returns a serialized
 * ResultData built with -1. Each method optionally pushes to a JS callback and also returns
 * directly, but quoting differs per method: some wrap JSON in single quotes, some return quoted
 * JSON strings and some return raw text. Network and carrier values are read live on every call,
 * not cached.
 */
package com.dorvarex.hamo.jsmodule;

import android.os.Build;

import com.google.gson.JsonNull;
import com.fentezo.hagotv.framework.setting.EnvServiceSetting;
import com.fentezo.hagotv.hiido.api.IHiido;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.webview.jsapi.IJsApiModule;
import com.yy.mobile.framework.webview.jsapi.IJsSupportWebApi;
import com.yy.mobile.framework.webview.model.ResultData;
import com.yy.mobile.framework.webview.util.JsonParser;

import org.json.JSONObject;

import tv.athena.auth.api.AuthManager;
import tv.athena.core.axis.Axis;
import tv.athena.klog.api.KLog;
import tv.athena.util.DeviceUtils;
import tv.athena.util.NetworkUtil;
import tv.athena.util.VersionUtil;

public class DeviceJsModule implements IJsApiModule {

    private IJsApiModule.IJsApiMethod envStatusMethod = new IJsApiModule.IJsApiMethod() {
        @Override
        public String invoke(String params, IJsApiModule.IJSCallback callback, IJsSupportWebApi webApi) {
            int envResult = 0;

            // Reports 1 only when the URI setting equals 2, and 0 otherwise. The callback gets
            // that number's JSON form inside single quotes, and the return is the plain digit.
            if(EnvServiceSetting.instance.getUriSetting() == 2){
                envResult =1;
            }

            if (null != callback) {
                String value = "'" + JsonParser.toJson(envResult) + "'";
                callback.invokeCallback(value);
            }
            return String.valueOf(envResult);
        }

        @Override
        public String methodName() {
            return "getEnvironmentStatus";
        }
    };
    /**
     * Reads the country code separately for the callback and the return; the return is the raw
     * string, not JSON.
     */
    private IJsApiModule.IJsApiMethod countryCodeMethod = new IJsApiModule.IJsApiMethod() {
        @Override
        public String invoke(String params, IJsApiModule.IJSCallback callback, IJsSupportWebApi webApi) {
            if (null != callback) {
                String value = "'" + JsonParser.toJson(DeviceUtils.getCountryCode()) + "'";
                callback.invokeCallback(value);
            }
            ResultData resultData = new ResultData();
            resultData.msg = DeviceUtils.getCountryCode();
            return DeviceUtils.getCountryCode();
        }

        @Override
        public String methodName() {
            return "getCountryCode";
        }
    };
    /**
     * Same pattern as the country code: single-quoted JSON for the callback and the raw language
     * string as the return.
     */
    private IJsApiModule.IJsApiMethod languageMethod = new IJsApiModule.IJsApiMethod() {
        @Override
        public String invoke(String params, IJsApiModule.IJSCallback callback, IJsSupportWebApi webApi) {
            if (null != callback) {
                String value = "'" + JsonParser.toJson(DeviceUtils.getLanguage()) + "'";
                callback.invokeCallback(value);
            }
            return DeviceUtils.getLanguage();
        }

        @Override
        public String methodName() {
            return "getLanguage";
        }
    };
    private IJsApiModule.IJsApiMethod networkStatusMethod = new IJsApiModule.IJsApiMethod() {

        @Override
        public String invoke(String params, IJsApiModule.IJSCallback callback, IJsSupportWebApi webApi) {
            // The code is turned into a string before serializing, and the callback gets it
            // without the single-quote wrapping the other methods use. The return has the same
            // form.
            if (null != callback) {
                callback.invokeCallback(JsonParser.toJson("" + getNetworkTypeCode()));
            }

            return JsonParser.toJson("" + getNetworkTypeCode());
        }

        @Override
        public String methodName() {
            return "networkStatus";
        }
    };
    private IJsApiModule.IJsApiMethod deviceInfoMethod = new IJsApiModule.IJsApiMethod() {

        @Override
        public String invoke(String params, IJsApiModule.IJSCallback callback, IJsSupportWebApi webApi) {
            try {
                // networkStatus holds 0, 1 or 2 from getNetworkTypeCode, and carrier holds 1 to 3
                // or 65535 from getCarrierCode.
                JSONObject info = new JSONObject();
                info.put("uid", AuthManager.getUid());
                info.put("system", "Android");
                info.put("systemVersion", Build.VERSION.RELEASE);
                info.put("appVersion", VersionUtil.getVersion(BasicConfig.getInstance().getAppContext()).getVersionString());
                info.put("networkStatus", getNetworkTypeCode());
                info.put("carrier", getCarrierCode());
                info.put("carrierName", getCarrierName());
                info.put("appVersion", VersionUtil.getVersion(BasicConfig.getInstance().getAppContext()).getVersionString());
                info.put("countryCode", DeviceUtils.getCountryCode());
                info.put("hdid", Axis.AxisServiceLocator.getService(IHiido.class).getHdid());
                KLog.info("DeviceModule", "web get app info:" + info);
                if (null!= callback){
                    // The callback and the return both carry the whole object as one
                    // double-quoted, escaped JSON string literal, not as a raw object.
                    callback.invokeCallback(JSONObject.quote(info.toString()));
                }

                return JSONObject.quote(info.toString());
            } catch (Exception e) {
                // Any exception while building, including one from the Hiido lookup, skips the
                // callback and returns the JSON null value.
                KLog.error("DeviceModule", "deviceInfo error ", e);
                return JsonParser.toJson(JsonNull.INSTANCE);
            }
        }

        @Override
        public String methodName() {
            return "deviceInfo";
        }
    };
    private IJsApiModule.IJsApiMethod hdidMethod = new IJsApiModule.IJsApiMethod() {
        @Override
        public String invoke(String params, IJSCallback callback, IJsSupportWebApi webApi) {
            // The return is the raw hdid, while the callback gets it JSON-encoded inside single
            // quotes. On error the return is JSON null and the callback is skipped.
            String hdid = "";
            try {
                hdid = Axis.AxisServiceLocator.getService(IHiido.class).getHdid();
                KLog.info("DeviceModule", "web get app info:" + hdid);
                if (null != callback) {
                    callback.invokeCallback("'" + JsonParser.toJson(hdid) + "'");
                }
                return hdid;
            } catch (Exception e) {
                KLog.error("DeviceModule", "deviceInfo error ", e);
                return JsonParser.toJson(JsonNull.INSTANCE);
            }
        }
        @Override
        public String methodName() {
            return "hdid";
        }
    };


    /**
     * Operator tokens compared against NetworkUtil.getOperator. getCarrierName maps them to
     * display names and getCarrierCode to 1, 2 and 3.
     */
    private String carrierCmcc = "CMCC";
    private String carrierCtl = "CTL";
    private String carrierUnicom = "UNICOM";

    private String unknownCarrier = "Unknown";

    @Override
    public String invoke(String methodName, String params, IJsApiModule.IJSCallback callback, IJsSupportWebApi webApi) {
        if ("deviceInfo".equals(methodName)) {
            return deviceInfoMethod.invoke(params, callback, webApi);

        } else if ("networkStatus".equals(methodName)) {
            return networkStatusMethod.invoke(params, callback, webApi);

        } else if ("hdid".equals(methodName)) {
            return hdidMethod.invoke(params, callback, webApi);
        }else if ("getCountryCode".equals(methodName)) {
            return countryCodeMethod.invoke(params, callback, webApi);

        } else if ("getLanguage".equals(methodName)) {
            return languageMethod.invoke(params, callback, webApi);

        } else if ("getEnvironmentStatus".equals(methodName)) {
            return envStatusMethod.invoke(params, callback, webApi);

        }
        return JsonParser.toJson(new ResultData(-1));
    }

    /**
     * Collapses NetworkUtil's types: 1 (wifi in HagoCommonHeaderHelper's mapping) stays 1, 2, 3
     * and 4 (2g to 4g there) become 2, and anything else becomes 0. For example, a reading of 3
     * gives 2.
     */
    private int getNetworkTypeCode() {
        int nw = NetworkUtil.getNetworkType(BasicConfig.getInstance().getAppContext());
        if (nw == 1) {
            return 1;
        }
        if (nw == 2
                || nw == 3
                || nw == 4) {
            return 2;
        }
        return 0;
    }

    /**
     * Falls back to the default label when nothing matches. The operator must be non-null because
     * equals is called on it.
     */
    private String getCarrierName() {
        String carrierName = "未知";
        String operator = NetworkUtil.getOperator(BasicConfig.getInstance().getAppContext());
        if (operator.equals(carrierCmcc)) {
            carrierName = "中国移动";
        } else if (operator.equals(carrierUnicom)) {
            carrierName= "中国联通";
        } else if (operator.equals(carrierCtl)) {
            carrierName = "中国电信";
        }

        return carrierName;
    }

    /**
     * carrierCmcc gives 1, carrierUnicom 2 and carrierCtl 3. Any other operator gives 65535, the
     * largest unsigned 16-bit value. As in getCarrierName, the operator must be non-null.
     */
    private int getCarrierCode() {
        String operator = NetworkUtil.getOperator(BasicConfig.getInstance().getAppContext());
        if (operator.equals(carrierCmcc)) {
            return 1;
        } else if (operator.equals(carrierUnicom)) {
            return 2;
        } else if (operator.equals(carrierCtl)) {
            return 3;
        }
        return 65535;
    }

    @Override
    public String moduleName() {
        return "device";
    }

    @Override
    public void release() {

    }
}
