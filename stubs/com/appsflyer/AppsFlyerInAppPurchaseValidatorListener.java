// Stand-in for com.appsflyer.AppsFlyerInAppPurchaseValidatorListener (the AppsFlyer SDK is not on
// Maven Central): the outcome of an in-app purchase validation.
package com.appsflyer;

public interface AppsFlyerInAppPurchaseValidatorListener {
    void onValidateInApp();

    void onValidateInAppFailure(String errorMessage);
}
