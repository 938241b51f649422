package com.fentezo.hagotv.startbroadcast.component.core

import android.arch.lifecycle.g
import android.arch.lifecycle.i
import com.fentezo.hagotv.framework.bean.Resolution
import com.fentezo.hagotv.startbroadcast.bean.BroadcastInfoWrapper
import com.fentezo.hagotv.startbroadcast.bean.CreateChannelRespWrapper
import com.fentezo.hagotv.startbroadcast.bean.LiveCategoryRespV2Wrapper
import com.fentezo.hagotv.startbroadcast.bean.LiveCategoryWrapper
import com.fentezo.hagotv.startbroadcast.bean.PublishLiveRespWrapper
import com.fentezo.hagotv.startbroadcast.bean.StartYyLiveRespWrapper
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo

interface ILivePrepare {
    val showTip: i<Boolean>

    val broadcastInfo: i<BroadcastInfoWrapper>
    val liveCategoryRespV2Wrapper: g<LiveCategoryRespV2Wrapper>
    val createChannelResp: i<CreateChannelRespWrapper>

    val livePublishCategorys: i<List<LiveCategoryWrapper>>

    val startYyLiveRespone: i<StartYyLiveRespWrapper>

    val pcPublishLiveRtmpUrl: i<String>

    val category: i<IgameLiveinfo.LiveCategory>

    val resolution2Bean: Resolution.Resolution2Bean?
    val publishLiveRtmpUrl: i<PublishLiveRespWrapper>

    fun getSid(): Long?
    fun reqShowTip(uid: Long)
    fun requestBroadcastInfo(uid: Long)
    fun reqLiveCategoryRespV2()
    fun reqStartYyLiveReq(uid: Long, liveCategoryId: Int, title: String, uploadCoverUrl: String)
    fun reqLivePublishCategories()
    fun openTagSelect(): i<Boolean>
    fun finishTagSelect(): i<Boolean>
    fun startShare(): i<Boolean>
    fun finishShare(): i<Boolean>
    fun reset()
    /**
     * The stored value is exposed through resolution2Bean, which is nullable.
     */
    fun setResolution2Bean(resolution2Bean: Resolution.Resolution2Bean)

    fun publishLive(
        title: String, uid: Long, transLevel: Int, liveCategoryId: Int,      publishLiveMode: PublishLiveRespWrapper.PublishLiveMode)
    fun saveBroadcastTitle(title: String)
}
