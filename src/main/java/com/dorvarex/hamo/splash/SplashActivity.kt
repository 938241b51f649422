/*
 * Runs the launch screen. onCreate checks that app init succeeded, reports any push payload and
 * routes its link, then stops if another task already holds the app. Otherwise it builds the
 * layout, subscribes to the view model's live data (splash info, login or home jumps, countdown
 * ticks) and only then starts loading the splash and the 3000 ms delayed jump. SplashImageObserver
 * stores the ad in adData, which the image click handler reads, and shows it from a local file or
 * a url, calling jump2 whenever it can't be shown.
 */
package com.dorvarex.hamo.splash

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.dorvarex.hamo.HagotvApplication
import com.dorvarex.hamo.R
import com.fentezo.hagotv.appsflyer.api.IAppsFlyer
import com.fentezo.hagotv.framework.bean.SplashInfo
import com.fentezo.hagotv.framework.util.DeepLinkUtil
import com.fentezo.hagotv.framework.util.FormatUtils
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.NavigationUtil
import com.fentezo.hagotv.framework.util.NobleUtil
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.login.api.INavigationLogin
import com.fentezo.hagotv.schemalaunch.api.IHagoUriService
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.simpleui.immersion.BarHide
import kotlinx.android.synthetic.main.activity_splash.*
import org.json.JSONObject
import tv.athena.core.axis.Axis
import tv.athena.imageloader.api.IImageCallBack
import tv.athena.imageloader.api.IImageloaderService
import tv.athena.klog.api.KLog
import tv.athena.util.FP
import tv.athena.util.pref.CommonPref
import tv.athena.util.taskexecutor.CoroutineTask
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream

class SplashActivity : BaseActivity() {

    /**
     * Stays null until observeViewModel runs, so every earlier call through it is skipped.
     */
    private var viewModel: SplashViewModel? = null
    /**
     * Set by SplashImageObserver for each emission, including null, and read by the image click
     * handler.
     */
    private var adData: SplashInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // On NoSuchMethodError the app's init flag is cleared, so the check just below shows the
        // toast and finishes.
        try {
            super.onCreate(savedInstanceState)
        } catch (e: NoSuchMethodError) {
            onRestart()
            (application as HagotvApplication).setInitSucceeded(false)
        }
        if (application is HagotvApplication) {
            val app = application as HagotvApplication
            if (!app.isInitSucceeded()) {
                ToastUtil.showToast("Your device don't support the app")
                finish()
                return
            }
        }
        KLog.info("pushIntent", "pushIntent zz" + isTaskRoot)
        try {
            // The payload is JSON whose skiplink is the target uri. pushId is added to the event
            // only when non-empty, while the stored push token is always sent. Any exception, such
            // as malformed JSON, is logged and startup continues.
            if (intent.hasExtra("payload")) {
                val payload = intent.getStringExtra("payload")
                val jsonObject = JSONObject(payload)
                val uri = jsonObject.optString("skiplink")
                val property = Property()
                val pushId = jsonObject.optString("pushId")
                if (!FP.empty(pushId)) {
                    property.putString("key2", pushId)
                }
                val pushToken = CommonPref.getInstance()?.get("pushToken") ?: ""
                property.putString("key1", pushToken)
                HiidoUtils.sendEvent("10701", "0001", property)
                KLog.info("pushIntent", "pushIntent zz uri" + uri.toString())
                // The link is handed to the uri service only when it is non-empty and
                // LiveBroadcastActivity is not the top activity.
                if (!FP.empty(uri) && !BasicConfig.getInstance().topActivityName.equals("com.fentezo.hagotv.startbroadcast.component.LiveBroadcastActivity")) {
                    Axis.getService(IHagoUriService::class.java)?.handleUriString(uri)
                    KLog.info("pushIntent", "pushIntent getService uri" + uri.toString())
                }
            }
        } catch (e: Exception) {
            KLog.error(logTag, "push hiido error", e)
        }

