/*
 * Pairs a live category with a mutable selected flag, which equals and hashCode include.
 */
package com.fentezo.hagotv.startbroadcast.bean

import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.mobile.framework.utils.DontProguardClass

@DontProguardClass
data class LiveCategoryWrapper(
    var selected: Boolean,
    val liveCategory: IgameLiveinfo.LiveCategory
)
