/*
 * Receives remote config entries by key and routes those it knows to TransJsonParseImp for
 * parsing. Parsing runs on that parser's own thread, which then calls notifyCommonConfigResult
 * with the parsed integer map, and non-empty results are pushed to native code with setArgoConfig.
 * The class is a lazily created singleton and owns the single parser it passes itself to as
 * callback.
 */
package com.yy.yylivesdk4cloud;

import android.util.Log;

import com.yy.yylivesdk4cloud.helper.ThunderNative;

import java.util.HashMap;

public class TransConfigManager implements ITransConfigCallbackInterface {

    private static final String TAG = "cfg_TransConfigManage";

    private final static String ARGO_CONFIG_KEY_COMMON_CONFIG = "TransCommonConfig";
    //目前支持的ARGO KEY
    public final static String[] ARGO_CONFIG_KEYS = {
            ARGO_CONFIG_KEY_COMMON_CONFIG
    };

    private static class SingletonHolder {
        private static final TransConfigManager INSTANCE = new TransConfigManager();
    }

    private ITransJsonParseInterface mTransJsonParseImp = null;

    private TransConfigManager() {
        mTransJsonParseImp = new TransJsonParseImp(this);
    }

    public static TransConfigManager instance() {
        return TransConfigManager.SingletonHolder.INSTANCE;
    }

    public void onConfig(String key, String value) {
        // Null keys, null values and empty values are ignored; unknown keys fall through the
        // switch and do nothing.
        if (key != null && value != null && !value.isEmpty()) {
            Log.d(TAG, " onConfig " + key + " : " + value);

            switch (key) {
                case ARGO_CONFIG_KEY_COMMON_CONFIG: {
                    //处理common配置
                    mTransJsonParseImp.parseCommonConfig(value);
                    break;
                }
            }
        }
    }

    @Override
    public void notifyCommonConfigResult(HashMap<Integer, Integer> configKV) {
        // Empty results, for example from an empty JSON object, are not forwarded to native code.
        if (configKV != null && !configKV.isEmpty()) {
            ThunderNative.setArgoConfig(configKV);
        }
    }
}
