/*
 * Holds the addresses of the home feed, hot-list, wallet, revenue-query and effect services, and
 * swaps them as a listener when the environment changes to test, product or develop. The starting
 * values are the same as the ones onProduct sets, so code that reads a field before any callback
 * gets the production addresses. The fields are plain vars on a singleton, and every callback
 * overwrites them in place. Callers should therefore read a field when they use it rather than
 * keep a copy.
 */
package com.yy.mobile.framework.urlprovider

import com.fentezo.hagotv.settings.api.OnEnvChangeListener
import tv.athena.klog.api.KLog

object HomeUrlPrivider : OnEnvChangeListener{

    private var TAG = HomeUrlPrivider::class.java.simpleName

    // HOME_URL:主页数据
    var HOME_URL = "http://home.service.example/2.0/index/getIndexView"
    /**
     * Only a path in the initial, test and product sets, to be joined to a host elsewhere.
     * onDevelop replaces it with a full URL, so code that joins it must handle both forms.
     */
    var HOT_LIVE_LIST_URL = "/2.0/index/getIndexHotList"
    /**
     * Has no scheme, unlike the other addresses, so whoever uses it must add one.
     */
    var REVEN_QUERY_URL = "turnover.service.example/query/"

    var HOME_DOMAIN = "home.service.example"

    var WALLET_CASH_URL = "https://m.service.example/cash/wallet"
    var COINS_CASH_URL = "https://m.service.example/coin/wallet"

    /**
     * These statistics addresses are vals and no environment callback touches them.
     */
    val PCU_CHANNEL = "http://stats.portal.example/b.gif"
    val PCU_APP = "http://stats.portal.example/c.gif"
    val PCU_MEDIA = "http://stats.portal.example/f.gif"

    var AR_EFFECT_URL = "https://effects.portal.example/effect/common"

    override fun onTest() {
        KLog.info(TAG, "onTest")

        HOME_URL = "http://home-test.portal.example/2.0/index/getIndexView"
        HOT_LIVE_LIST_URL = "/2.0/index/getIndexHotList"
        WALLET_CASH_URL = "https://m-test.service.example/cash/wallet"
        COINS_CASH_URL = "https://m-test.service.example/coin/wallet"
        REVEN_QUERY_URL = "turnover-test.service.example/query/"
        HOME_DOMAIN = "home-test.service.example"
        AR_EFFECT_URL = "http://effectstest.portal.example/effect/common"
    }

    override fun onProduct() {
        KLog.info(TAG, "onProduct")

        HOME_URL = "http://home.service.example/2.0/index/getIndexView"
        HOT_LIVE_LIST_URL = "/2.0/index/getIndexHotList"
        WALLET_CASH_URL = "https://m.service.example/cash/wallet"
        COINS_CASH_URL = "https://m.service.example/coin/wallet"
        REVEN_QUERY_URL = "turnover.service.example/query/"
        HOME_DOMAIN = "home.service.example"
        AR_EFFECT_URL = "https://effects.portal.example/effect/common"
    }

    /**
     * Does not assign AR_EFFECT_URL, so that field keeps whatever value the previous environment
     * set.
     */
    override fun onDevelop() {
        KLog.info(TAG, "onDevelop")

        HOME_URL = "http://home-test.portal.example/2.0/index/getIndexView"
        HOT_LIVE_LIST_URL = "http://home-test.portal.example/2.0/index/getIndexHotList"
        WALLET_CASH_URL = "http://m-test.service.example/cash/wallet"
        COINS_CASH_URL = "https://m-test.service.example/coin/wallet"
        REVEN_QUERY_URL = "turnover-test.service.example/query/"
        HOME_DOMAIN = "home-dev.service.example"
    }
}
