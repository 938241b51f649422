package com.facebook.login;

import android.content.Intent;

import tv.athena.klog.api.KLog;
import tv.athena.thirdparty.impl.facebook.FacebookResult;

/**
 * <p/>
 * Converts the Facebook login result carried by an intent into a FacebookResult.
 */
public class AthenaFacebookResultWrapper {
    /**
     * @return the converted result, or null if it cannot be read from the intent
     */
    public static FacebookResult convert(Intent intent){
        FacebookResult facebookResult = null;
        // Any exception is logged and turned into a null return instead of propagating, including
        // the case where the intent has no result extra.
        try {
            LoginClient.Result result = (LoginClient.Result)intent.getParcelableExtra("com.facebook.LoginFragment:Result");
            facebookResult = new FacebookResult(result.code.getLoggingValue(), result.token, result.errorMessage ,result.errorCode);
        } catch (Exception e) {
            KLog.error("AthenaFacebookResultWrapper", "convert to FacebookResult fail", e, new Object[0]);
        }
        return facebookResult;
    }
}
