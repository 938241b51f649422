package com.fentezo.hagotv.startbroadcast.bean

import com.yy.mobile.framework.utils.DontProguardClass
import tv.athena.core.sly.SlyMessage

/**
 * 是否已经请求过系统弹窗权限
 */
@DontProguardClass
data class HasRequestFloatPermission(
    val hasRequestFloatPermission: Boolean
) : SlyMessage
