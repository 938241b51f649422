/*
 * Keeps the chosen URI environment as its enum ordinal under PREF_URI_SETTING in CommonPref; reads
 * honor it only in debuggable builds, otherwise returning Product.
 */
package com.fentezo.hagotv.settings.baseapi.uriprovider;

import android.util.Log;

import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.utils.DontProguardClass;
import tv.athena.klog.api.KLog;

@DontProguardClass
public enum EnvUriSetting {

    Dev, Product, Test;

    public static EnvUriSetting getUriSetting() {
        if (BasicConfig.getInstance().isDebuggable()) {
            // An unset preference yields Test's ordinal, 2, so debuggable builds start on Test.
            int val = tv.athena.util.pref.CommonPref.getSharedInstance().getInt("PREF_URI_SETTING", Test.ordinal());
            Log.e("Env", "getUriSetting ordinal=" + val);
            // Only ordinals 0 to 2 map to a constant; a stored 7 falls through to Product.
            if (val > -1 && val < values().length) {
                Log.e("Env", "getUriSetting =" + values()[val]);
                return values()[val];
            }
        }
        Log.e("Env", "getSvcSetting =" + Product);
        return Product;
    }

    public static void setUriSetting(EnvUriSetting uri) {
        KLog.info("Env", "setUriSetting uri=" + uri);
        // A null argument is logged but leaves the stored value unchanged.
        if (uri != null) {
            tv.athena.util.pref.CommonPref.getSharedInstance().putInt("PREF_URI_SETTING", uri.ordinal());
        }
    }
}
