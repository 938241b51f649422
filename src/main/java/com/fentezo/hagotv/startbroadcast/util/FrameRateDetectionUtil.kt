/*
 * Declares frame-rate detection fields: a config object read from AppConfig under a fixed key, a
 * default rate of 60, and empty integer and float lists.
 */
package com.fentezo.hagotv.startbroadcast.util

import com.fentezo.hagotv.startbroadcast.bean.FrameRateDetection
import java.util.LinkedList
import tv.athena.config.manager.AppConfig

class FrameRateDetectionUtil {

    private val tag = "FrameRateDetectionUtil"

    private val configKey = "frameratedetection"

    private val detectionConfig = AppConfig.instance.getConfig(configKey, FrameRateDetection::class.java)

    private val defaultFrameRate = 60

    private val frameRates = LinkedList<Int>()

    private val frameRateSamples = arrayListOf<Float>()

}
