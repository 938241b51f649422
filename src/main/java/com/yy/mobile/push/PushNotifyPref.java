/*
 * Singleton preferences store, backed by a private SharedPreferences file named "PushNotifyPref".
 * PushServiceImpl uses it to remember the last bound push account under BINDACCOUNT. putString
 * writes only when the new value differs from the stored one.
 */
package com.yy.mobile.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.framework.config.BasicConfig;

import tv.athena.util.pref.BasePreferences;

/**
 * The type Push notify pref.
 */
public class PushNotifyPref extends BasePreferences {

    /**
     * The constant NOTIFYINFO.
     */
    public static final String NOTIFYINFO = "notifyInfo";

    public static final String PUSHNOTIFY_NAME = "PushNotifyPref";

    /**
     * Created lazily by instance() and reused after that.
     */
    private static PushNotifyPref sInstance;
    /**
     * The constant BINDACCOUNT.
     */
    public static final String BINDACCOUNT = "bindAccount";

    private PushNotifyPref(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    /**
     * Instance push notify pref.
     *
     * @return the push notify pref
     */
    public static PushNotifyPref instance() {
        // The first call builds the store from BasicConfig's app context, so that context must
        // already be set.
        if (sInstance != null) {
            return sInstance;
        }
        SharedPreferences sharedPreferences = BasicConfig.getInstance().getAppContext().getSharedPreferences(PUSHNOTIFY_NAME, Context.MODE_PRIVATE);
        sInstance = new PushNotifyPref(sharedPreferences);
        return sInstance;
    }

    @Override
    public void putString(String key, String value) {
        // Skips the write when nothing would change: with "42" stored, putString(key, "42") does
        // not call the superclass.
        if (!equalString(getString(key), value)) {
            super.putString(key, value);
        }
    }

    /**
     * Null-safe equality, where two nulls count as equal and null versus "" does not.
     */
    private boolean equalString(String source, String another) {
        if (source != null) {
            return source.equals(another);
        }
        return another == null;
    }
}
