/*
 * Backs a personal-centre screen by exposing LiveData for wallet, busy and delay states, and by
 * routing user actions to login, message centre, edit, feedback, settings, live room, voice room
 * and noble centre screens through ARouter or Axis services. User info comes from the local cache;
 * when it is absent, a server fetch starts together with a 3-second timer that flips delayedState
 * unless the fetch answers first. A separate streamer-info query stores a response that
 * openMyLiveRoom later reads to choose its mix flag. The instance registers with SlyRegistry when
 * built and unregisters, along with cancelling the timer, in onCleared.
 */
package com.fentezo.hagotv.personalcenter.viewmodel

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.os.Build
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.framework.util.AuthUtils
import com.fentezo.hagotv.framework.util.CountryUtils
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.NobleUtil
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.api.IChannelSdkService
import com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService
import com.fentezo.hagotv.liveroom.api.IVoiceRoomService
import com.fentezo.hagotv.personalcenter.R
import com.fentezo.hagotv.personalcenter.api.INavigatePersonalEditService
import com.fentezo.hagotv.personalcenter.api.IMsgCenterModel
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.UserInfoCallback
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.fentezo.hagotv.personalcenter.api.event.UserInfoEvent
import com.fentezo.hagotv.personalcenter.impl.MsgCenterModel
import com.fentezo.hagotv.personalcenter.model.PersonalModel
import com.fentezo.hagotv.settings.api.INavigateFeedbackService
import com.fentezo.hagotv.settings.api.INavigateSettingsService
import com.fentezo.hagotv.startbroadcast.api.IStartBroadcastService
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.mobile.framework.revenuesdk.baseapi.IResult
import com.yy.mobile.framework.revenuesdk.payapi.IAppPayService
import com.yy.mobile.framework.revenuesdk.payapi.callbackresult.MyBalanceResult
import com.yy.mobile.framework.webview.WebNavigationUtils
import com.yy.mobile.revenu.ui.api.IRevenueUIService
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.revenue.api.IRevenueService
import tv.athena.service.api.MessageResponse
import tv.athena.service.api.ServiceFailResult
import tv.athena.util.FP
import tv.athena.util.NetworkUtil
import java.util.concurrent.TimeUnit

class PersonalCenterViewModel : ViewModel() {
    companion object {
        val TAG = PersonalCenterViewModel::class.java.simpleName
    }

    /**
     * The models are created lazily on first use, so a ViewModel that never touches personal data
     * or the message centre never fetches their singletons.
     */
    private val personalApi by lazy { PersonalModel.getInstance() }
    private val msgCenterApi: IMsgCenterModel by lazy { MsgCenterModel.getMsgCenterModel() }
    private val appPayApi: IAppPayService? by lazy {
        Axis.getService(IRevenueService::class.java)?.getRevenue(1801)?.appPayService
    }

    /**
     * Shared by startDelay, which stores the subscription, and disposeTimer, which cancels it; at
     * most one timer is tracked at a time.
     */
    private var disposable: Disposable? = null
    /**
     * Set only by a successful fetchLiveStreamerInfo and read by openMyLiveRoom; it stays null
     * until that query answers.
     */
    private var liveInfo: IgameLiveinfo.s? = null

    /**
     * Each value pairs whether the balance query succeeded with the combined account check from
     * WalletBalanceCallback.
     */
    val walletState = MutableLiveData<WalletState>()
    /**
     * Set to true only when openMyLiveRoom refuses to start because the SDK level is below 21.
     */
    val busyState = MutableLiveData<Boolean>()
    /**
     * Set to true when the 3-second user-info timer completes before the fetch callback cancels
     * it.
     */
    val delayedState = MutableLiveData<Boolean>()

    /**
     * Registration here is matched by the unregister call in onCleared, so the instance stays in
     * SlyRegistry for the ViewModel's whole life.
     */
    init {
        SlyRegistry.register(this)
    }

    override fun onCleared() {
        super.onCleared()
        SlyRegistry.unregister(this)
        // Cancelling the timer here keeps onComplete from writing delayedState after the ViewModel
        // is cleared.
        disposeTimer()
    }

    /**
     * 刷新定位地址
     */
    fun reportLocation(location: String) {
        personalApi.updateLocation(location)
    }


