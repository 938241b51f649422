/*
 * Sets up the app process at startup. In attachBaseContext it installs MultiDex below Lollipop
 * and, in the main process only, registers activity lifecycle callbacks. onCreate then configures
 * services obtained from AxisServiceLocator in a fixed order, and returns early with initSucceeded
 * set false when the service, login, routing or startup-permission step fails, so every later step
 * is skipped. isMainProcess relies on getProcessName, which caches the process name after its
 * first lookup. Log output from CIM and SLog reaches KLog through nested adapters, and a
 * started-activity counter turns foreground and background changes into FlagEvent messages.
 */
package com.dorvarex.hamo

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.http.HttpResponseCache
import android.os.Build
import android.os.Bundle
import android.support.multidex.MultiDex
import com.alibaba.android.arouter.launcher.ARouter
import com.duowan.c4.api.C4Sdk
import com.facebook.FacebookSdk
import com.dorvarex.hamo.config.AppConfigManager
import com.dorvarex.hamo.config.HagoCommonHeaderHelper
import com.dorvarex.hamo.jsmodule.DataJsModule
import com.dorvarex.hamo.jsmodule.DeviceJsModule
import com.dorvarex.hamo.jsmodule.GameModule
import com.dorvarex.hamo.jsmodule.LiveRoomModule
import com.dorvarex.hamo.jsmodule.UiModule
import com.fentezo.hagotv.appsflyer.api.IAppsFlyer
import com.fentezo.hagotv.framework.ForeBackgroundMonitor
import com.fentezo.hagotv.framework.api.dns.GslbDnsResolver
import com.fentezo.hagotv.framework.event.FlagEvent
import com.fentezo.hagotv.framework.event.SimpleEvent
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.framework.log.RevenueLogDelegate
import com.fentezo.hagotv.framework.model.MemoryTrimTask
import com.fentezo.hagotv.framework.model.NetworkMonitor
import com.fentezo.hagotv.framework.setting.EnvServiceSetting
import com.fentezo.hagotv.framework.util.CountryUtils
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.LoginMonitor
import com.fentezo.hagotv.framework.util.StatisticsReporter
import com.fentezo.hagotv.hiido.api.IHiido
import com.fentezo.hagotv.home.api.IHomeService
import com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.IUserService
import com.fentezo.hagotv.settings.api.IEnvUriService
import com.fentezo.hagotv.settings.api.IFeedbackLogService
import com.fentezo.hagotv.settings.api.ISettingService
import com.fentezo.hagotv.startbroadcast.api.IBroadcastUrlService
import com.yy.cim.CIM
import com.yy.cim.builtin.ServiceChannel
import com.yy.cim.shared.log.Log
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog
import com.yy.mobile.framework.revenuesdk.baseapi.reporter.IReporter
import com.yy.mobile.framework.service.ProtocolService
import com.yy.mobile.framework.util.LeakCanaryUtils
import com.yy.mobile.framework.util.RapidBoot
import com.yy.mobile.framework.util.YBugUtil
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.mobile.framework.webview.GlobalConfig
import com.yy.mobile.framework.webview.jsapi.JsApiModuleEx
import com.yy.mobile.push.api.IPushService
import com.yy.mobile.revenu.ui.api.IRevenueUIService
import com.yy.simpleui.autosize.AutoSizeConfig
import com.yy.simpleui.log.SLog
import com.yy.simpleui.log.SLogCallback
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.util.HashMap
import java.util.Locale
import tv.athena.auth.api.AuthManager
import tv.athena.auth.api.IAuthService
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.core.sly.SlyRegistry
import tv.athena.crash.api.ICrashService
import tv.athena.http.api.IHttpService
import tv.athena.httpadapter.RequestAdapterFactory
import tv.athena.klog.api.KLog
import tv.athena.platform.BaseApplication
import tv.athena.revenue.api.IRevenueService
import tv.athena.service.api.ISvcConfig
import tv.athena.service.api.ISvcService
import tv.athena.share.api.IShareService
import tv.athena.thirdparty.api.IThirdPartyService
import tv.athena.thirdparty.api.ThirdPartyProduct
import tv.athena.util.ContextHolder
import tv.athena.util.LanguageUtil
import tv.athena.util.VersionUtil
import tv.athena.util.pref.CommonPref
import unnamed.StartUpConfig

