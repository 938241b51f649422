/*
 * Registers the service behind ILeakCanaryService, which installs LeakCanary and forwards watch
 * requests to the resulting watcher. install returns early in a non-debuggable build, in the
 * analyzer process, or when the LeakcanaryStatus preference is false. That preference defaults to
 * true. Otherwise install stores the watcher from YYLeakcanary.init2, and watch does nothing until
 * then.
 */
package com.mivozo.leakcanary.impl;

import android.app.Application;

import com.mivozo.leakcanary.YYLeakcanary;
import com.mivozo.leakcanary.api.ILeakCanaryService;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.yy.mobile.framework.config.BasicConfig;

import tv.athena.annotation.ServiceRegister;
import tv.athena.klog.api.KLog;
import tv.athena.util.pref.CommonPref;

@ServiceRegister(serviceInterface = ILeakCanaryService.class)
public class LeakCanaryServiceImpl implements ILeakCanaryService {

    /**
     * Static so an instance other than the one that ran install still finds the watcher; the
     * binder creates a new instance on every call.
     */
    private static RefWatcher refWatcher;


    @Override
    public void install(Application application) {

        if (!BasicConfig.getInstance().isDebuggable()) {
            return;
        }

        // This process is dedicated to LeakCanary for heap analysis.
        // You should not init your app in this process.
        if (LeakCanary.isInAnalyzerProcess(application)) {
            return;
        }


        // A missing preference counts as enabled, so the watcher is skipped only when the flag was
        // explicitly stored as false.
        if(!CommonPref.getSharedInstance().getBoolean("LeakcanaryStatus", true)) {
            KLog.info("LeakCanaryService","关闭leakcanary");
            return;
        }

        refWatcher = YYLeakcanary.getInstance().init2(application);
    }


    @Override
    public void watch(Object object) {
        // Before a successful install the watcher stays null and the object is silently not
        // watched.
        if(refWatcher!=null){
            refWatcher.watch(object);
        }
    }
}
