/*
 * Maps a medal's background key to a drawable and turns tail lights into Medal objects, so
 * MedalView can show both kinds of badge the same way.
 */
package com.fentezo.hagotv.framework.view

import com.fentezo.hagotv.framework.R
import com.fentezo.hagotv.personalcenter.api.bean.Medal
import com.fentezo.hagotv.personalcenter.api.bean.TailLight
import tv.athena.util.FP

fun getMedalBackgroundRes(backgroundKey: String): Int {
    // An unknown key yields 0, and MedalView.showMedals uses that 0 to drop medals whose only
    // background is such a key.
    return when (backgroundKey) {
        "top1_medal" -> R.drawable.bg_tag_top1
        "top2_medal" -> R.drawable.bg_tag_top2
        "top3_medal" -> R.drawable.bg_tag_top3
        "top4-99_medal" -> R.drawable.bg_tag_top4_99
        "close_ship_medal_default" -> R.drawable.ico_fans_level_bg_normal
        "close_ship_medal_top3" -> R.drawable.ico_fans_level_bg_top
        "pay_growth_medal_1" -> R.drawable.bg_level1
        "pay_growth_medal_2" -> R.drawable.bg_level2
        "pay_growth_medal_3" -> R.drawable.bg_level3
        "pay_growth_medal_4" -> R.drawable.bg_level4
        "pay_growth_medal_5" -> R.drawable.bg_level5
        else -> 0
    }
}

/**
 * Returns an empty list for null or empty input; otherwise each light becomes one Medal, in input
 * order.
 */
fun convertLights(lights: Array<TailLight>?, fromChannel: Boolean): List<Medal> = ArrayList<Medal>().apply {
    if (!FP.isEmpty(lights)) {
        lights?.forEach {
            val medal = Medal().convert(it)
            if (fromChannel) {
                // Every light shown for a channel gets type -1, overwriting whatever convert set.
                medal.type = -1
            }
            add(medal)
        }
    }
}
