package com.fentezo.hagotv.startbroadcast.util

import android.content.Context
import com.yy.mobile.framework.config.BasicConfig

/**
 * Which broadcast kinds the start switch offers. The settings are stored locally; cacheConfig
 * reads them into this instance's UI controller.
 */
class LiveBroadcastUIService {

    class UIController(private val showGameTab: Boolean) {
        fun isShowGameTab(): Boolean = showGameTab
    }

    private var controller = UIController(false)

    fun cacheConfig() {
        val prefs = BasicConfig.getInstance().appContext?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        controller = UIController(prefs?.getBoolean(KEY_SHOW_GAME_TAB, false) ?: false)
    }

    fun getUIController(): UIController = controller

    companion object {
        const val PREFS_NAME = "live_broadcast_ui"
        const val KEY_SHOW_GAME_TAB = "show_game_tab"

        /** Stores whether the game broadcast tab is offered; read at the next cacheConfig. */
        @JvmStatic
        fun saveShowGameTab(show: Boolean) {
            BasicConfig.getInstance().appContext?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    ?.edit()?.putBoolean(KEY_SHOW_GAME_TAB, show)?.apply()
        }
    }
}
