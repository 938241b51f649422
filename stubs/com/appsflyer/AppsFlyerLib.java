// Stand-in for com.appsflyer.AppsFlyerLib (the AppsFlyer SDK is not on Maven Central). There is no
// attribution service here: settings are kept, events are dropped, and once tracking starts the
// conversion listener hears that no conversion data can be fetched.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private static final String PREFS = "appsflyer-data";
    private static final String KEY_UID = "AF_INSTALLATION";

    private String devKey;
    private AppsFlyerConversionListener conversionListener;
    private AppsFlyerInAppPurchaseValidatorListener validatorListener;
    private String customerUserId;
    private boolean debugLog;
    private boolean collectImei;
    private boolean collectAndroidId;
    private boolean deviceTrackingDisabled;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener conversionDataListener, Context context) {
        devKey = key;
        conversionListener = conversionDataListener;
        return this;
    }

    /** A random id made once per installation and kept in the app's preferences. */
    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString(KEY_UID, null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(UUID.randomUUID().getMostSignificantBits());
            prefs.edit().putString(KEY_UID, uid).apply();
        }
        return uid;
    }

    /**
     * This and the next three setters only store their value; nothing in this class reads it back.
     */
    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public void setDebugLog(boolean shouldEnable) {
        debugLog = shouldEnable;
    }

    public void setCollectIMEI(boolean isCollect) {
        collectImei = isCollect;
    }

    public void setCollectAndroidID(boolean isCollect) {
        collectAndroidId = isCollect;
    }

    public void setDeviceTrackingDisabled(boolean isDisabled) {
        deviceTrackingDisabled = isDisabled;
    }

    /**
     * The listener is kept but never called, since no purchase validation happens here.
     */
    public void registerValidatorListener(Context context, AppsFlyerInAppPurchaseValidatorListener listener) {
        validatorListener = listener;
    }

    public void startTracking(Application application) {
        final AppsFlyerConversionListener listener = conversionListener;
        if (listener == null || deviceTrackingDisabled) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A fixed failure replaces the server request, so onInstallConversionDataLoaded
                // and onAppOpenAttribution are never called.
                listener.onInstallConversionFailure("AppsFlyer service is not available");
            }
        });
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