        // This check comes after push handling, so a push that opens the app into an existing task
        // still reports and routes its link before this extra instance closes.
        if (!isTaskRoot) {
            finish()
            KLog.info("splashActivity", "finish fromSchemeLaunchActivity isTaskRoot")
            return
        }
        KLog.info("pushIntent", "pushIntent getService initView")
        simpleImmersion.transparentBar().hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
        setContentView(R.layout.activity_splash)
        KLog.info("splashActivity", "dfadfdafadfdfa splashActivity onCreate")
        // Must precede the two calls below, because it creates viewModel. Otherwise they would be
        // skipped silently.
        observeViewModel()
        viewModel?.loadSplashInfo()
        // The 3000 ms delay drives the countdown ticks observed in observeViewModel.
        viewModel?.jumpAfterDelay(3000L)
        setClickListeners()
        DeepLinkUtil.fetchDeferredDeepLink(application)
        BasicConfig.getInstance().initLastAppStartTime()
        // The !! throws if no image loader service is registered.
        Axis.getService(IImageloaderService::class.java)!!.with(this)
        NobleUtil.initMultiLanguageMap()
    }

    private fun setClickListeners() {
        iv_splash.setOnClickListener {
            // Clicks do nothing until the observer has set non-null ad data. A click reports the
            // ad's id, sends the "enter_ads" event and opens its skip target.
            adData?.let {
                HiidoUtils.reportEvent("10102", "0007", it.splashScreenId.toString(), "", it.splashScreenId.toString())
                Axis.getService(IAppsFlyer::class.java)!!
                        .trackEvent("enter_ads", null)
                viewModel?.jumpToUri(adData?.skipValue)
            }
        }
        // Tapping the countdown ring skips straight to jump2.
        circleProgressBar.setOnClickListener {
            viewModel?.jump2()
        }
    }

    fun observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(SplashViewModel::class.java)
        // The observer holds this activity so it can reach its views and viewModel.
        viewModel?.splashInfoLiveData?.observe(this, SplashActivity.SplashImageObserver(this))
        viewModel?.let {
            // Opens login with source "7", a skip option and no transition, then closes the splash
            // without a transition.
            it.jumpToLoginLiveData?.observe(this, android.arch.lifecycle.Observer {
                KLog.info(logTag, "jump login")
                val bundle = Bundle()
                bundle.putString("from", "7")
                bundle.putBoolean("show_skip", true)
                bundle.putBoolean("NO_TRANSITION", true)
                val login = Axis.getService(INavigationLogin::class.java)
                login?.toStartLogin(this, bundle)
                finishNoTransition()
            })
            it.jumpToMainLiveData?.observe(this, android.arch.lifecycle.Observer {
                KLog.info(logTag, "jump main")
                NavigationUtil.jumpToHome(this)
                finish()
            })
            it.timeTickLiveData?.observe(this, android.arch.lifecycle.Observer { count ->
                count?.let {
                    // Ticks are offset by one, so tick 0 draws progress 1 and tick 2 draws 3.
                    val progress = it + 1L
                    KLog.debug(logTag, "count:$count,progress:$progress")
                    circleProgressBar.progress = progress.toInt()
                }
            })
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Ends the whole process after the default back handling.
        System.exit(0)
        GlideUtils.clearMemory(this)
    }

    /**
     * Shows the splash ad: from the local image file when it can be read, otherwise loaded from its url.
     */
    class SplashImageObserver(private val activity: SplashActivity) : Observer<SplashInfo> {
        override fun onChanged(info: SplashInfo?) {
            onSplashDataChanged(info)
        }

        fun onSplashDataChanged(info: SplashInfo?) {
            // Assigned before the null check, so a null emission also clears the ad that clicks
            // would open.
            activity.adData = info
            info?.let {
                activity.iv_splash.visibility = View.VISIBLE
                // The local file is used only when a path is set and READ_EXTERNAL_STORAGE is
                // granted. Otherwise the image comes from the url.
                if (!FP.empty(info.localImageUrl) && activity.checkPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    try {
                        val file = File(info.localImageUrl)
                        // This return leaves onSplashDataChanged itself, because let is inline.
                        // The show report and showSplash = true below are then skipped.
                        if (!file.exists()) {
                            KLog.info(logTag, "load LocalImage fail,localImage not exist")
                            activity.viewModel?.jump2()
                            return
                        }
                        // The decode runs on a background thread and its result arrives on the
                        // main thread. A decode error is caught and yields a null bitmap, and the
                        // buffered stream is closed in finally.
                        CoroutineTask<Bitmap?> {
                            var fis: FileInputStream? = null
                            var bis: BufferedInputStream? = null
                            var bmb: Bitmap? = null
                            try {
                                fis = FileInputStream(info.localImageUrl)
                                bis = BufferedInputStream(fis)
                                bmb = BitmapFactory.decodeStream(bis)
                            } catch (e: Throwable) {
                                KLog.info(logTag, "close error")
                            } finally {
                                bis?.close()
                            }
                            bmb
                        }.runOn(CoroutineTask.BACKGROUND).resultOn(CoroutineTask.MAIN).onSuccess({
                            // A file that fails to decode is handled like a missing one: the
                            // splash is skipped through jump2.
                            if (it == null) {
                                KLog.info(logTag, "load LocalImage fail,bitmap == null")
                                activity.viewModel?.jump2()
                            } else {
                                // The countdown ring appears only once an image is actually shown.
                                activity.circleProgressBar.visibility = View.VISIBLE
                                activity.iv_splash.setImageBitmap(it)
                                KLog.info(logTag, "load LocalImage success")
                            }
                        }).execute()
                    } catch (e: Exception) {
                        KLog.error(logTag, "load LocalImage fail", e)
                        activity.viewModel?.jump2()
                    }
                } else {
                    // The url is passed through buildScreenResizeUrl first. A failed load skips
                    // the splash through jump2.
                    GlideUtils.loadImage(activity, FormatUtils.buildScreenResizeUrl(info.imageUrl), object : IImageCallBack<Drawable> {
                        override fun onLoadSucceeded(result: Drawable?) {
                            showImage(result as Drawable)
                        }

                        override fun onLoadFailed() {
                            KLog.info(logTag, "load Splash fail")
                            activity.viewModel?.jump2()
                        }

                        fun showImage(result: Drawable) {
                            KLog.info(logTag, "load Splash success:width")
                            activity.circleProgressBar.visibility = View.VISIBLE
                            activity.iv_splash.setImageDrawable(result)
                        }
                    })
                }
                // Runs as soon as loading starts, so the show is reported and showSplash set even
                // if the async load fails later.
                HiidoUtils.reportEvent("10102", "0006", info.splashScreenId.toString(), "1", info.splashScreenId.toString())
                activity.viewModel?.showSplash = true
            } ?: let {
                activity.iv_splash.visibility = View.GONE
                activity.viewModel?.showSplash = false
            }
        }
    }

    override fun onStart() {
        KLog.info("splashActivity", "splashActivity onStart")
        // Same NoSuchMethodError guard as onCreate, but here it only clears the init flag and does
        // not finish.
        try {
            super.onStart()
        } catch (e: NoSuchMethodError) {
            (application as HagotvApplication).setInitSucceeded(false)
        }
    }

    override fun onNewIntent(intent: Intent) {
        KLog.info("splashActivity", "splashActivity onNewIntent")
        super.onNewIntent(intent)
    }

    override fun onResume() {
        KLog.info("splashActivity", "splashActivity onResume")
        super.onResume()
        viewModel?.let {
            // The flag is cleared before jump2, so returning to this screen after a click triggers
            // the jump only once.
            if (it.clickJumped) {
                it.clickJumped = false
                it.jump2()
            }
        }
    }

    override fun onStop() {
        KLog.info("splashActivity", "splashActivity onStop")
        super.onStop()
    }

    override fun onDestroy() {
        KLog.info("splashActivity", "splashActivity onDestroy")
        // Any error from the base onDestroy is logged and swallowed.
        try {
            super.onDestroy()
        } catch (e: Throwable) {
            KLog.info("splashActivity", "onDestroy error")
        }
    }

    companion object {
        /**
         * Shared by the nested SplashImageObserver for its log lines.
         */
        private val logTag = SplashActivity::class.java.simpleName
    }
}
