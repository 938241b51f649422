/*
 * Immutable value for one effect group: its id, name, normal and selected thumbnails, extra JSON
 * text and its list of effect items.
 */
package com.fentezo.hagotv.startbroadcast.bean

import com.yy.mobile.framework.utils.DontProguardClass

@DontProguardClass
data class ComEffectGroupInfo(
    val id: Int,
    val name: String,
    val thumb: String,
    val selectedThumb: String,
    val groupExpandJson: String,
    val icons: List<ComEffectItemInfo>
)
