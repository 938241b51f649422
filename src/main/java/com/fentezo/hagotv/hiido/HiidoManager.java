/*
 * Starts the statistics SDK. For debuggable builds whose environment pref is 2 it picks the test
 * server, then passes a uid listener and the app channel to HiidoStatisticHelper.initSdk. After
 * that it registers activity lifecycle tracking, stores the device hdid in prefs when it arrives,
 * and attaches the country parameters to every reported act.
 */
package com.fentezo.hagotv.hiido;

import android.content.Context;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.OnStatisListener;
import com.yy.hiidostatis.defs.obj.Act;
import com.yy.mobile.framework.config.BasicConfig;

import java.util.Map;
import tv.athena.klog.api.KLog;

import tv.athena.util.pref.CommonPref;

public class HiidoManager {

    public static void initHiido(Context context) {
        KLog.info("HiidoManager", "initHiido");
        OnStatisListener mOnStatisListener = tv.athena.auth.api.AuthManager::getUid;

        // The pref defaults to 2, so a debuggable build uses the test server unless that setting
        // was changed.
        boolean useTestServer = BasicConfig.getInstance().isDebuggable() &&
                CommonPref.getSharedInstance().getInt("HIIDO_ENV_SETTINGS_PREF_KEY", 2) == 2;
        KLog.info("HiidoManager", "initHiido useTestServer:" + useTestServer);
        HiidoStatisticHelper.initSdk(context, mOnStatisListener,
                null,
                useTestServer ? HiidoStatisticHelper.testServerUrl : null,
                tv.athena.util.ChannelUtils.getChannelInfo(context).getChannel());

        HiidoSDK.instance().registerActivityLifecycleMonitor(context);
        HiidoSDK.instance().getHdid(context, s -> {
            saveHdid(s);
        });
        HiidoSDK.instance().setAdditionParamsDelegate(act -> getAdditionParams(act));

    }

    private static void saveHdid(String hdid) {
        CommonPref.getSharedInstance().putString("HIIDO_HDID_PREF_KEY", hdid);
    }

    private static Map getAdditionParams(Act act) {
        return HiidoCountryParams.getCountryParams();
    }
}