    /**
     * 获取当前用户信息，本地没有时从服务端拉取
     */
    fun getCurrentUserInfo(): UserInfo? {
        // Returns the cached value immediately; on a cache miss it returns null while the fetch
        // runs, so callers only see the fetched user on a later call.
        val userInfo = personalApi.peekCurrentUserInfo()
        if (null == userInfo) {
            // The timer starts before the request, so a quick callback can cancel it; if neither
            // callback arrives within 3000 ms, delayedState becomes true.
            startDelay(3000)
            personalApi.fetchUserInfos(longArrayOf(AuthManager.currentUid()), object : UserInfoCallback {
                override fun onSuccess(userInfos: Array<UserInfo>?) {
                    KLog.info(TAG, "getUserInfoCallback success %s", userInfos.toString())
                    for (ui in userInfos!!) {
                        // Fetched users go into the cache keyed by uid, which is where the next
                        // peekCurrentUserInfo call finds them.
                        personalApi.putUserInfo(ui.uid, ui)
                    }
                    disposeTimer()
                }

                override fun onFailure(code: Int, error: String?) {
                    KLog.info(TAG, "getUserInfoCallback code %d error %s", code, error)
                    // Failure is broadcast through SlyRegistry with -1 and no user, so subscribers
                    // learn of it even though this method has already returned null.
                    SlyRegistry.send(UserInfoEvent(-1, null))
                    disposeTimer()
                }
            })
        }
        return userInfo
    }

