package com.fentezo.hagotv.startbroadcast.bean

import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.mobile.framework.utils.DontProguardClass

/**
 * 查询直播分类数据解析Bean
 */
@DontProguardClass
data class LiveCategoryRespV2Wrapper(
    val code: Int,
    val message: String,
    val liveCategoryWrapper: ArrayList<LiveCategoryWrapper>,
    val liveCategory: IgameLiveinfo.LiveCategory?,
    val operatorAppoint: Boolean
)
