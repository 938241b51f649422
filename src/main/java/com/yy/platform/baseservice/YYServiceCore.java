/*
 * Static entry point that loads the native libraries, starts the native layer and keeps one shared
 * Channel, tracks connectivity, and serves the singleton instance that is handed to the native
 * calls. init reads log and channel settings from a profile factory, loads the libraries, runs
 * initLibrary or initLibraryLogger, then newChannel through createChannel, starts connecting and
 * registers the NetworkReceiver. If loading or native init fails, it returns a Channel built
 * without connecting instead. State is kept in static fields (channel, mainHandler, logger, state,
 * nativeInited), and deInit only tears down what init actually started. Messages from every part
 * go through log, which runs the configured logger on the main thread once init has created
 * mainHandler.
 */
package com.yy.platform.baseservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yy.gslbsdk.HttpDnsService;
import com.yy.gslbsdk.b_2;
import com.yy.platform.baseservice.store.DnsCacheStore;
import com.yy.platform.baseservice.profile.DefaultServiceProfile;
import com.yy.platform.baseservice.profile.LogProfile;
import com.yy.platform.baseservice.profile.ServiceProfileFactory;
import com.yy.platform.baseservice.statis.StatisManager;
import com.yy.platform.baseservice.utils.LoadLibraryUtils;

public class YYServiceCore {
    /**
     * Created eagerly; it is the object passed to initLibrary, initLibraryLogger, initEnd and
     * deInitLibrary, and it owns the only NetworkReceiver.
     */
    private static YYServiceCore instance = new YYServiceCore();
    private NetworkReceiver networkReceiver = null;
    public static String TAG = "YYSDK_S";
    /**
     * init replaces this when the log profile supplies an ILog; log() always writes through this
     * field.
     */
    private static LogProfile.ILog logger = new DefaultLogger();
    /**
     * A non-null channel makes init and initWithGSLB return at once, so settings passed to later
     * calls are ignored until deInit clears it.
     */
    private static Channel channel;
    /**
     * Assigned only by resetChannel, so getInstance returns null before the first init and an
     * unconnected Channel after deInit.
     */
    private static Channel defaultChannel;
    private static Context appContext;
    private static Handler mainHandler;
    private static ServiceProfileFactory profileFactory;

    private static boolean useTrans = true;
    /**
     * -1 idle, 0 while init runs, 1 after init, 2 during deInit teardown; deInit returns -1 while
     * it is negative.
     */
    private static int state = -1;
    private static int flags = 0;

    private static HttpDnsService httpDns;
    private  static b_2 dnsResult;
    private static String dnsResultDomain;
    /**
     * True only when the libraries loaded and native init did not throw; deInit uses it to decide
     * whether to call initEnd and deInitLibrary and to unregister the receiver.
     */
    private static boolean nativeInited = false;

    private static class DefaultLogger implements LogProfile.ILog {

        @Override
        public void outputLog(String info) {
            Log.i(TAG, info);
        }
    }

    private YYServiceCore() {
        networkReceiver = new NetworkReceiver();
    }

    /**
     * Keeps the last known connectivity: networkType holds a ConnectivityManager TYPE_* value or
     * -1 for no usable network, and networkState holds a NetworkInfo.State ordinal or -1.
     */
    public static class NetworkReceiver extends BroadcastReceiver {

        // -100 means the network has not been checked yet
        private int networkType =-100;
        /**
         * Both are updated only in onReceive when the type changes while a channel exists; the
         * time is in seconds since the epoch.
         */
        private long lastChangeTime=0;
        private int changeCount=0;
        private int networkState=-100;
        /**
         * Set by init before any query. With it still null, queryNetworkType catches the resulting
         * exception and returns the stored type.
         */
        private Context context=null;

