/*
 * Keeps an eagerly created singleton whose loadDrafts replaces a static string-to-string map with
 * JSON parsed from the "DraftManager" config value. The map starts empty and keeps its current
 * contents when the config value is empty.
 */
package com.fentezo.hagotv.framework.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import tv.athena.config.manager.AppConfig;

public class DraftManager {

    private static final DraftManager instance = new DraftManager();
    /**
     * Static, so every caller shares one map, and loadDrafts swaps in a new map rather than
     * merging into the old one.
     */
    private static HashMap<String, String> drafts = new HashMap<>();

    public static DraftManager getInstance() {
        return instance;
    }

    public void loadDrafts() {
        String content = AppConfig.INSTANCE.getString("DraftManager", "");
        if (!TextUtils.isEmpty(content)) {
            drafts = new Gson().fromJson(content, new TypeToken<HashMap<String, String>>() {
            }.getType());
        }
    }

    public interface Config {
    }

}
