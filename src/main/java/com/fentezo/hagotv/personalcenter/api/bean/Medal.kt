/*
 * Holds one medal's display data and fills it in convert from a vip MedalInfo, an interconnect
 * Item or a TailLight, chosen by a runtime type check. Any field that a branch does not set keeps
 * its current value, which on a fresh Medal is the constructor default.
 */
package com.fentezo.hagotv.personalcenter.api.bean

import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.igame.vip.pojo.proto.nano.IgameVip
import java.io.Serializable

class Medal(
    var id: Long = 0L,
    var iconFront: String = "",
    var iconback: String = "",
    var text: String = "",
    var backgroundKey: String = "",
    var backgroundUrl: String = "",
    var redirectUrl: String = "",
    var textColor: String = "#967D00",
    var type: Int = 0
) : Serializable {
    fun convert(from: Any): Medal {
        if (from is IgameVip.MedalInfo) {
            id = from.id
            iconFront = from.iconFront
            iconback = from.iconback
            text = from.text
            backgroundKey = from.backgroundKey
            backgroundUrl = from.backgroundUrl
            redirectUrl = from.redirectUrl
            textColor = from.textColor
            type = from.type
        }
        // Item fields are copied into differently named fields, such as title to iconFront and
        // quantity to type. backgroundUrl and redirectUrl are not set, so on a fresh Medal they
        // stay empty.
        if (from is IgameLiveInterconnect.Item) {
            id = from.itemId
            iconFront = from.title
            iconback = from.icon
            text = from.url
            backgroundKey = from.detail
            textColor = from.note
            type = from.quantity
        }
        if (from is TailLight) {
            iconFront = from.icon
        }
        return this
    }

    override fun toString(): String {
        return "Medal(id=$id, iconFront='$iconFront', iconback='$iconback', text='$text', backgroundKey='$backgroundKey', textColor='$textColor', type=$type)"
    }
}
