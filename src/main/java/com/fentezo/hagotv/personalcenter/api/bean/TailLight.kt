/*
 * Copies tail-light style data from one of several proto messages into a mutable, Serializable
 * holder. convert checks the source type, overwrites the matching fields on this same instance and
 * returns it, so calls can be chained. A source of any other type leaves every field unchanged.
 */
package com.fentezo.hagotv.personalcenter.api.bean

import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.igame.vip.pojo.proto.nano.IgameVip
import java.io.Serializable

class TailLight (var id:Long = 0,var name:String = "",var icon:String = "",var popup:Boolean = false,
                 var popupTitle:String = "",var popupContent:String="",
                 var popupId:Long = 0,var popupFinish:Boolean = false) : Serializable {

    //convert a tail light proto to TailLight
    fun convert(from: Any): TailLight {
        if (from is IgameVip.VipTailLight) {
            id = from.id
            name = from.name
            icon = from.icon
            popup = from.popup
            popupTitle = from.popupTitle
            popupContent = from.popupContent
            popupId = from.popupId
            popupFinish = from.popupFinish
        }
        // The live-info and interconnect branches set no popupId or popupFinish, so those keep
        // whatever the defaults or an earlier convert left there.
        if (from is IgameLiveinfo.LiveTailLight) {
            id = from.id
            name = from.name
            icon = from.icon
            popup = from.popup
            popupTitle = from.popupTitle
            popupContent = from.popupContent
        }
        if (from is IgameLiveInterconnect.InterconnectTailLight) {
            id = from.id
            name = from.name
            icon = from.icon
            popup = from.popup
            popupTitle = from.popupTitle
            popupContent = from.popupContent
        }
        // Medal2 fills the popup slots from unrelated fields: sn becomes id, owned becomes popup,
        // description and color become the title and content, earnedAt becomes popupId and hidden
        // becomes popupFinish.
        if (from is IgameLiveInterconnect.Medal2) {
            id = from.sn
            name = from.name
            icon = from.icon
            popup = from.owned
            popupTitle = from.description
            popupContent = from.color
            popupId = from.earnedAt
            popupFinish = from.hidden
        }
        return this
    }

    override fun toString(): String {
        return "TailLight(id=$id, name='$name', icon='$icon', popup=$popup, popupTitle='$popupTitle', popupContent='$popupContent', popupId=$popupId, popupFinish=$popupFinish)"
    }
}
