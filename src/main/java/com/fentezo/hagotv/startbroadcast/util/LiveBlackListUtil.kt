/*
 * Exposes one switch, read once from app config when the object is first used, that says whether
 * live broadcasting may be shown.
 */
package com.fentezo.hagotv.startbroadcast.util

import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.startbroadcast.bean.LiveBlackListBean
import tv.athena.config.manager.AppConfig

object LiveBlackListUtil {

    private var tag = "LiveBlackListUtil"

    private var configKey = "liveblacklist"
    private var blackListBean: LiveBlackListBean?

    init {
       blackListBean = AppConfig.instance.getConfig(configKey, LiveBlackListBean::class.java)
       AppLog.log(tag, "init $blackListBean")
    }

    fun canShowLive(): Boolean {
        // With no config entry this returns true, so a missing config leaves live shown.
        return blackListBean?.canShowLive ?: true
    }


}