/**
 * Overrides the BaseApplication hooks getAppName, isCrashReportEnabled, isUncaughtHandled and
 * onAppInit, and drives its own setup from attachBaseContext and onCreate.
 */
class HagotvApplication : BaseApplication() {

    /**
     * Maps CIM priorities to KLog levels under the tag "CIM". The values 2 to 6 match
     * android.util.Log VERBOSE through ERROR, and any other priority is dropped without output. A
     * null message at a handled priority throws at the !! operator.
     */
    private object CimLogger : Log.Logger {
        override fun log(priority: Int, message: String?) {
            when (priority) {
                6 -> KLog.e("CIM", message!!)
                5 -> KLog.w("CIM", message!!)
                4 -> KLog.i("CIM", message!!)
                3 -> KLog.d("CIM", message!!)
                2 -> KLog.v("CIM", message!!)
            }
        }
    }

    /** 缓存进程名称  */
    private var cachedProcessName: String? = null
    /**
     * Keeps a reference to the callbacks object created in registerLifecycleCallbacks; it is
     * assigned on each call to that method.
     */
    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null
    /**
     * Counts activities between onActivityStarted and onActivityStopped; 0 means no activity is
     * visible, and a change from 0 to 1 marks a return to the foreground.
     */
    private var activityCount: Int = 0
    /**
     * Relative directory names handed to BasicConfig in onCreate; logDir resolves to
     * "hagotv/logs".
     */
    private val rootDir: String = "hagotv"
    private val logDir: String = "$rootDir/logs"


    /**
     * Prefix of the per-version MultiDex flag key; versionCode 42 gives "multiDex_42", so each new
     * versionCode reads as not yet installed.
     */
    private val multiDexKeyPrefix = "multiDex_"
    /**
     * getAppName returns snapshotAppName in debug builds and appName otherwise.
     */
    private val appName: String = "hagolive-android"
    private val snapshotAppName: String = "hagolive-android-snapshot"

    /**
     * Starts true and is set false by onCreate when an init step fails; outside code reads it
     * through isInitSucceeded and may overwrite it through setInitSucceeded.
     */
    private var initSucceeded = true

    fun setInitSucceeded(h: Boolean) {
        this.initSucceeded = h
    }

    fun isInitSucceeded(): Boolean {
        return initSucceeded
    }

    override fun attachBaseContext(base: Context?) {
        RapidBoot.sTicker.start("startup")
        RapidBoot.sTicker.start("attachBaseContext")

        KLog.d("BaseApplication", "attachBaseContext()")
        super.attachBaseContext(base)
        // A process whose name contains ":installMultiDex" returns here, skipping the MultiDex
        // install, the lifecycle registration and the timer stop below.
        if (getProcessName().contains(":installMultiDex"))
            return
        // The runtime on Lollipop and later loads multiple dex files itself, so only older devices
        // install here: the main process uses installMultiDex, and other processes install
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (isMainProcess()) {
                // base is nullable in this signature, so the application itself is used as the
                // fallback context.
                installMultiDex(base ?: this)
            } else {
                MultiDex.install(this)
            }
        }
        if (isMainProcess()) {
            //*仅在主进程添加生命周期回调*
            registerLifecycleCallbacks()
        }

