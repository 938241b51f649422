/*
 * Bundles a SurfaceView with a numeric uid and the video width and height in one record.
 */
package com.fentezo.hagotv.common.livesdkconponent.bean

import android.view.SurfaceView
import com.yy.mobile.framework.utils.DontProguardClass

@DontProguardClass
data class RemoteVideoMsg(
    val surfaceView: SurfaceView,
    val uid: Long,
    val width: Int,
    val height: Int
)
