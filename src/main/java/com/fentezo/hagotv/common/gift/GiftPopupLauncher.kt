/*
 * Opens the gift-sending popup only after checking login and network. Every call first sends three
 * tracking events, even when a later check stops it, so those counts include calls that show
 * nothing. Once both checks pass, it reads the current user's avatar URL and asks the revenue
 * component factory to build the popup component. It then shows the popup on the activity's
 * fragment manager.
 */
package com.fentezo.hagotv.common.gift

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.appsflyer.api.IAppsFlyer
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.revenu.ui.api.IRevenueComponentFactory
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.util.NetworkUtil

/**
 * app利润组件Gift入口
 */
object GiftPopupLauncher {

    /**
     * 打开送礼界面
     */
    fun showGiftPopup(activity: FragmentActivity?, toUserId: Long, toUserName: String, toHeadUrl: String, giftId: Long, giftCount: Int, scene: Int, isAnchor: Boolean = false, channelId: Long = 0) {
        HiidoUtils.sendEvent("11002", "0014")
        Axis.getService(IAppsFlyer::class.java)!!.trackEvent("gift", null)
        HiidoUtils.sendEvent("11001", "0001")

        // When AuthManager.isLogin() is false, opens /Login/Home with from=6 and shows no popup.
        if (!AuthManager.isLogin()) {
            var bundle = Bundle().apply {
                putString("from", "6")
            }
            ARouter.getInstance().build("/Login/Home").with(bundle).navigation()
            return
        }

        val context = BasicConfig.getInstance().appContext
        // Shows a network error toast and stops when NetworkUtil.isNetworkAvailable fails for the app context.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showToastRes(R.string.network_error)
            return
        }

        val avatarEffectUrl = Axis.getService(IPersonalCenter::class.java)!!.getCurrentLoginUserInfo()?.avatarUrl ?: ""
        // giftId fills two argument slots of createGiftPopComponent. avatarEffectUrl becomes an
        // empty string when the current user info or its avatar URL is null.
        val giftComponent = Axis.getService(IRevenueComponentFactory::class.java)!!.createGiftPopComponent(toUserId, toUserName, toHeadUrl, isAnchor, giftId, giftId, giftCount, scene, avatarEffectUrl, channelId)
        // If activity is null, show receives a null fragment manager.
        giftComponent.show(activity?.supportFragmentManager, "GiftPopComponent")
    }
}
