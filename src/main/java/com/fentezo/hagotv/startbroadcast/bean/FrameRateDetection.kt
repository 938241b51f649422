package com.fentezo.hagotv.startbroadcast.bean

import com.yy.mobile.framework.utils.DontProguardClass

/**
 * 帧率检测
 * toleranceScope 容差度
 */
@DontProguardClass
data class FrameRateDetection(val toleranceScope: Int, val lowestValue: Int, val frameRatePercent: Float)
