/*
 * Process-wide singleton that keeps an optional Handler passed to setHandler. On first access its
 * init block logs the default locale's three-letter country code. Any exception from that lookup
 * is printed instead of thrown.
 */
package com.fentezo.hagotv.startbroadcast.manager

import android.os.Handler

import java.util.Locale

import tv.athena.klog.api.KLog

object BroadcastManager {
    private var handler: android.os.Handler? = null
    private var tag= "HagoBroadcastManger"
    private val cache = ArrayList<String>()
    private var primaryValue = ""
    private var secondaryValue = ""

    fun setHandler(handler: Handler){
        this.handler= handler
    }

    fun checkHandler(handler: Handler) {
    }

    init {
        initLiveSDK()
    }

    private fun initLiveSDK() {
        try {
            // isO3Country throws MissingResourceException when the country has no three-letter
            // code, which the catch below absorbs.
            val currentLocale = Locale.getDefault().isO3Country
            KLog.info(tag, "initLiveSDK() $currentLocale")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
