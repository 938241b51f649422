package com.fentezo.hagotv.startbroadcast.bean

import com.yy.igame.media.pojo.proto.nano.IgameMedia
import com.yy.mobile.framework.utils.DontProguardClass

/**
 * 结束直播数据解析Bean
 */
@DontProguardClass
data class PublishLiveEndRespWrapper(
    val publishLiveEndResp: IgameMedia.PublishLiveEndResp
)