    private fun startDelay(milliseconds: Long) {
        // Any earlier timer is cancelled first, so repeated cache misses restart the 3-second wait
        // instead of stacking timers.
        disposeTimer()
        // Observable.timer emits a single value and then completes, so onComplete runs once per
        // uncancelled timer, on the main thread because of observeOn.
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(aLong: Any) {
                        tick((aLong as Number).toLong())
                    }

                    fun tick(aLong: Long) {

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {
                        delayedState.value = true
                        disposeTimer()
                    }
                })
    }

    /**
     * The field is not cleared after dispose, so a later call sees isDisposed as true and skips;
     * dispose is only reached for a live subscription.
     */
    private fun disposeTimer() {
        if (null != disposable && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
    }


    fun navigateToLogin(from: String, result: String) {
        val bundle = Bundle()
        // Both values are handed to the login route so it knows which entry point ("from") and
        // which feature ("result") sent the user there.
        bundle.putString("from", from)
        bundle.putString("result", result)
        ARouter.getInstance().build("/Login/Home")
                .with(bundle).navigation()
    }

    fun openMsgCenter() {
        ARouter.getInstance().build("/PCenter/msgCenter").navigation()
    }

    fun openPersonalEdit(activity: Activity) {
        val naviService = Axis.getService(INavigatePersonalEditService::class.java)
        val bundle = Bundle()
        // The edit screen is always opened with bundle_logintype set to false from this screen.
        bundle.putBoolean("bundle_logintype", false)
        naviService?.toStartPersonalEditAct(activity, bundle)
    }

    fun openFeedback(activity: Activity) {
        val oService = Axis.getService(INavigateFeedbackService::class.java)
        oService?.toStartFeedbackAct(activity)
    }

    fun openSettings(activity: Activity) {
        val oService = Axis.getService(INavigateSettingsService::class.java)
        oService?.toStartSettingsAct(activity, null)
    }

    fun openMyLiveRoom(activity: Activity) {
        // Below API 21 the method stops early, reports the attempt through HiidoUtils and raises
        // busyState so the UI can react.
        if (Build.VERSION.SDK_INT < 21) {
            busyState.value = true
            HiidoUtils.sendEvent("10203", "0004")
            KLog.info(TAG, "build.version is ${Build.VERSION.SDK_INT} lower 21 can not start")
            return
        }

        // A null user means nothing opens on this tap; the fetch started by getCurrentUserInfo
        // fills the cache for the next one.
        val userInfo = getCurrentUserInfo()
        if (null != userInfo) {
            var isStreamer = false
            var sid = 0L
            if (!FP.isEmpty(userInfo.roleViews)) {
                // The first role with roleId 1 wins and supplies the sid; for example, roles [2,
                // then 1 with sid 55] give isStreamer true and sid 55.
                for (roleView in userInfo.roleViews) {
                    if (roleView.roleId == 1) { //如果是主播
                        isStreamer = true
                        sid = roleView.sid
                        break
                    }
                }
            }

            if (isStreamer) {
                val liveService = Axis.getService(INavigateLiveRoomService::class.java)
                // Defaults to 1 and is replaced only when liveInfo and its field c are both
                // non-null; a failed or unanswered fetchLiveStreamerInfo leaves it at 1.
                var supportMix = 1
                if (null != liveInfo && liveInfo!!.c != null) {
                    supportMix = liveInfo!!.c.f
                }
                liveService?.toStartLiveRoomAct(activity, sid, userInfo.uid, supportMix, userInfo.nickName, "", "myLiveRoom")
            } else {
                // Users without the roleId 1 entry are sent to the start-broadcast flow with
                // result "myliveroom" instead.
                val broadcastService = Axis.getService(IStartBroadcastService::class.java)
                if (null != broadcastService) {
                    val args = Bundle()
                    args.putString("result", "myliveroom")
                    broadcastService.toStartBroadcastAct(activity, args)
                } else {
                    KLog.info("StartBroadcast From MyLiveRoom", "null == toBroadcastS")
                }
            }
        }
    }

    fun openVoiceRoom(activity: Activity) {
        // Network is checked before login, so an offline user gets the toast even when logged out.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showToastRes(R.string.no_network)
            return
        }

        if (AuthManager.isLoggedIn()) {
            val voiceService = Axis.getService(IVoiceRoomService::class.java)
            voiceService?.toVoiceRoom(activity, AuthManager.currentUid())
        } else {
            navigateToLogin("1", "myvoiceroom")
        }
    }

    /**
     * Turns a balance query result into a WalletState posted on walletState.
     */
    inner class WalletBalanceCallback : IResult<MyBalanceResult> {
        override fun onSuccess(myBalanceResult: MyBalanceResult?) {
            handleBalance(myBalanceResult)
        }

        fun handleBalance(result: MyBalanceResult?) {
            KLog.debug(TAG, "checkWallet result=$result")
            var hasJSBeanWallet = false
            var hasCoins = false
            // A null result skips both checks and posts WalletState(true, false).
            result?.let {
                val myCoinsAccount = result.getMyBalance(1801)
                if (null != myCoinsAccount) {
                    hasCoins = (myCoinsAccount.accountFrozen == 1)
                }

                val myJSBeanAccount = result.getMyBalance(1802)
                if (null != myJSBeanAccount) {
                    hasJSBeanWallet = (myJSBeanAccount.accountFrozen == 1)
                }
            }
            // The second flag is true only when both accounts are present and each has
            // accountFrozen equal to 1; one missing or different account makes it false.
            walletState.value = WalletState(true, hasCoins && hasJSBeanWallet)
        }

        override fun onFail(code: Int, failReason: String) {
            KLog.debug(TAG, "queryMyBalance USED_CHANNEL fail$failReason")
            ToastUtil.showToastRes(R.string.query_account_exception)
            // Failure posts (false, false) after the toast, so observers can tell a failed query
            // from a successful one with a false check.
            walletState.value = WalletState(false, false)
        }
    }

    /**
     * Checks network, then login, then the current user; with no cached user nothing opens and no
     * event is sent.
     */
    fun openNobleCenter(activity: Activity) {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            if (AuthManager.isLoggedIn()) {
                val oPersonalService = Axis.getService(IPersonalCenter::class.java)
                val oUserInfo = oPersonalService?.currentLoginUserInfo
                if (null != oUserInfo) {
                    val accountLevel = NobleUtil.getHighestLevel(oUserInfo.nobleMessages)
                    val oRevenueUIService = Axis.getService(IRevenueUIService::class.java)
                    val nobleCenterUrl = oRevenueUIService?.getNobleCenterUrl(accountLevel, 0, 0)
                    WebNavigationUtils.toJSSupportedWebView(activity, nobleCenterUrl)
                    // The reported event code depends on the highest level from the user's noble
                    // messages: "0014" for a level above 0, "0013" otherwise.
                    if (accountLevel > 0)
                        HiidoUtils.sendEvent("10201", "0014", CountryUtils.countryCode)
                    else
                        HiidoUtils.sendEvent("10201", "0013", CountryUtils.countryCode)
                }
            } else {
                navigateToLogin("1", "noble_center")
            }
        } else {
            ToastUtil.showToastRes(R.string.no_network)
        }
    }

    fun fetchLiveStreamerInfo() {
        // A uid of zero or less skips the query, leaving liveInfo unchanged.
        if (AuthManager.currentUid() <= 0) {
            return
        }
        val service = Axis.getService(IChannelSdkService::class.java)
        service?.queryLiveStreamerInfo(AuthManager.currentUid(), object : IChannelSdkService.SvcResultCallBack<IgameLiveinfo.LiveStreamerInfoResp> {
            // Returns a new, empty response object each time it is called.
            override fun get(): IgameLiveinfo.LiveStreamerInfoResp {
                return IgameLiveinfo.LiveStreamerInfoResp()
            }

            override fun onMessageSuccess(resp: MessageResponse<IgameLiveinfo.LiveStreamerInfoResp>) {
                // Field c is stored only when field a equals 0; any other response leaves the
                // previous liveInfo in place.
                if (resp.message?.a == 0) {
                    this@PersonalCenterViewModel.liveInfo = resp.message?.c
                }
            }

            override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                //默认支持H5&&原生
            }
        })
    }

    fun checkConnectivity() {
        if (!AuthUtils.isLoggedInAndIdle()) {
            return
        }
    }

    /**
     * Carries whether the balance query succeeded and the result of the combined account check.
     */
    class WalletState(val isSuccess: Boolean, val result: Boolean)
}
