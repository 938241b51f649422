/*
 * Mutable holder of two sticker switches, both false by default, and a nullable hide time;
 * toString prints all three.
 */
package com.fentezo.hagotv.framework.bean

import com.yy.mobile.framework.utils.DontProguardClass

@DontProguardClass
class ShowStickerController {
    var showStickerIcon: Boolean = false
    var inputGuideStickerSwitch: Boolean = false
    var hideTime: String? = null

    override fun toString(): String {
        return "showStickerIcon = $showStickerIcon,inputGuideStickerSwitch = $inputGuideStickerSwitch,hideTime = $hideTime"
    }


}
