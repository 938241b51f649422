/*
 * Mutable stream-light event holding position, type, level, gift broadcast info, combo count,
 * delay and effect URL. Every field has a default, so either constructor can leave fields unset.
 */
package com.yy.mobile.revenu.ui.slymessage

import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBroInfo

import tv.athena.core.sly.SlyMessage

class StreamLightEvent : SlyMessage {

    var pos: Int = 1

    /**
     * Holds NORMAL or SPECIAL_ADD_LOW_SL from the companion and starts as NORMAL.
     */
    var type: Int = 1

    companion object {
        const val NORMAL = 1
        const val SPECIAL_ADD_LOW_SL = 2
    }

    var level: Int = 1

    var info: GiftBroInfo? = null

    var comboCount: Int = 0

    var delayTime: Long = 0

    var effectUrl: String = ""

    constructor()

    constructor(level: Int, info: GiftBroInfo?, comboCount: Int) : this() {
        this.level = level
        this.info = info
        this.comboCount = comboCount
    }

    override fun toString(): String {
        return "StreamLightEvent(pos=$pos, type=$type, level=$level, info=$info, comboCount=$comboCount, delayTime=$delayTime, effectUrl='$effectUrl')"
    }
}
