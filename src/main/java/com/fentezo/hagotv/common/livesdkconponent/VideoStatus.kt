package com.fentezo.hagotv.common.livesdkconponent

import kotlin.annotation.AnnotationRetention

/**
 * 视频状态
 */
@Retention(AnnotationRetention.SOURCE)
annotation class VideoStatus
