package com.yy.platform.baseservice.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Keeps the server addresses that the channel last resolved, so that the next start can connect
 * before resolving again, and the device id (hdid) that the channel sends. Both live in the app's
 * preferences.
 */
public enum DnsCacheStore {
    INSTANCE;

    private static final String PREF_NAME = "yyservice_dns_cache";
    private static final String KEY_HOSTS = "hosts";
    private static final String KEY_HDID = "hdid";

    private SharedPreferences prefs;
    private long uid;

    public synchronized void init(Context context, long uid) {
        this.prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        this.uid = uid;
    }

    /**
     * Replaces the stored addresses. Returns 0, or -1 before init.
     */
    public synchronized int flush(String[] hosts) {
        if (prefs == null) {
            return -1;
        }
        prefs.edit().putString(KEY_HOSTS, hosts == null ? "" : TextUtils.join(",", hosts)).apply();
        return 0;
    }

    /**
     * The stored addresses; empty before init or when none are stored.
     */
    public synchronized String[] load() {
        if (prefs == null) {
            return new String[0];
        }
        String hosts = prefs.getString(KEY_HOSTS, "");
        return TextUtils.isEmpty(hosts) ? new String[0] : hosts.split(",");
    }

    /**
     * The device id, made once and kept.
     */
    public synchronized String getHdid() {
        String hdid = prefs.getString(KEY_HDID, null);
        if (hdid == null) {
            hdid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_HDID, hdid).apply();
        }
        return hdid;
    }

    public synchronized long getUid() {
        return uid;
    }
}