        RapidBoot.sTicker.stop("attachBaseContext")
    }

    /**
     * If the flag for the current versionCode is already set, installs on this thread and rewrites
     * the flag. Otherwise it clears the "BaseApplication" preferences, opens
     * InstallMultiDexActivity, and runs MultiDex.install on a worker thread that this thread
     * joins. attachBaseContext therefore still returns only after the install has finished.
     */
    private fun installMultiDex(context: Context) {
        if (isMultiDexDone(context)) {
            MultiDex.install(this)
            markMultiDexDone(context)
            return
        }

        // 清空SP配置信息
        getSharedPreferences("BaseApplication", Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS).edit().clear().commit()

        val intent = Intent(this, InstallMultiDexActivity::class.java)
        // NEW_TASK is needed because startActivity is called from a non-Activity context here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)

        val th = object : Thread("MultiDex.Main.install") {
            override fun run() {
                MultiDex.install(this@HagotvApplication)
                markMultiDexDone(context)
            }
        }
        th.start()
        try {
            // Blocks until the worker thread ends; if interrupted, the error is logged and
            // attachBaseContext goes on without waiting further.
            th.join()
        } catch (e: InterruptedException) {
            KLog.error("BaseApplication", "", e)
        }
    }

    /**
     * Stores 1 under the key for the current versionCode with commit(), which writes
     * synchronously. MODE_MULTI_PROCESS lets other processes re-read the file. Any exception, such
     * as a failed package lookup, is printed and leaves the flag unset.
     */
    private fun markMultiDexDone(context: Context) {
        try {
            val pi = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            getSharedPreferences("BaseApplication", Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS).edit().putInt("$multiDexKeyPrefix${pi.versionCode}", 1).commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns true only when the stored value for the current versionCode equals 1. A missing key
     * reads as 0, and any exception yields false, so the full install path in installMultiDex
     * runs.
     */
    private fun isMultiDexDone(context: Context): Boolean {
        try {
            val pi = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            return getSharedPreferences("BaseApplication", Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS).getInt("$multiDexKeyPrefix${pi.versionCode}", 0) == 1
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    /**
     * The main process is named exactly after the package, while secondary processes such as
     * "pkg:remote" are not. An empty name from getProcessName also gives false.
     */
    private fun isMainProcess(): Boolean {
        return packageName == getProcessName()
    }

    /**
     * Runs only in the main process. BasicConfig receives the context and directories first,
     * because later steps read BasicConfig.getInstance().appContext. initAnalytics runs before
     * reportExtInfo and the revenue setup, which both read the Hiido hdid. The four guarded steps
     * return early with initSucceeded false, which skips push, revenue, JS API modules and every
     * later step.
     */
    override fun onCreate() {
        RapidBoot.sTicker.start("onCreate")
        // Wall-clock start time; the difference is logged near the end of onCreate.
        var time = System.currentTimeMillis()
        // Non-main processes return before super.onCreate, so nothing below runs in them.
        if(!isMainProcess()) return
        super.onCreate()
        bypassHiddenApiCheck();
        KLog.e("HagotvApplication", "---------onCreate---------")

        RapidBoot.sTicker.start("onCreate1")
        BasicConfig.getInstance().setAppContext(this)
        BasicConfig.getInstance().setLogDir(logDir)
        BasicConfig.getInstance().setRootDir(rootDir)
        BasicConfig.getInstance().isDebuggable

        HagoCommonHeaderHelper.loadMemoryInfo(applicationContext)
        // 数据统计统一初始化
        initAnalytics()
        // http 高级配置
        // http reponse magic code 上报
        AxisServiceLocator.getService(IHttpService::class.java)!!
                .config()
                .ioTimeout(5000)
                .addRequestAdapterFactory(RequestAdapterFactory.create())
                .reportMatrixReturnCode(50114)
                .dns(GslbDnsResolver)
                .apply()
        // initService returns false only on UnsatisfiedLinkError; other exceptions propagate out
        // of onCreate.
        if (!initService()) {
            KLog.i("BaseApplication", "initService failed")
            initSucceeded = false
            return
        }
        // initLogin returns false on UnsatisfiedLinkError or any RuntimeException.
        if (!initLogin()) {
            KLog.i("BaseApplication", "initLogin failed")
            initSucceeded = false
            return
        }
        /**
         * CIM.init
         */
        initCim()
        /**
         * Ext info
         */
        reportExtInfo()
        /**
         * init share
         */
        initShare()
        /**
         * ARouter init
         */
        if (!initARouter()) {
            // initARouter fails only on UnsatisfiedLinkError, raised while initializing ARouter or
            // the live room middle SDK.
            KLog.i("BaseApplication", "lazyinit failed")
            initSucceeded = false
            return
        }

        // StartUpConfig decides whether the remaining setup runs at all; false stops here with
        // initSucceeded false.
        if (!StartUpConfig.isAppAllowStartUp()) {
            KLog.i("BaseApplication", "AppAllowStartUp failed")
            initSucceeded = false
            return
        }
        // Reached only when all four guarded steps have passed.
        RapidBoot.sTicker.stop("onCreate1")
        AxisServiceLocator.getService(IPersonalCenter::class.java)?.init()
        AxisServiceLocator.getService(IPushService::class.java)?.init()
        AxisServiceLocator.getService(IFeedbackLogService::class.java)?.init()
        AxisServiceLocator.getService(IUserService::class.java)?.init()
        // AppConfigManager is also added as an environment change listener in initEnvListeners.
        AppConfigManager.registerListeners(this)

        AxisServiceLocator.getService(IHomeService::class.java)?.init()
        //网络监听组件
        NetworkMonitor.create().register()
        /**
         * Revenue log init
         */
        RLog.addLogDelegate(RevenueLogDelegate())
        // The Hiido hdid passed here is null when IHiido is not registered.
        AxisServiceLocator.getService(IRevenueService::class.java)?.initService(EnvServiceSetting.revenueServiceName, EnvServiceSetting.serviceKey, AxisServiceLocator.getService(IHiido::class.java)?.hdid)
        // initRevenue takes the current uid, country code, local version name and a
        // StatisticReporter that forwards events to HiidoUtils.
        AxisServiceLocator.getService(IRevenueService::class.java)?.initRevenue(1801, AuthManager.getUid(), 10002, 1801,
                CountryUtils.countryCode, VersionUtil.getLocalVersion(BasicConfig.getInstance().appContext).getVersionName(), StatisticReporter())
        // Registers each name in allRevenueServiceNames as a filter service, looking up the
        // service again for each name.
        EnvServiceSetting.allRevenueServiceNames.forEach { AxisServiceLocator.getService(IRevenueService::class.java)?.addFilterService(it) }

        AxisServiceLocator.getService(IRevenueUIService::class.java)?.init()

        ProtocolService.initService(this);
        // Runs after the home, user and revenue UI services above have been initialized, and ends
        // with appStartUp on IEnvUriService.
        initEnvListeners()
        LeakCanaryUtils.install(this)
        initSLog()
        initRx()
        initHttpCache()
        initAutoSize()
        HagoCommonHeaderHelper.addHeaderInterceptor()
        registerJsApiModules()
        // The logged interval covers only onCreate from its start up to this line;
        // attachBaseContext is not included.
        KLog.i("BaseApplication", "HagotvApplication onCreate timeinterval = ${(System.currentTimeMillis() - time)}")
        // The onCreate timer stops here, so the Facebook, DNS pre-resolve and YBug calls below
        // fall outside both measurements.
        RapidBoot.sTicker.stop("onCreate")
        C4Sdk.setDebugMode(false)
        //init facebook
        com.facebook.FacebookSdk.sdkInitialize(this)
        //mobur 监听 初始化监听
        LoginMonitor
        //预解析
        GslbDnsResolver.preResolveHosts()
        YBugUtil.initYBug(this)
    }

    /**
     * Reads the system display metrics and enables AutoSize, with logging and custom fragment
     * support, only for widths under 720 pixels. A 480-pixel-wide screen enables it; a
     * 720-pixel-wide screen skips it.
     */
    private fun initAutoSize() {
        val resources = Resources.getSystem()
        val dm = resources.displayMetrics
        if (dm.widthPixels < 720) {
            AutoSizeConfig.getInstance().setLog(true)
                    .setCustomFragment(true).init(this@HagotvApplication)
        }
    }

    private fun initCim() {
        // Starts CIM with the environment appId, routes its logs through CimLogger, and uses a
        // ServiceChannel in delegate mode.
        CIM.init(ContextHolder.getAppContext(), EnvServiceSetting.appId, CimLogger, ServiceChannel(ServiceChannel.DelegateMode()))
    }

    /**
     * Installs an HTTP response cache in the "http" folder under the app cache directory, capped
     * at 1024 * 1024 * 128 = 134,217,728 bytes (128 MiB). Any Throwable is logged and the app runs
     * without the cache.
     */
    private fun initHttpCache() {
        try {
            // On the right side cacheDir is still the Context property, because the local variable
            // is not yet in scope.
            val cacheDir = File(cacheDir, "http")
            android.net.http.HttpResponseCache.install(cacheDir, 1024 * 1024 * 128.toLong())
        } catch (e: Throwable) {
            KLog.error("BaseApplication", "initSvgaCache fail", e)
        }
    }

    private fun initRx() {
        // Without a handler, RxJava passes undeliverable errors to the thread's uncaught exception
        // handler; this handler only logs them.
        RxJavaPlugins.setErrorHandler(RxErrorHandler)
    }

    private object RxErrorHandler : Consumer<Any> {
        override fun accept(t: Any) {
            // RxJavaPlugins hands the error handler Throwables only, so the cast holds for calls
            // coming from there.
            logRxError(t as Throwable)
        }

        /**
         * log a rx error。
         */
        fun logRxError(error: Throwable) {
            KLog.error("BaseApplication", "initRx", error)

        }
    }

    /**
     * Turns on ARouter debug and log output in debug builds before ARouter.init, then initializes
     * the live room middle SDK with the appId. Only UnsatisfiedLinkError is caught, and it turns
     * into a false result.
     */
    private fun initARouter(): Boolean {
        try {
            RapidBoot.sTicker.start("ARouter")

            if (ContextHolder.isDebug) {
                ARouter.openDebug()
                ARouter.openLog()
            }
            ARouter.init(this)
            RapidBoot.sTicker.stop("ARouter")

            val room = AxisServiceLocator.getService(INavigateLiveRoomService::class.java)
            room?.initMiddleSdk(this, EnvServiceSetting.appId)
        } catch (e: UnsatisfiedLinkError) {
            AppLog.log("BaseApplication", "unsatisfiedLinkError initLiveSdk= false" + e.message)
            return false
        }
        return true
    }


    /**
     * jsapi 注册
     */
    private fun registerJsApiModules() {
        // Registers five JS API modules, then sets the WebView user agent suffix to "hamo/"
        // followed by the local version name.
        JsApiModuleEx.addJsApiModule(UiModule())
        JsApiModuleEx.addJsApiModule(DataJsModule())
        JsApiModuleEx.addJsApiModule(DeviceJsModule())
        JsApiModuleEx.addJsApiModule(LiveRoomModule())
        JsApiModuleEx.addJsApiModule(GameModule())
        GlobalConfig.setUserAgentSuffix("hamo/" + VersionUtil.getLocalVersion(BasicConfig.getInstance().appContext).getVersionName())
    }

    /**
     * 登录及三方登录配置初始化
     */
    private fun initLogin(): Boolean {

        try {
            var loginAppId = EnvServiceSetting.appId
            KLog.i("BaseApplication", "loginAppId:$loginAppId")

            val language = LanguageUtil.getSystemLanguage()
            val countryCode = CountryUtils.countryCode
            // Locale.ENGLISH keeps the formatting independent of the device locale; language "en"
            // with country "US" gives "en-US".
            val loginLanguage = String.format(Locale.ENGLISH, "%s-%s", language, countryCode)
            KLog.i("BaseApplication", "loginLanguage: $loginLanguage")

            // Sets the login language, the appId as a string and an SMS code length of "4". If
            // IAuthService is not registered, the safe-call chain configures nothing and initLogin
            // still returns true.
            AxisServiceLocator.getService(IAuthService::class.java)
                    ?.config()
                    ?.setLanguage(loginLanguage)
                    ?.setAppId(loginAppId.toString())
                    ?.setSmsLength("4")?.apply()

            // Enables VK, Facebook and Twitter as third-party login products.
            AxisServiceLocator.getService(IThirdPartyService::class.java)?.config()
                    ?.initProducts(listOf(ThirdPartyProduct.VK, ThirdPartyProduct.FACEBOOK, ThirdPartyProduct.TWITTER))
                    ?.apply()
        } catch (e: UnsatisfiedLinkError) {
            KLog.i("BaseApplication", "initLogin failed")
            return false
        } catch (e: RuntimeException) {
            KLog.error("BaseApplication", "initLogin failed", e)
            return false
        }
        return true
    }


    /**
     * Builds a map of country code and fixed build metadata, adds it to the crash service's extra
     * info, then sets the crash GUID to the Hiido hdid.
     */
    private fun reportExtInfo() {
        val sExtInfo: MutableMap<String, String> = HashMap()
        //全局添加语言名
        sExtInfo["lang"] = CountryUtils.countryCode
        //全局添加编译时间
        sExtInfo["build"] = "20190813-1975-r85421e16cb1ddd70bd843bfb683bef04a0b325f9"
        //全局添加git分支
        sExtInfo["branch"] = "2.0.1"
        //全局添加yylivesdk4cloud版本号
        sExtInfo["yylivesdk4cloud_version"] = "2.1.62"
        sExtInfo["architecture_version"] = "2.1.17"
        //添加push_sdk版本号
        sExtInfo["push_sdk_version"] = "3.2.9-template"
        //添加yyservicesdk_version版本号
        sExtInfo["yyservicesdk_version"] = "2.8.17"
        //添加c4版本号
        sExtInfo["c4_version"] = "1.0.12"
        sExtInfo["signal_sdk_version"] = "1.0.31"
        sExtInfo["architecture_revenue_version"] = "2.4.0"
        sExtInfo["cimsdk_version"] = "2.2.7"

        KLog.i("BaseApplication", "sExtInfo:$sExtInfo")
        AxisServiceLocator.getService(ICrashService::class.java)?.config()
                ?.addExtInfo(sExtInfo)
        //上传崩溃收集服务 uuid
        val hdid = AxisServiceLocator.getService(IHiido::class.java)?.hdid
        // An unavailable hdid is replaced by an empty string.
        AxisServiceLocator.getService(ICrashService::class.java)
                ?.config()?.setGUid(hdid ?: "")
    }

    /**
     * tv.athena.service
     */
    private fun initService(): Boolean {
        // Builds the common headers and route args, lets applyTestServer override the server in
        // debug builds, then sets appId, area code and SCode 50221 before applying.
        // applyCommonHeaders runs after the config has been applied. Only UnsatisfiedLinkError is
        // caught.
        try {
            val commonHeaders = HagoCommonHeaderHelper.getCommonHeader()
            val selectorHeaders = HagoCommonHeaderHelper.getCommonRouteArgs()
            AxisServiceLocator.getService(ISvcService::class.java)!!
                    .config()
                    .apply { applyTestServer(this) }
                    .setAppId(EnvServiceSetting.appId)
                    .setAreaCode(CountryUtils.countryCode)
                    .setDefaultHeaders(commonHeaders)
                    .setDefaultRouteArgs(selectorHeaders)
                    .setSCode(50221)
                    .apply()
            HagoCommonHeaderHelper.applyCommonHeaders()
        } catch (e: UnsatisfiedLinkError) {
            AppLog.log("BaseApplication", "unsatisfiedLinkError initServiceSuccuss= false")
            return false
        }

        return true
    }


    private fun applyTestServer(config: ISvcConfig) {
        // 如果是测试环境，才允许测试。
        if (ContextHolder.isDebug) {
            // Both values are read from CommonPref; the override applies only with a non-empty IP
            // and a port above 0, otherwise the default server stays.
            val ip = CommonPref.getInstance()!!.getString("ENV_SETTING_SERVER_IP", "")
            val port = CommonPref.getInstance()!!.getInt("ENV_SETTING_SERVER_PORT")
            if (!ip.isNullOrEmpty() && port > 0) {
                config.setServerIp(ip!!)
                config.setServerPort(port)
                KLog.i("BaseApplication", "Server test ap ip: $ip")
                KLog.i("BaseApplication", "Server test ap port: $port")
            }
        }
    }

    /**
     * 数据统计统一初始化
     */
    private fun initAnalytics() {
        // init HiidoSDK
        AxisServiceLocator.getService(IHiido::class.java)?.init(this)
        // appsflyer
        AxisServiceLocator.getService(IAppsFlyer::class.java)?.init()
        StatisticsReporter.stopSession()
    }

    /**
     * 绕过大hidden api
     */
    @SuppressLint("PrivateApi")
    private fun bypassHiddenApiCheck() {
        // Returns on API 27 and below, since restrictions on hidden APIs start with API 28.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            return
        }

        try {
            // The constructor is made accessible and then dropped; reflection failures are printed
            // and ignored.
            val mPreloadMethod = Class.forName("android.content.pm.PackageParser\$Package")
                    .getDeclaredConstructor(String::class.java)
            mPreloadMethod.isAccessible = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Sets mHiddenApiWarningShown to true on the current ActivityThread through
            // reflection, so the platform treats its hidden-API warning as already shown. Failures
            // are printed and ignored.
            val clazz = Class.forName("android.app.ActivityThread")
            val getDefaultMethod = clazz.getDeclaredMethod("currentActivityThread")
            getDefaultMethod.isAccessible = true
            val currentActivityThreadObj = getDefaultMethod.invoke(null)
            val mHiddenApiWarningShownField = clazz.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShownField.isAccessible = true
            mHiddenApiWarningShownField.setBoolean(currentActivityThreadObj, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Collects listeners from five services plus AppConfigManager and adds them to IEnvUriService
     * in this order. A listener is null when its service is absent and is still passed on.
     * appStartUp runs only after all of them are added.
     */
    private fun initEnvListeners() {
        val homeEnvChangeListener = AxisServiceLocator.getService(IHomeService::class.java)?.getEnvChangeListener()
        val settingEnvChangeListener = AxisServiceLocator.getService(ISettingService::class.java)?.getEnvChangeListener()
        val broadcastUrlEnvChangeListener = AxisServiceLocator.getService(IBroadcastUrlService::class.java)?.getEnvChangeListener()
        val authUrlEnvChangeListener = AxisServiceLocator.getService(IUserService::class.java)?.getEnvChangeListener()
        val revenueUrlEnvChangeListener = AxisServiceLocator.getService(IRevenueUIService::class.java)?.getRevenueUrlInstance()
        AxisServiceLocator.getService(IEnvUriService::class.java)?.addEnvChangeListener(homeEnvChangeListener)
        AxisServiceLocator.getService(IEnvUriService::class.java)?.addEnvChangeListener(settingEnvChangeListener)
        AxisServiceLocator.getService(IEnvUriService::class.java)?.addEnvChangeListener(broadcastUrlEnvChangeListener)
        AxisServiceLocator.getService(IEnvUriService::class.java)?.addEnvChangeListener(authUrlEnvChangeListener)
        AxisServiceLocator.getService(IEnvUriService::class.java)?.addEnvChangeListener(AppConfigManager)
        AxisServiceLocator.getService(IEnvUriService::class.java)?.addEnvChangeListener(revenueUrlEnvChangeListener)

        AxisServiceLocator.getService(IEnvUriService::class.java)?.appStartUp()

    }

    private fun initShare() {
        // Applies the share service's configuration without changing any settings.
        AxisServiceLocator.getService(IShareService::class.java)?.config()
                ?.apply()
    }


    /**
     * 获取进程名称
     */
    @JvmName("currentProcessName") // Application has a static getProcessName() since API 28
    fun getProcessName(): String {
        if (cachedProcessName != null) {
            return cachedProcessName!!
        }
        var processName = ""

        val pid = android.os.Process.myPid()
        val am = this.getSystemService("activity") as ActivityManager
        for (process in am.runningAppProcesses) {
            if (process.pid == pid) {
                processName = process.processName
                break
            }
        }
        cachedProcessName = processName

        return cachedProcessName!!
    }

    public override fun onAppInit() {

    }

    public override fun getAppName(): String {
        return if (ContextHolder.isDebug) snapshotAppName else appName
    }

    public override fun isCrashReportEnabled(): Boolean {
        return false
    }

    public override fun isUncaughtHandled(): Boolean {
        return true
    }

    /**
     * Registers these callbacks and then ForeBackgroundMonitor's. attachBaseContext calls this in
     * the main process only; a second call would register another set and count every start twice.
     */
    fun registerLifecycleCallbacks() {
        lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity?) {
                KLog.i("BaseApplication", "onActivityPaused $activity")
            }

            override fun onActivityResumed(activity: Activity?) {
                KLog.i("BaseApplication", "onActivityResumed $activity")
                // Splash activities never become the top activity, so BasicConfig keeps the last
                // non-splash activity, and a SimpleEvent is sent for each other resume.
                val name: String = activity!!.javaClass.name
                if (!name.contains("SplashActivity")) {
                    BasicConfig.getInstance().topActivityName = activity!!.javaClass.name
                    BasicConfig.getInstance().topActivity = activity
                    SlyRegistry.sendMessage(SimpleEvent())
                }
            }

            override fun onActivityStarted(activity: Activity) {
                // Starting A gives 1, which sends FlagEvent(true) and a charge heartbeat. Starting
                // B before A stops gives 2 and sends nothing. Stopping A gives 1; stopping B gives
                // 0, which sends FlagEvent(false).
                activityCount++
                KLog.i("BaseApplication", "onActivityStarted():$activityCount, $activity")
                if (activityCount == 1) {
                    KLog.i("BaseApplication", "app from background to foreground:$activityCount")
                    SlyRegistry.sendMessage(FlagEvent(true))
                    val chargeService = AxisServiceLocator.getService(IRevenueUIService::class.java)?.chargeService
                    chargeService?.sendHeartBeat()
                }
            }

            override fun onActivityDestroyed(activity: Activity?) {
                KLog.i("BaseApplication", "onActivityDestroyed $activity")
            }

            override fun onActivitySaveInstanceState(activity: Activity?, p1: Bundle?) {
                KLog.i("BaseApplication", "onActivitySaveInstanceState $activity")
            }

            override fun onActivityStopped(activity: Activity?) {
                KLog.i("BaseApplication", "onActivityStopped $activity")
                activityCount--
                if (activityCount == 0) {
                    KLog.i("BaseApplication", "app from foreground to background:$activityCount")
                    SlyRegistry.sendMessage(FlagEvent(false))
                }

            }

            override fun onActivityCreated(activity: Activity?, p1: Bundle?) {
                KLog.i("BaseApplication", "onActivityCreated $activity")
            }


        }
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
        registerActivityLifecycleCallbacks(ForeBackgroundMonitor.activityCallback)

    }

    fun initSLog() {
        // Routes SLog output to KLog through SLogForwarder.
        SLog.init(SLogForwarder())
    }

    override fun onTrimMemory(level: Int) {
        // Every level is passed to Glide; MemoryTrimTask runs only at level 20, which the system
        // sends when all UI is hidden.
        super.onTrimMemory(level)
        KLog.i("BaseApplication", "onTrimMery level =$level")
        GlideUtils.trimMemory(this, level)
        // TRIM_MEMORY_UI_HIDDEN
        if (level == 20) {
            MemoryTrimTask.getInstance().run()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        KLog.i("BaseApplication", "onLowMemory")
        // Clears Glide's memory caches on low memory.
        GlideUtils.clearMemory(this)
    }

    /**
     * Forwards SLog calls to KLog at the same level. Null messages are dropped, a null tag with a
     * message throws at !!, and the error level passes the throwable along.
     */
    private class SLogForwarder : SLogCallback {
        override fun onSLogWithW(tag: String?, msg: String?) {
            msg?.let { KLog.w(tag!!, it) }
        }


        override fun onSLogWithE(tag: String?, msg: String?, e: Throwable?) {
            msg?.apply { KLog.error(tag!!, this, e) }
        }

        override fun onSLogWithV(tag: String?, msg: String?) {
            msg?.apply { KLog.v(tag!!, this) }
        }

        override fun onSLogWithD(tag: String?, msg: String?) {
            msg?.apply { KLog.d(tag!!, this) }
        }

        override fun onSLogWithI(tag: String?, msg: String?) {
            msg?.apply { KLog.i(tag!!, this) }
        }

    }

    /**
     * Adapts the revenue IReporter interface to HiidoUtils.reportStatisticContent2, passing act
     * and map through as they are.
     */
    private class StatisticReporter : IReporter {
        override fun reportStatisticContent(act: String, map: Map<String, String>) {
            HiidoUtils.reportStatisticContent2(act, map)
        }
    }

}
