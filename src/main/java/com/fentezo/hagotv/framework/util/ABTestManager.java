/*
 * Holds a singleton that parses the "abtest" value from AppConfig as JSON into a map of ABTestBean
 * keyed by string. The map stays null until loadFromConfig runs with a non-empty config value. An
 * empty value leaves any previously loaded map unchanged.
 */
package com.fentezo.hagotv.framework.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentezo.hagotv.framework.bean.ABTestBean;

import java.util.HashMap;

import tv.athena.config.manager.AppConfig;

public class ABTestManager {

    private HashMap<String, ABTestBean> abTestMap;

    private ABTestManager() {
    }

    public static final ABTestManager getInstance() {
        return InstanceHolder.instance;
    }

    public void loadFromConfig() {
        String data = AppConfig.INSTANCE.getString("abtest", "");
        if (!TextUtils.isEmpty(data)) {
            abTestMap = new Gson().fromJson(data, new TypeToken<HashMap<String, ABTestBean>>() {
            }.getType());
        }
    }

    /**
     * The nested holder class is initialized only on the first getInstance call, and the JVM
     * guarantees that initialization happens once across threads.
     */
    private static final class InstanceHolder {
        private static ABTestManager instance = new ABTestManager();
    }
}
