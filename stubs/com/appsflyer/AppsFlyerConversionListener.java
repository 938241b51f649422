// Stand-in for com.appsflyer.AppsFlyerConversionListener (the AppsFlyer SDK is not on Maven
// Central): attribution results of an install or an app open.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> conversionData);

    void onAttributionFailure(String errorMessage);
}
