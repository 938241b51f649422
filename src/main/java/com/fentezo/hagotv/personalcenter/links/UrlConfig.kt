/*
 * Holds the web page addresses the personal center opens, and swaps them when the environment
 * listener callbacks fire. The setters are private, so only onTest, onProduct and onDevelop can
 * change the values, and readers see whatever the last callback set. Before any callback runs, the
 * production addresses declared on the fields apply.
 */
package com.fentezo.hagotv.personalcenter.links

import com.fentezo.hagotv.settings.api.OnEnvChangeListener
import tv.athena.klog.api.KLog

/**
 * @Description: 对外暴露的组件需要的url配置
 */
object UrlConfig : OnEnvChangeListener{
    private val TAG = UrlConfig::class.java.simpleName

    /**
     * 直播间概念
     */
    var howToLiveUrl = "https://m.site.example/guide/howtolive"
        private set

    /**
     * 活动任务界面
     */
    var topicUrl = "https://m.site.example/topic/index?activityId=033544"
        private set

    /**
     * 主播活动界面
     */
    var activityUrl = "https://m.site.example/topic/index?activityId=827127"
        private set

    /**
     * 钻石账单界面
     */
    var diamondHistoryUrl = "https://m.site.example/cash/diamond-history"
        private set


    /**
     * Test and develop set identical values: the guide and diamond history pages point at the test
     * host, while the two topic pages stay on the production host in every environment.
     */
    override fun onTest() {
        KLog.debug(TAG, "onTest")
        howToLiveUrl = "https://m-test.site.example/guide/howtolive"
        topicUrl = "https://m.site.example/topic/index?activityId=033544"
        activityUrl = "https://m.site.example/topic/index?activityId=827127"
        diamondHistoryUrl = "https://m-test.site.example/cash/diamond-history"
    }

    /**
     * Restores exactly the initial values declared on the fields.
     */
    override fun onProduct() {
        KLog.debug(TAG, "onProduct")
        howToLiveUrl = "https://m.site.example/guide/howtolive"
        topicUrl = "https://m.site.example/topic/index?activityId=033544"
        activityUrl = "https://m.site.example/topic/index?activityId=827127"
        diamondHistoryUrl = "https://m.site.example/cash/diamond-history"
    }

    override fun onDevelop() {
        KLog.debug(TAG, "onDevelop")
        howToLiveUrl = "https://m-test.site.example/guide/howtolive"
        topicUrl = "https://m.site.example/topic/index?activityId=033544"
        activityUrl = "https://m.site.example/topic/index?activityId=827127"
        diamondHistoryUrl = "https://m-test.site.example/cash/diamond-history"
    }
}
