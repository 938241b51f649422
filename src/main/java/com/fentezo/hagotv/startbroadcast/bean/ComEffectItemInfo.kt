/*
 * Immutable value for one effect item. As a data class, equals and hashCode compare all thirteen
 * fields, so two items match only if every field agrees.
 */
package com.fentezo.hagotv.startbroadcast.bean

import com.yy.mobile.framework.utils.DontProguardClass

@DontProguardClass
data class ComEffectItemInfo(
        val id: Int,
        val operationType: String,
        val name: String,
        val md5: String,
        val tip: String,
        val thumb: String,
        val dynamicThumb: String,
        val url: String,
        val recommendPic: String,
        val topicName: String,
        val resourceType: String,
        val extend: String,
        val expandJson: String,
)
