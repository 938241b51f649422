/*
 * Declares the pre-broadcast contract, covering broadcast info, categories, channel creation,
 * starting the live, RTMP URLs, tag selection and sharing. Every request method returns Unit, so
 * the only outputs this interface offers are its MutableLiveData properties.
 * liveCategoryRespV2Wrapper is a MediatorLiveData, so an implementation can feed it from other
 * LiveData sources. Tag selection and sharing are signalled through Boolean holders returned by
 * their methods.
 */
package com.fentezo.hagotv.startbroadcast.component.core

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import com.fentezo.hagotv.framework.bean.Resolution
import com.fentezo.hagotv.startbroadcast.bean.BroadcastInfoWrapper
import com.fentezo.hagotv.startbroadcast.bean.CreateChannelRespWrapper
import com.fentezo.hagotv.startbroadcast.bean.LiveCategoryRespV2Wrapper
import com.fentezo.hagotv.startbroadcast.bean.LiveCategoryWrapper
import com.fentezo.hagotv.startbroadcast.bean.PublishLiveRespWrapper
import com.fentezo.hagotv.startbroadcast.bean.StartYyLiveRespWrapper
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo

interface ILivePrepare {
    val showTip: MutableLiveData<Boolean>

    val broadcastInfo: MutableLiveData<BroadcastInfoWrapper>
    val liveCategoryRespV2Wrapper: MediatorLiveData<LiveCategoryRespV2Wrapper>
    val createChannelResp: MutableLiveData<CreateChannelRespWrapper>

    val livePublishCategorys: MutableLiveData<List<LiveCategoryWrapper>>

    val startYyLiveRespone: MutableLiveData<StartYyLiveRespWrapper>

    val pcPublishLiveRtmpUrl: MutableLiveData<String>

    val category: MutableLiveData<IgameLiveinfo.LiveCategory>

    /**
     * Nullable and read-only here; setResolution2Bean is the only member that supplies it.
     */
    val resolution2Bean: Resolution.Resolution2Bean?
    val publishLiveRtmpUrl: MutableLiveData<PublishLiveRespWrapper>

    val sid: Long?
    fun reqShowTip(uid: Long)
    fun requestBroadcastInfo(uid: Long)
    fun reqLiveCategoryRespV2()
    fun reqStartYyLiveReq(uid: Long, liveCategoryId: Int, title: String, uploadCoverUrl: String)
    fun reqLivePublishCategories()
    fun openTagSelect(): MutableLiveData<Boolean>
    fun finishTagSelect(): MutableLiveData<Boolean>
    fun startShare(): MutableLiveData<Boolean>
    fun finishShare(): MutableLiveData<Boolean>
    fun reset()
    fun setResolution2Bean(resolution2Bean: Resolution.Resolution2Bean)

    /**
     * Takes its mode from PublishLiveRespWrapper, and publishLiveRtmpUrl holds that wrapper type,
     * so that property is where the outcome can be observed.
     */
    fun publishLive(
        title: String, uid: Long, transLevel: Int, liveCategoryId: Int,      publishLiveMode: PublishLiveRespWrapper.PublishLiveMode)
    fun saveBroadcastTitle(title: String)
}
