/*
 * Records a string uid with an integer status code and the video width and height.
 */
package com.fentezo.hagotv.common.livesdkconponent.bean

import com.yy.mobile.framework.utils.DontProguardClass

@DontProguardClass
data class RemoteVideoStatus(
    val uid: String,
    val status: Int,
    val width: Int,
    val height: Int
)
