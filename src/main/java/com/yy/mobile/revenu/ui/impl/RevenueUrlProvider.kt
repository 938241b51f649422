/*
 * Singleton holding four mutable revenue page URLs that the environment-change callbacks
 * overwrite. The initial values match what onProduct assigns, so production URLs are served until
 * a callback fires. Each callback reassigns all four fields, so callers should read them at the
 * moment of use rather than keep a copy.
 */
package com.yy.mobile.revenu.ui.impl

import com.fentezo.hagotv.settings.api.OnEnvChangeListener
import tv.athena.klog.api.KLog

/**
 * Holds the revenue page URLs and switches them when the environment changes.
 */
object RevenueUrlProvider : OnEnvChangeListener {

    /**
     * Log tag derived from the object's class name.
     */
    private val TAG = RevenueUrlProvider::class.java.simpleName

    var NOBLE_CENTER_URL = "https://m.revenue-portal.example/s/vip"

    var DIAMOND_DETEAIL_URL = "https://m.revenue-portal.example/s/vip/diamond"

    var PAY_GROWTH_URL = "https://m.revenue-portal.example/s/level"

    var AGENCY_PAY_URL = "turnover.revenue-portal.example/agencypay/getAgencyPayUrl"

    /**
     * Points every URL at the test hosts.
     */
    override fun onTest() {
        KLog.info(TAG, "onTest")
        NOBLE_CENTER_URL = "https://m-test.revenue-portal.example/s/vip"
        DIAMOND_DETEAIL_URL = "https://m-test.revenue-portal.example/s/vip/diamond"
        PAY_GROWTH_URL = "https://m-test.revenue-portal.example/s/level"
        AGENCY_PAY_URL = "turnover-test.revenue-portal.example/agencypay/getAgencyPayUrl"
    }

    /**
     * Restores exactly the initializer values, so switching back from test returns the object to
     * its starting state.
     */
    override fun onProduct() {
        KLog.info(TAG, "onProduct")
        NOBLE_CENTER_URL = "https://m.revenue-portal.example/s/vip"
        DIAMOND_DETEAIL_URL = "https://m.revenue-portal.example/s/vip/diamond"
        PAY_GROWTH_URL = "https://m.revenue-portal.example/s/level"
        AGENCY_PAY_URL = "turnover.revenue-portal.example/agencypay/getAgencyPayUrl"
    }

    /**
     * Uses test hosts for the three page URLs but the same AGENCY_PAY_URL value that onProduct
     * sets.
     */
    override fun onDevelop() {
        KLog.info(TAG, "onDevelop")
        NOBLE_CENTER_URL = "https://m-test.revenue-portal.example/s/vip"
        DIAMOND_DETEAIL_URL = "https://m-test.revenue-portal.example/s/vip/diamond"
        PAY_GROWTH_URL = "https://m-test.revenue-portal.example/s/level"
        AGENCY_PAY_URL = "turnover.revenue-portal.example/agencypay/getAgencyPayUrl"
    }

}
