/*
 * Builds SDK options and a HiidoConfig from the arguments and prefs, then hands both to the
 * IHiidoService found through Axis. A non-empty url switches on test-server mode. In debuggable
 * builds the environment pref also rewrites the static appKey, which later readers see.
 */
package com.fentezo.hagotv.hiido;

import android.content.Context;
import android.text.TextUtils;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.OnStatisListener;
import com.yy.hiidostatis.defs.listener.ActAdditionListener;
import com.yy.mobile.framework.config.BasicConfig;

import tv.athena.core.axis.Axis;
import tv.athena.hiido.api.IHiidoService;
import tv.athena.klog.api.KLog;
import tv.athena.util.FP;
import tv.athena.util.pref.CommonPref;
import tv.athena.util.AppDeviceInfo;

public class HiidoStatisticHelper {

    public static String testServerUrl = "http://datatest.hiido.com/c.gif";
    public static String appKey = "HIIDO_APP_KEY_PLACEHOLDER";

    public static void initSdk(Context context, OnStatisListener onStatisListener,
                               ActAdditionListener delegate, String url, String channel) {
        // Crash monitoring stays off for this overload.
        initSdk(context, onStatisListener, delegate, url, channel, false);
    }

    public static void initSdk(Context context, OnStatisListener onStatisListener,
                               ActAdditionListener delegate, String url, String channel,
                               boolean isOpenCrashMonitor) {
        // A stored address replaces the url only when the caller already asked for a test server;
        // a null or empty url is left as it is.
        if (!TextUtils.isEmpty(url)) {
            String serverAddress = CommonPref.getSharedInstance().getString("HIIDO_TEST_SERVER_ADDRESS", "");
            if (!TextUtils.isEmpty(serverAddress)) {
                url = serverAddress;
            }
        }

        try {
            HiidoSDK.Options option = new HiidoSDK.Options();
            if (!FP.empty(url)) {
                option.behaviorSendThreshold = 0;
                option.testServer = url;
            }
            option.isOpenCrashMonitor = isOpenCrashMonitor;
            option.businessType = 110;
            if (BasicConfig.getInstance().isDebuggable()) {
                int mode = CommonPref.getSharedInstance().getInt("HIIDO_ENV_SETTINGS_PREF_KEY", 2);

                // Mode 2 is the pref default, so a debuggable build with no saved setting gets the
                // test key. Non-debuggable builds keep whatever appKey already holds.
                if (mode != 2) {
                    appKey = "HIIDO_APP_KEY_PLACEHOLDER";
                } else {
                    appKey = "HIIDO_TEST_APP_KEY_PLACEHOLDER";
                }
            }
            KLog.info("HiidoStatisticHelper", "initHiidoSdk HIIDO_APP_KEY:" + appKey);
            tv.athena.hiido.api.HiidoConfig sdkConfig = new tv.athena.hiido.api.HiidoConfig();
            sdkConfig.setVersion(AppDeviceInfo.getInstance(context).getVersionName());
            sdkConfig.setAppKey(appKey);
            sdkConfig.setAppId(appKey);
            // An empty channel argument falls back to the channel read from the app's channel
            // info.
            sdkConfig.setFrom(FP.empty(channel) ? tv.athena.util.ChannelUtils.getChannelInfo(context).getChannel() : channel);
            sdkConfig.setTestServer(url);
            if (onStatisListener != null) {
                sdkConfig.setStatisListener(onStatisListener);
            }
            if (delegate != null) {
                sdkConfig.setAdditionListener(delegate);
            }

            //Configure hiido

            IHiidoService idHiidoService = Axis.getService(IHiidoService.class);
            // Any failure in this block, including a null service lookup, is logged by the catch
            // below and not rethrown, so startup continues without statistics.
            idHiidoService.init(context, sdkConfig, option);
        } catch (Throwable t) {
            KLog.error("HiidoSDK", t.getMessage(), t, new Object[0]);
        }
    }

}