        /**
         * Only a CONNECTED active network keeps a type. A missing manager, no active network, a
         * CONNECTING or DISCONNECTED state, or any exception sets both fields to -1. For example,
         * CONNECTING first stores its ordinal and then falls through to the reset below.
         */
        private void updateNetworkState(Context context)
        {
            try {
                ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if(connectMgr == null){
                    networkType=-1;
                    networkState=-1;
                    log("Network is invalidate");
                }else {
                    NetworkInfo activeNetwork = connectMgr.getActiveNetworkInfo();

                    if (activeNetwork != null && activeNetwork.getState() != null) {
                        NetworkInfo.State state=activeNetwork.getState();
                        networkState=state.ordinal();
                        if(state == NetworkInfo.State.CONNECTED) {
                            log("Network value is " + activeNetwork.getType());
                            // The three branches below store the same getType() value and differ
                            // only in their log text.
                            if(networkType == activeNetwork.getType())
                            {
                                log("Network type not changed:"+networkType);
                            }else {
                                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                                    log("Network is TYPE_WIFI");
                                    networkType = ConnectivityManager.TYPE_WIFI;
                                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                                    log("Network is TYPE_MOBILE");
                                    networkType = ConnectivityManager.TYPE_MOBILE;
                                } else {
                                    networkType = activeNetwork.getType();
                                    log("Network is :" + networkType);
                                }
                            }
                            // Returning here skips the invalid-network reset; every path that is
                            // not connected falls through to it.
                            return;
                        }
                    }
                    networkState=-1;
                    networkType=-1;
                    log("Network is invalidate");
                }
            }catch(Throwable ex)
            {
                log("Network ex:"+ex.getMessage());
                networkState=-1;
                networkType=-1;
                log("Network is invalidate");
            }
        }

        /**
         * Code handed to native init: 1 for wifi, 2 for mobile, 0 for everything else, including
         * -1, -100 and types such as ethernet.
         */
        private int getNetworkTypeCode(){
            if(networkType== ConnectivityManager.TYPE_WIFI )
            {
                return 1;
            }
            else if(networkType == ConnectivityManager.TYPE_MOBILE)
            {
                return 2;
            }else
            {
                return 0;
            }
        }

        /**
         * Checks lazily: only the first call, while the value is still -100, queries the system.
         * After that it returns the cached value, which only onReceive refreshes.
         */
        public int getNetworkType()
        {
            if(networkType ==-100)
            {
                log("init to check Network");
                updateNetworkState(context);
            }
            return networkType;
        }

        public void setContext(Context c){
            context=c;
        }

        /**
         * Reads the live active-network type without storing it in networkType; only networkState
         * changes. It returns that type even when the network is not connected, and returns the
         * stored type when no active network exists or the lookup fails.
         */
        public int queryNetworkType()
        {
            int lastType=networkType;
            try {
                ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if(connectMgr == null){
                    networkState=-1;
                    log("Network state is invalidate,last type:" + lastType);
                }else {
                    NetworkInfo activeNetwork = connectMgr.getActiveNetworkInfo();

                    if (activeNetwork != null && activeNetwork.getState() != null) {
                        NetworkInfo.State state = activeNetwork.getState();
                        networkState = state.ordinal();
                        lastType = activeNetwork.getType();
                        if (lastType != networkType) {
                            log("Network state type changed,previous status:" + networkType + ",now status:" + lastType);
                        }
                        return lastType;
                    }else{
                        networkState = -1;
                        log("Network state is invalidate,last type:" + lastType);
                    }
                }
            }catch(Throwable ex)
            {
                log("Network state ex:"+ex.getMessage());
                networkState=-1;
                log("Network state is invalidate,last type:" + lastType);
            }
            return lastType;
        }

        public int getNetworkState()
        {
            return networkState;
        }
        public long getLastChangeTime(){return lastChangeTime;}
        public int getChangeCount(){return changeCount;}

