/*
 * Keeps the remote AppConfig pointed at the right backend and refreshed. registerListeners does
 * three things: it registers a connectivity receiver that asks AppConfig to re-check for updates,
 * it initializes AppConfig with a URI chosen from the current environment, and it adds key-change
 * callbacks that reload A/B test data and drafts. As an OnEnvChangeListener, the object later
 * switches the app URI whenever the environment changes.
 */
package com.dorvarex.hamo.config

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.fentezo.hagotv.framework.util.ABTestManager
import com.fentezo.hagotv.framework.util.DraftManager
import com.fentezo.hagotv.settings.api.IEnvUriService
import com.fentezo.hagotv.settings.api.OnEnvChangeListener
import tv.athena.config.manager.AppConfig
import tv.athena.config.manager.event.ConfigKeyChangedCallBack
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog

object AppConfigManager : OnEnvChangeListener {

    // Re-checks the remote config whenever connectivity changes
    private fun createReceiver(): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                AppConfig.checkToUpdateConfig()
            }

        }
    }

    /**
     * Lazy creation yields one receiver instance on first registration, and the same instance is
     * reused afterwards.
     */
    private val mNetWorkBroadcastReceiver: BroadcastReceiver by lazy {
        createReceiver()
    }

    fun registerListeners(context: Context) {
        val intFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(mNetWorkBroadcastReceiver, intFilter)

        KLog.i("AppConfig", "initConfigs ")

        // The base URI is resolved at this moment. If no IEnvUriService is registered in Axis, the
        // !! in currentEnvUri throws here.
        AppConfig.init("hago-tv", currentEnvUri())
        AppConfig.addKeyChangedCallBack("abtest", object : ConfigKeyChangedCallBack{
            // The callback ignores the changed value and reloads everything from config.
            override fun keyChanged(valuse: String) {
                ABTestManager.getInstance().loadFromConfig()
            }

        })
        AppConfig.addKeyChangedCallBack("DraftManager", object : ConfigKeyChangedCallBack{
            override fun keyChanged(valuse: String) {
                DraftManager.getInstance().loadDrafts()
            }
        })

    }

    override fun onTest() {
        KLog.i("AppConfig", "OnEnvChange onTest")
        AppConfig.setAppUri("http://api-test.example")
    }

    override fun onProduct() {
        KLog.i("AppConfig", "OnEnvChange onProduct")
        AppConfig.setAppUri("http://api.example")
    }

    override fun onDevelop() {
        KLog.i("AppConfig", "OnEnvChange onDevelop")
        // Develop shares the test host, which matches codes 1 and 3 in currentEnvUri.
        AppConfig.setAppUri("http://api-test.example")
    }

    /**
     * 获取当前环境的 URI
     */
    private fun currentEnvUri(): String {
        val envUri: IEnvUriService = Axis.get(IEnvUriService::class.java)!!
        // For example, curEnv 3 maps to the test host, while an unmapped value such as 0 falls
        // through to the production host.
        return when (envUri.curEnv) {
            1 -> "http://api-test.example"
            2 -> "http://api.example"
            3 -> "http://api-test.example"
            else -> "http://api.example"
        }
    }

}
