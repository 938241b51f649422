package com.fentezo.hagotv.startbroadcast.config

import com.fentezo.hagotv.settings.api.OnEnvChangeListener
import tv.athena.klog.api.KLog

/**
 * Web pages the broadcast screens open, per server environment: the anchor's guide article, the
 * "how to live" page and the intimacy (ship ticket) page. They change only through the environment
 * callbacks.
 */
object LiveUrls : OnEnvChangeListener {
    private val TAG = "LiveUrls"

    private const val PRODUCT_HOST = "https://m.site.example"
    private const val TEST_HOST = "https://m-test.site.example"

    @get:JvmName("articleUrlValue")
    var articleUrl = "$PRODUCT_HOST/guide/anchor-article"
        private set

    @get:JvmName("howToLiveUrlValue")
    var howToLiveUrl = "$PRODUCT_HOST/guide/howtolive"
        private set

    var intimacyUrl = "$PRODUCT_HOST/intimacy/index"
        private set

    fun getArticleUrl(): String = articleUrl

    fun getHowToLiveUrl(): String = howToLiveUrl

    private fun useHost(host: String) {
        articleUrl = "$host/guide/anchor-article"
        howToLiveUrl = "$host/guide/howtolive"
        intimacyUrl = "$host/intimacy/index"
    }

    override fun onDevelop() {
        KLog.debug(TAG, "onDevelop")
        useHost(TEST_HOST)
    }

    override fun onTest() {
        KLog.debug(TAG, "onTest")
        useHost(TEST_HOST)
    }

    override fun onProduct() {
        KLog.debug(TAG, "onProduct")
        useHost(PRODUCT_HOST)
    }
}
