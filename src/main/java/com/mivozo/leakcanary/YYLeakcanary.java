/*
 * Builds and installs a LeakCanary RefWatcher for the application. init2 logs and delegates to
 * buildWatcher, which adds two exclusions to the app defaults: the ActivityManager mContext field
 * and the FinalizerDaemon thread. It then calls installWatcher with LeakcanaryUploadService as the
 * analysis result service. installWatcher returns the disabled watcher inside the analyzer
 * process. Otherwise it enables the leak display activity, builds the watcher through
 * createWatcher and hooks it to activity lifecycles. getInfo supplies extra text through the
 * lazily created singleton.
 */
package com.mivozo.leakcanary;

import android.app.Application;
import android.content.Context;

import com.squareup.leakcanary.AbstractAnalysisResultService;
import com.squareup.leakcanary.ActivityRefWatcher;
import com.squareup.leakcanary.AndroidDebuggerControl;
import com.squareup.leakcanary.AndroidExcludedRefs;
import com.squareup.leakcanary.AndroidHeapDumper;
import com.squareup.leakcanary.AndroidWatchExecutor;
import com.squareup.leakcanary.DefaultLeakDirectoryProvider;
import com.squareup.leakcanary.ExcludedRefs;
import com.squareup.leakcanary.GcTrigger;
import com.squareup.leakcanary.HeapDump;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.leakcanary.RefWatcherBuilder;
import com.squareup.leakcanary.ServiceHeapDumpListener;

import tv.athena.klog.api.KLog;

public class YYLeakcanary {
    private static YYLeakcanary instance;
    private static String tag = "YYLeakcanary";

    public static YYLeakcanary getInstance() {
        if (instance == null) {
            instance = new YYLeakcanary();
        }
        return instance;
    }
    private String extInfo = "";
    private ExtInfoListener extInfoListener;


    public RefWatcher init2(Application application) {
        KLog.info(tag,"zy YYLeakcanary  init()");

        return buildWatcher(application);
    }

    /**
     * Excluded references keep paths held by the framework from being reported as leaks, so these
     * two known holders are ignored on top of the defaults.
     */
    protected RefWatcher buildWatcher(Application application) {
        return installWatcher(application, LeakcanaryUploadService.class, AndroidExcludedRefs.createAppDefaults()
                .instanceField("android.app.ActivityManager", "mContext")
                .thread("FinalizerDaemon")
                .build());
    }

    public static RefWatcher installWatcher(
            Application application,
            Class<? extends AbstractAnalysisResultService> listenerServiceClass,
            ExcludedRefs excludedRefs
    ) {
        // Heap analysis runs in its own process; installing there would watch the analyzer itself,
        // so the shared no-op watcher is returned instead.
        if (LeakCanary.isInAnalyzerProcess(application)) {
            return RefWatcher.DISABLED;
        }
        // Must run before watching starts so found leaks can be shown in the display activity.
        LeakCanary.enableDisplayLeakActivity(application);

        //默认60s检查一次
        RefWatcher refWatcher = createWatcher(application, new ServiceHeapDumpListener(application, listenerServiceClass),
                excludedRefs);
        // Registers the watcher on activity lifecycle callbacks so each destroyed activity is
        // watched without explicit watch calls.
        ActivityRefWatcher.installOnIcsPlus(application, refWatcher);
        return refWatcher;
    }

    //默认60s检查一次
    public static RefWatcher createWatcher(Context context, HeapDump.Listener heapDumpListener, ExcludedRefs excludedRefs) {
        // Heap dumps go to the directory from the default provider; the debugger control lets
        // checks be postponed while a debugger is attached.
        DefaultLeakDirectoryProvider leakDirectoryProvider = new DefaultLeakDirectoryProvider(context);
        AndroidDebuggerControl androidDebuggerControl = new AndroidDebuggerControl();
        AndroidHeapDumper androidHeapDumper = new AndroidHeapDumper(context, leakDirectoryProvider);

        // 60 * 1000 gives a 60000 ms delay before each watched reference is checked, matching the
        // 60s note above.
        AndroidWatchExecutor androidWatchExecutor = new AndroidWatchExecutor(60 * 1000);

        // GcTrigger.DEFAULT forces a collection before testing the reference, so only objects
        // still reachable lead to a heap dump passed to the listener.
        return (new RefWatcherBuilder()).watchExecutor(androidWatchExecutor).debuggerControl(androidDebuggerControl).gcTrigger(GcTrigger.DEFAULT).heapDumper(androidHeapDumper).heapDumpListener(heapDumpListener).excludedRefs(excludedRefs).build();
    }

    /**
     * A set listener takes precedence over the stored text, which starts as an empty string.
     */
    public String getInfo() {
        if (extInfoListener != null) {
            return extInfoListener.getExtInfo();
        }
        return extInfo;
    }

    /**
     * Package-private, so only code in this package can implement it to provide the extra text.
     */
    interface ExtInfoListener {
        String getExtInfo();
    }
}
