/*
 * Sets up the AppsFlyer SDK and relays its attribution results to logs and Hiido statistics. init
 * registers a conversion listener, sets the customer user id from the device HDID, configures
 * debug logging and device identifier collection, and registers a purchase validation listener,
 * all before startTracking runs as its last step. trackEvent passes events straight to the SDK
 * with the application context. Install conversion data is serialized to JSON and handed to
 * HiidoSDK. Install failures go to primary statistics, while app open attribution and validation
 * callbacks are only logged.
 */
package com.fentezo.hagotv.appsflyer.impl;

import android.app.Application;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener;
import com.appsflyer.AppsFlyerLib;
import com.fentezo.hagotv.appsflyer.api.IAppsFlyer;
import com.fentezo.hagotv.framework.log.AppLog;
import com.fentezo.hagotv.framework.util.StatisticsReporter;
import com.fentezo.hagotv.hiido.api.IHiido;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.framework.config.BasicConfig;

import java.util.Map;

import org.json.JSONObject;

import tv.athena.annotation.ServiceRegister;
import tv.athena.core.axis.locator.AxisServiceLocator;
import tv.athena.klog.api.KLog;
import tv.athena.util.pref.CommonPref;

@ServiceRegister(serviceInterface = IAppsFlyer.class)
public class AppsFlyerImpl implements IAppsFlyer {

    @Override
    public void init() {

        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                KLog.log("AppsFlyerImpl", "onInstallConversionDataLoaded: " + conversionData);
                // Conversion data is handed to Hiido first; the primary statistics event then
                // carries the AppsFlyer UID read at callback time.
                reportConversionData(conversionData);
                StatisticsReporter.logEventToPrimary("appsFlyer", "install_conversion_dataLoad",
                        AppsFlyerLib.getInstance().getAppsFlyerUID(BasicConfig.getInstance().getAppContext()));
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
                KLog.log("AppsFlyerImpl", "onInstallConversionFailure: " + errorMessage);
                // The failure event carries the same UID as the success path plus the SDK error
                // message, so both outcomes can be matched per device.
                StatisticsReporter.logEventToPrimary("appsFlyer", "install_conversion_failure",
                        AppsFlyerLib.getInstance().getAppsFlyerUID(BasicConfig.getInstance().getAppContext()), errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                KLog.log("AppsFlyerImpl", "onAppOpenAttribution: " + conversionData);
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                KLog.log("AppsFlyerImpl", "onAttributionFailure: " + errorMessage);
            }

        };
        // The conversion listener is handed over here, so install conversion results reach the
        // callbacks above.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, BasicConfig.getInstance().getAppContext());
        // getHdid can return an empty string when neither the preference nor the Hiido service has
        // a value, and that empty value is passed on unchanged.
        AppsFlyerLib.getInstance().setCustomerUserId(getHdid());
        // SDK debug logging follows the app's debuggable flag, so release builds keep it off.
        AppsFlyerLib.getInstance().setDebugLog(BasicConfig.getInstance().isDebuggable());

        // IMEI and Android ID collection and device tracking are configured here, before
        // startTracking at the end of init.
        AppsFlyerLib.getInstance().setCollectIMEI(true);

        AppsFlyerLib.getInstance().setCollectAndroidID(true);
        AppsFlyerLib.getInstance().setDeviceTrackingDisabled(false);

        AppsFlyerLib.getInstance().registerValidatorListener(BasicConfig.getInstance().getAppContext(), new AppsFlyerInAppPurchaseValidatorListener() {
            @Override
            public void onValidateInApp() {
                KLog.log("AppsFlyerImpl", "onValidateInApp: ");
            }

            @Override
            public void onValidateInAppFailure(String errorMessage) {
                KLog.log("AppsFlyerImpl", "onValidateInAppFailure: " + errorMessage);
            }
        });

        // startTracking takes an Application, so the application context is cast; this cast
        // assumes getApplicationContext returns the Application object.
        AppsFlyerLib.getInstance().startTracking((Application) BasicConfig.getInstance().getAppContext().getApplicationContext());
    }

    @Override
    public void trackEvent(String eventName, Map<String, Object> eventValue) {
        // The event map is forwarded as given; the log line below records only the event name, not
        // the values.
        AppsFlyerLib.getInstance().trackEvent(BasicConfig.getInstance().getAppContext().getApplicationContext(),
                eventName, eventValue);

        KLog.log("AppsFlyerImpl", "tackEvent,eventName:" +  eventName);
    }

    /**
     * conversionData must not be null. An empty map is still reported, as an empty string;
     * otherwise, for example, {af_status=Organic} becomes {"af_status":"Organic"}.
     */
    private void reportConversionData(Map<String, String> conversionData) {
        String data = "";
        if (!conversionData.isEmpty()) {
            data = new JSONObject(conversionData).toString();
        } else {
            KLog.log("AppsFlyerImpl", "conversionData is empty!");
        }
        KLog.log("AppsFlyerImpl", "data:" + data);
        HiidoSDK.instance().reportAppsflyer(data);
    }

    // Prefers the cached HDID and falls back to the Hiido service.
    private String getHdid() {
        // Reads the cached HDID, with an empty string as the default when the key is absent.
        String hdid = CommonPref.getSharedInstance().getString("HIIDO_HDID_PREF_KEY", "");
        if (TextUtils.isEmpty(hdid)) {
            // The Hiido service may not be registered, in which case hdid stays empty.
            IHiido iHiidoService = AxisServiceLocator.getService(IHiido.class);
            if (iHiidoService != null) {
                hdid = iHiidoService.getHdid();
            }
        }
        // An empty result is only logged; callers still receive the empty string.
        if (TextUtils.isEmpty(hdid)) {
            AppLog.log("AppsFlyerImpl", "appsFlyer getHdid is empty, hdid:" + hdid);
        }

        return hdid;
    }

}