        /**
         * Notifies the channel only when the stored type changed. The codes differ from
         * getNetworkTypeCode: any non-wifi type of 0 or more becomes 2 (mobile is 0, ethernet 9,
         * both giving 2), and -1 becomes 0.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            log("receive Network broadcast");
            int last= networkType;
            updateNetworkState(context);
            if(null != channel && last!=networkType)
            {
                changeCount+=1;
                lastChangeTime=System.currentTimeMillis()/1000;
                log("Network type changed,previous status:"+ last);
                if(networkType == ConnectivityManager.TYPE_WIFI)
                {
                    channel.onNetworkChange(1);
                }else if(networkType>=0){
                    channel.onNetworkChange(2);
                }else{
                    channel.onNetworkChange(0);
                }
            }
        }
    }

    /**
     * With connecting false, the Channel is built without the native newChannel call. init uses
     * this path when the native side is unavailable.
     */
    private static Channel createChannel(long uid, int netType, LogProfile.ILog logger2,
                                         boolean connecting) {
        Channel ch = new Channel(mainHandler, logger2, connecting);
        if (connecting) {
            newChannel(ch, netType);
        }
        return ch;
    }

    /**
     * The first library's result is not checked; only the two later loads decide the return value,
     * and they stop at the first failure.
     */
    private static boolean loadNativeLibraries(Context context) {
        LoadLibraryUtils.loadLibrary(context, "gnustl_shared");
        if(!LoadLibraryUtils.loadLibrary(context, "YYAccessTransSDK")) {
            Log.e(TAG, "load YYAccessTransSDK failed");
            log("load YYAccessTransSDK failed");
            return false;
        }
        if(!LoadLibraryUtils.loadLibrary(context, "yyservicesdk")) {
            Log.e(TAG, "load yyservicesdk failed");
            log("load yyservicesdk failed");
            return false;
        }
        return true;
    }

