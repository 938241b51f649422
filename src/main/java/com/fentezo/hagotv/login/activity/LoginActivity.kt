/*
 * Runs the login flow as one activity that swaps fragments into a single container and serves as
 * their router. onCreate copies intent extras into the shared LoginViewModel, shows the main login
 * page on a fresh start, sends tracking events and queues a one-time idle task that loads
 * countries in the background. onResume closes the activity once the user is logged in, first
 * going home when waitingVerify is set, and finish always posts a LoginEvent carrying fromPage.
 * Back presses go to LoginFragment's own handler, or are ignored while verifyReady is set.
 */
package com.fentezo.hagotv.login.activity

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.support.v4.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.fentezo.hagotv.appsflyer.api.IAppsFlyer
import com.fentezo.hagotv.framework.api.IFragmentRouter
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.NavigationUtil
import com.fentezo.hagotv.login.R
import com.fentezo.hagotv.login.api.event.LoginEvent
import com.fentezo.hagotv.login.fragment.LoginFragment
import com.fentezo.hagotv.login.fragment.LoginMainPageFragment
import com.fentezo.hagotv.login.utils.CountryHelper
import com.fentezo.hagotv.login.viewmodel.LoginViewModel
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.framework.utils.GlideUtils
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.util.taskexecutor.CoroutinesTask

@Suppress("DEPRECATION")
@Route(path = "/Login/Home")
class LoginActivity : BaseActivity(), IFragmentRouter {
    private val TAG = "LoginActivity"
    private var currentFragment: Fragment? = null
    private lateinit var mViewModel: LoginViewModel

    override fun finishActivity() {
        finish()
    }

    override fun finish() {
        // If finish runs before onCreate has set mViewModel, the lateinit access throws and the
        // catch logs it before the activity still finishes.
        try{
            SlyRegistry.postMessage(LoginEvent(mViewModel.fromPage))
        }catch (e: Exception){
            KLog.e(TAG, "postMessage fail", e)
        }
        super.finish()
    }

    override fun goToNextFragment(fragment: Fragment?) {
        try {
            // A null fragment throws at the !! and is logged; currentFragment is updated only
            // after a successful commit.
            this.supportFragmentManager.beginTransaction().replace(R.id.container, fragment!!)
                .commitAllowingStateLoss()
            currentFragment = fragment
        } catch (e: Exception) {
            KLog.e(TAG, "goToNextFragment error", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(null)
        setContentView(R.layout.layout_singleactivity)
        // After recreation the fragment manager restores the shown fragment, but currentFragment
        // stays null until the next goToNextFragment call.
        if (savedInstanceState == null) {
            goToNextFragment(LoginMainPageFragment.newInstance(null))
        }
        mViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        // Missing extras fall back to false, or to an empty string for from and result.
        val showSkip: Boolean = intent?.extras?.getBoolean("show_skip", false) ?: false
        mViewModel.waitingVerify = showSkip
        val showNoSkip: Boolean = intent?.extras?.getBoolean("show_no_skip", false) ?: false
        mViewModel.verifyReady = showNoSkip

        val from = intent?.extras?.getString("from", "") ?: ""
        mViewModel.loginFrom = from

        val result = intent?.extras?.getString("result", "") ?: ""
        mViewModel.fromPage = result

        HiidoUtils.sendEvent("10401", "0001", mViewModel.loginFrom)

        val flyer = Axis.getService(IAppsFlyer::class.java)
        flyer?.trackEvent("login", null)

        Looper.myQueue().addIdleHandler(CountryCheckIdleHandler)
    }

    override fun onResume() {
        super.onResume()

        if(AuthManager.isLoggedIn()){
            // Logged in: with waitingVerify set the home page opens first, otherwise the activity
            // just closes.
            if(mViewModel.waitingVerify){
                NavigationUtil.jumpToHome(this)
            }
            finishActivity()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every fragment currently held by the manager gets the result, not only the shown one.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        if (currentFragment is LoginFragment) {
            (currentFragment as LoginFragment).keyBack()
        } else {
            //如果需要登录验证成功，那么页面不能点击返回退出
            if (mViewModel.verifyReady) {
                KLog.i(TAG, "onBackPressed,showNoSkip")
            } else {
                super.onBackPressed()
                // When waitingVerify is set, the default back handling is followed by ending the
                // whole process.
                if(mViewModel.waitingVerify){
                    System.exit(0)
                    GlideUtils.clearMemory(this)
                }
            }
        }
    }

    private object CountryCheckIdleHandler: MessageQueue.IdleHandler{
        override fun queueIdle(): Boolean {

            if(!CountryHelper.isLoaded()){
                CoroutinesTask {
                    CountryHelper.loadCountries()
                }.runOn(CoroutinesTask.BACKGROUND).run()
            }
            // Returning false removes the handler after its first idle run, so the country check
            // happens once per onCreate.
            return false
        }
    }

}
