/*
 * Holds the policy, agreement and terms article links and swaps all three together when told which
 * environment is active. The starting values match the production set, so readers get production
 * links until a callback runs. The test and develop callbacks both select the same test-host set.
 */
package com.fentezo.hagotv.settings.baseapi.uriprovider

import com.fentezo.hagotv.settings.api.OnEnvChangeListener
import tv.athena.klog.api.KLog

object ArticleUrlProvider : OnEnvChangeListener {

    private val TAG = ArticleUrlProvider::class.java.simpleName

    /**
     * The setter is private, so only the environment callbacks below can change these three
     * values.
     */
    var policyUrl = "http://m.app.example/article/policy"
        private set

    var agreementUrl = "http://m.app.example/article/agreement"
        private set
    var termsUrl = "http://m.app.example/article/terms"
        private set

    override fun onTest() {
        KLog.debug(TAG, "onTest")
        policyUrl = "http://m-test.app.example/article/policy"
        agreementUrl = "http://m-test.app.example/article/agreement"
        termsUrl = "http://m-test.app.example/article/terms"
    }

    override fun onProduct() {
        KLog.debug(TAG, "onProduct")

        policyUrl = "http://m.app.example/article/policy"
        agreementUrl = "http://m.app.example/article/agreement"
        termsUrl = "http://m.app.example/article/terms"
    }

    override fun onDevelop() {
        KLog.debug(TAG, "onDevelop")
        policyUrl = "http://m-test.app.example/article/policy"
        agreementUrl = "http://m-test.app.example/article/agreement"
        termsUrl = "http://m-test.app.example/article/terms"
    }
}