    /**
     * Returns "" on any failure, e.g. labelRes 0 makes getString throw
     * Resources.NotFoundException, which is caught here.
     */
    private static String getAppLabel(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            String label = context.getResources().getString(info.labelRes);
            if (label != null) {
                return label;
            }
        } catch (Throwable ex) {
        }
        return "";
    }

    private static String getAppVersionName(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pi.versionName != null) {
                return pi.versionName;
            }
        } catch (Throwable ex) {
        }
        return "";
    }

    public static String version() {
        return "2.8.17";
    }
    /**
     * Stores an entry for this fixed domain so that the first dnsResolve for the same domain can
     * take the cached branch.
     */
    private static void initHttpDns()
    {
        dnsResultDomain="aplbs.service.yy.com";
        dnsResult=httpDns.b(new String("aplbs.service.yy.com"));
    }

    /**
     * Read only inside init as the native connect flag, so changing it after init does not affect
     * the running channel.
     */
    public synchronized static void setUseTrans(boolean enable) {
        useTrans = enable;
    }

    public synchronized static void setABTest(int _flags) {

    }

    private native static int newChannel(Channel ch, int netType);

    private native static int initLibrary(Object o, byte[] appName, byte[] appVersion, byte[] sdkVersion,
                                          long uid, byte[] appId, int netType, byte[] logPath, boolean logAppend, boolean connect, int flags);

    private native static int initLibraryLogger(Object o, byte[] appName, byte[] appVersion, byte[] sdkVersion,
                                                long uid, byte[] appId, int netType, boolean logAppend, boolean connect, int flags);

    /**
     * Releases the live channel and leaves a fresh unconnected one in defaultChannel, so
     * getInstance stays non-null after deInit; returns -1 if nothing was initialised.
     */
    private static int resetChannel() {
        if (channel == null) {
            return -1;
        }

        channel.release();
        channel = null;

        defaultChannel = new Channel(mainHandler, logger);

        return 0;
    }

    public synchronized static IChannel init(Context context, long uid, String appId, ServiceProfileFactory profileFar,
                                             IChannelListener.IChannelStatusNotify notify) {
        if (channel != null) {
            return channel;
        }

        state = 0;
        appContext = context;
        instance.networkReceiver.setContext(appContext);
        // From here on, log() posts to the main thread instead of writing straight to logcat.
        mainHandler = new Handler(Looper.getMainLooper());

        // Both stores are set up before the libraries load, so they work even when the fallback
        // channel is used.
        DnsCacheStore.INSTANCE.init(appContext,uid);
        StatisManager.getInstance().init(YYServiceCore.flags,instance.networkReceiver);

        // initWithGSLB creates the HttpDnsService instance before calling here. Called alone, init
        // finds none (unless the app made one) and goes on without HTTP DNS.
        httpDns=HttpDnsService.a();
        if (httpDns != null) {
            initHttpDns();
        }

        // A null factory falls back to DefaultServiceProfile.
        if (profileFar == null) {
            profileFactory = new DefaultServiceProfile(appContext);
        } else {
            profileFactory = profileFar;

        }

        // logType is 1 for a custom ILog, 2 for the profile's path and 3 for the default path; an
        // ILog wins when both are given. logAppend takes isLogCat() whenever a log profile exists.
        int logType = 3;
        LogProfile.ILog profileLog = null;
        String logPath = "";
        String serverIp = "";
        int serverPort = 0;
        boolean logAppend = false;

        if (profileFactory.logProfile() != null) {
            if (profileFactory.logProfile().getLog() != null) {
                logType = 1;
                profileLog = profileFactory.logProfile().getLog();
            } else if (profileFactory.logProfile().logPath() != null && !profileFactory.logProfile().logPath().isEmpty()) {
                logType = 2;
                logPath = profileFactory.logProfile().logPath();
            }
            logAppend = profileFactory.logProfile().isLogCat();
        }

        // Default path is the files directory's absolute path followed by
        // DefaultServiceProfile.logDir.
        if (logType == 3) {
            logPath = appContext.getFilesDir().getAbsolutePath() + DefaultServiceProfile.logDir;
        }

        // Without a channel profile, startConnect receives "" and port 0.
        if (profileFactory.channelProfile() != null) {
            if (profileFactory.channelProfile().ipAddress() != null) {
                serverIp = profileFactory.channelProfile().ipAddress();
            }
            serverPort = profileFactory.channelProfile().ipPort();
        }

        // Without a profile logger, the current logger, DefaultLogger at first, stays.
        if (profileLog != null) {
            logger = profileLog;
        }

        // Strings are encoded with the platform default charset, which is UTF-8 on Android.
        byte[] baAppName = getAppLabel(appContext).getBytes();
        byte[] baAppVersion = getAppVersionName(appContext).getBytes();
        byte[] baSdkVersion = version().getBytes();
        byte[] baAppId = (appId != null ? appId.getBytes() : "".getBytes());

        boolean needInit = loadNativeLibraries(context);

        // Libraries missing: the channel does not connect, no receiver is registered and
        // nativeInited stays false.
        if (!needInit) {
            channel = createChannel(uid, 0, profileLog, false);
        } else {

            try {
                // Called for its side effect: it performs the first network check so
                // getNetworkTypeCode sees a real type instead of -100.
                instance.networkReceiver.getNetworkType();
                int netType = instance.networkReceiver.getNetworkTypeCode();
                // The logger variant takes no log path; otherwise native code gets the chosen path
                // as bytes.
                if (profileLog != null) {
                    initLibraryLogger(instance, baAppName, baAppVersion, baSdkVersion, uid, baAppId, netType, logAppend, useTrans, flags);
                } else {
                    initLibrary(instance, baAppName, baAppVersion, baSdkVersion, uid, baAppId, netType, logPath.getBytes(), logAppend, useTrans, flags);
                }
                channel = createChannel(uid, netType, logger, true);
            } catch (Throwable ex) {
                Log.e(TAG, "init yyservicesdk failed");
                log("init yyservicesdk failed");
                channel = createChannel(uid, 0,logger, false);
                needInit = false;
            }
        }

        // Runs on both paths, so reporting is set up even without a native connection.
        channel.initReport(uid, new String(baAppName), new String(baAppVersion), new String(baSdkVersion));

        // The receiver is registered only here; deInit unregisters it under the same condition
        // through nativeInited.
        if(needInit == true) {
            channel.startConnect(serverIp, serverPort, notify);

            IntentFilter filter=new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(instance.networkReceiver,filter);
        }

        nativeInited = needInit;
        state = 1;

        return channel;
    }


    public synchronized static IChannel initWithGSLB(Context context, long uid, String appId, ServiceProfileFactory profileFar,
                                                     IChannelListener.IChannelStatusNotify notify) {
        if(channel != null)
        {
            return channel;
        }
        // An existing service is reused; a(...) with arguments runs only when a() returns null,
        // before init reads a() again.
        if(HttpDnsService.a() == null)
        {
            HttpDnsService.a(context,"servicesdk",null,"","");
        }
        return init(context, uid, appId, profileFar, notify);
    }

    public synchronized static IChannel getInstance() {
        if (channel == null) {
            return defaultChannel;
        }

        return channel;
    }

    private native static int deInitLibrary(Object o);

    private native static boolean initEnd(Object o);

    public synchronized static int deInit() {

        // Refuses with -1 when init never ran or teardown already finished.
        if (state < 0) return -1;

        if (!nativeInited) {
            state = 2;
        } else if (initEnd(instance)) {
            state = 2;
        } else {
            return -1;
        }

        if (nativeInited) {
            deInitLibrary(instance);
            // appContext is the same Context init used for registerReceiver.
            appContext.unregisterReceiver(instance.networkReceiver);
            nativeInited = false;
        }

        resetChannel();
        StatisManager.getInstance().deInit();

        // channel is null again here, so a later init runs in full.
        state = -1;
        return 0;
    }

    protected native static long increaseId();

    /**
     * Before init, writes to logcat directly. After init, posts to the main thread, and exceptions
     * from a custom logger are caught there. deInit does not clear mainHandler, so posting
     * continues afterwards.
     */
    public static void log(final String info) {
        if(mainHandler == null)
        {
            Log.i(TAG, info);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    logger.outputLog(info);
                }catch(Throwable ex)
                {
                    Log.e(TAG,"ex:"+ex.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Bytes are decoded with the platform default charset.
     */
    public void nativeLog(byte[] msg){
        log(new String(msg));
    }

    /**
     * Returns the result cached for this domain when it has addresses, otherwise queries now.
     * Either way the cache is refreshed for this domain afterwards. The first call can use the
     * entry fetched during init. Never returns null; without the HttpDnsService (init called
     * without initWithGSLB) it returns no addresses.
     */
    public String[] dnsResolve(byte[]domain)
    {
        String[] ret=new String[0];
        // Each call without the service returns a new empty array.
        if(httpDns == null)
        {
            return ret;
        }
        // The cached entry is used only when its c array is non-empty and the domain equals the
        // one stored last.
        if(dnsResult != null && dnsResult.c != null && dnsResult.c.length != 0 && new String(domain).equals(dnsResultDomain))
        {
            ret=dnsResult.c;
        }else
        {
            b_2 dnsRet=httpDns.a(new String(domain),true);
            if(dnsRet != null && dnsRet.c != null)
            {
                ret=dnsRet.c;
            }
        }
        // The stored entry is refreshed after every call. Resolving A, then B, then A queries each
        // time, because B replaces A as the stored domain.
        dnsResult=httpDns.b(new String(domain));
        dnsResultDomain=new String(domain);
        return ret;
    }

    public int dnsStoreFlush(String [] hosts)
    {
        return DnsCacheStore.INSTANCE.flush(hosts);
    }

    public String[] dnsStoreLoad()
    {
        return DnsCacheStore.INSTANCE.load();
    }

    public byte[] hdid()
    {
        try {
            // If getHdid throws, including when it returns null and getBytes fails, the exception
            // is logged and an empty array is returned.
            return DnsCacheStore.INSTANCE.getHdid().getBytes();
        }catch(Throwable ex) {
            log("ex:"+ex.getMessage());
        }
        return  "".getBytes();
    }
}
