/*
 * Sends statistics events to Firebase Analytics. The varargs form turns positional values into
 * "key1", "key2" … parameters and passes them to the map form. The map form logs an event named
 * "event" plus the id, and it also sets the uid and a Hiido device id as the user id and a user
 * property.
 */
package com.fentezo.hagotv.framework.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fentezo.hagotv.hiido.api.IHiido;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tv.athena.auth.api.AuthManager;
import tv.athena.core.axis.locator.AxisServiceLocator;
import tv.athena.util.FP;

/**
 * @Description Firebase统计
 */
public class FirebaseStatisticsSvc implements IStatisticsSvc {

    private FirebaseAnalytics firebaseAnalytics;

    @SuppressLint("MissingPermission")
    public FirebaseStatisticsSvc(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void onEvent(@NotNull String eventId, @NotNull String key, @NotNull String... params) {
        HashMap<String, String> map = new HashMap<>();

        // Keys start at 1, so params ("a","b") become key1=a and key2=b.
        for (int i = 0; i < params.length; i++) {
            String s = params[i];
            map.put("key" + (i + 1), s);
        }
        onEvent(eventId, key, map);
    }

    @Override
    public void onEvent(@NotNull String eventId, @NotNull String key, @NotNull Map<String, String> map) {
        // firbase 事件参数
        Bundle bundle = new Bundle();
        // The bundle always carries one entry named like the event itself, for example eventId
        // "101" and key "click" give "event101"="click".
        bundle.putString("event" + eventId, key);

        if (!FP.isEmpty(map)) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        firebaseAnalytics.logEvent("event" + eventId, bundle);
    }

    // 更新uid
    public void updateUserId() {
        // The uid is sent as a decimal string.
        firebaseAnalytics.setUserId(Long.toString(AuthManager.getUid()));
    }


    public void updateHdidProperty() {
        firebaseAnalytics.setUserProperty("hamo_hdid"
                , AxisServiceLocator.getService(IHiido.class).getHdid());
    }
}
