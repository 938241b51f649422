/*
 * Ordered stages of the AR punishment effect, each carrying an integer code.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.common.ar_effect

enum class ArPunishmentStage(val stage: Int) {
    NORMAL(0),
    CLEAN(1),
    FADE(2)//变淡
}
