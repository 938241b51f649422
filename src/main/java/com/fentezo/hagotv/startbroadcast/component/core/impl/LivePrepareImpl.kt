/*
 * Drives the pre-broadcast flow for a broadcast view model. Each request method rewires one
 * MediatorLiveData to the matching BroadcastRepository result, clears that result to null, and
 * only then asks the repository to fetch, so observers see the new response and not a leftover
 * one. Category lists and the chosen category are matched against an id saved in CommonPref, with
 * the key chosen by the view model's liveType. Publishing and startYyLive can hold back a
 * successful response until finishShare turns true, after startShare is set to true. The session
 * id from either response is kept and returned by sid.
 */
package com.fentezo.hagotv.startbroadcast.component.core.impl

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import com.fentezo.hagotv.framework.bean.Resolution
import com.fentezo.hagotv.framework.bean.Resolution.Resolution2Bean
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.startbroadcast.BroadcastKeys
import com.fentezo.hagotv.startbroadcast.bean.BroadcastInfoWrapper
import com.fentezo.hagotv.startbroadcast.bean.CreateChannelRespWrapper
import com.fentezo.hagotv.startbroadcast.bean.LiveCategoryRespV2Wrapper
import com.fentezo.hagotv.startbroadcast.bean.LiveCategoryWrapper
import com.fentezo.hagotv.startbroadcast.bean.PublishLiveRespWrapper
import com.fentezo.hagotv.startbroadcast.bean.PublishLiveRespWrapper.PublishLiveMode
import com.fentezo.hagotv.startbroadcast.bean.StartYyLiveRespWrapper
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel
import com.fentezo.hagotv.startbroadcast.component.core.ILivePrepare
import com.fentezo.hagotv.startbroadcast.repository.BroadcastRepository
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import tv.athena.klog.api.KLog
import tv.athena.util.pref.CommonPref

class LivePrepareImpl(private val liveBroadcastViewModel: LiveBroadcastViewModel) : ILivePrepare {

    private val tag = "LivePrepareImpl"

    /**
     * Backs livePublishCategorys and holds only the null-filtered list, with each item's selected
     * flag already set against the saved id.
     */
    private val publishCategorys: MediatorLiveData<List<LiveCategoryWrapper>> = MediatorLiveData()

    override val category = MutableLiveData<IgameLiveinfo.LiveCategory>()

    override val broadcastInfo = MediatorLiveData<BroadcastInfoWrapper>()

    override val createChannelResp = MediatorLiveData<CreateChannelRespWrapper>()

    override val publishLiveRtmpUrl = MediatorLiveData<PublishLiveRespWrapper>()

    override val pcPublishLiveRtmpUrl = MutableLiveData<String>()

    /**
     * Set by setResolution2Bean, read through resolution2Bean and cleared by reset.
     */
    private var currentResolution2Bean: Resolution.Resolution2Bean? = null

    /**
     * Set to true by this class to ask for the share step; finishShare is expected to become true
     * when that step ends.
     */
    private val startShare = MutableLiveData<Boolean>()

    private val finishShare = MutableLiveData<Boolean>()

    private val openTagSelect = MutableLiveData<Boolean>()

    private val finishTagSelect = MutableLiveData<Boolean>()

    private val startYyLiveResp = MediatorLiveData<StartYyLiveRespWrapper>()

    override val showTip = MediatorLiveData<Boolean>()

    private val liveCategoryRespV2 = MediatorLiveData<LiveCategoryRespV2Wrapper>()

    override fun reset() {
        publishCategorys.value = null
        category.value = null
        createChannelResp.value = null
        publishLiveRtmpUrl.value = null
        pcPublishLiveRtmpUrl.value = null
        currentResolution2Bean = null
        startShare.value = null
        finishShare.value = null
        finishTagSelect.value = null
        startYyLiveResp.value = null
        showTip.value = null
    }

    override val livePublishCategorys: MutableLiveData<List<LiveCategoryWrapper>> get() = publishCategorys

    override fun startShare(): MutableLiveData<Boolean> {
        return startShare
    }

    override fun finishShare(): MutableLiveData<Boolean> {
        return finishShare
    }

    override fun openTagSelect(): MutableLiveData<Boolean> {
        return openTagSelect
    }

    override fun finishTagSelect(): MutableLiveData<Boolean> {
        return finishTagSelect
    }

    override val startYyLiveRespone: MutableLiveData<StartYyLiveRespWrapper> get() {
        return startYyLiveResp
    }

    override val liveCategoryRespV2Wrapper: MediatorLiveData<LiveCategoryRespV2Wrapper> get() {
        return liveCategoryRespV2;
    }

    override fun reqLivePublishCategories() {
        // The source is removed before it is added again, because MediatorLiveData rejects adding
        // the same source with a different observer. The repository value is cleared so that the
        // new observer does not replay the previous list.
        publishCategorys.removeSource(BroadcastRepository.liveCategoryLists)
        BroadcastRepository.liveCategoryLists.value = null
        publishCategorys.addSource(BroadcastRepository.liveCategoryLists, Observer { received ->
            val list = received?.filterNotNull()
            if (list != null) {
                KLog.info(tag, "onChange ${list.size}")
                // Each item whose id equals the saved id is marked selected and becomes category,
                // so if several match the last one wins. If none match, category keeps its earlier
                // value.
                val id = getSavedCategoryIdInternal()
                list.forEach { liveCategoryWrapper ->
                    if (id == liveCategoryWrapper.liveCategory.id) {
                        liveCategoryWrapper.selected = true
                        category.value = liveCategoryWrapper.liveCategory
                    } else {
                        liveCategoryWrapper.selected = false
                    }
                }
                publishCategorys.value = list
            }
        })
        // Requests with 1 when liveType is 4608 and 0 otherwise. When liveState or its value is
        // null, no request is sent, but the observer stays attached.
        liveBroadcastViewModel.liveState?.value?.let {
            if (it.liveType == 4608) {
                BroadcastRepository.reqLivePublishCategories(1)
            } else {
                BroadcastRepository.reqLivePublishCategories(0)
            }
        }
    }

    override fun reqLiveCategoryRespV2() {
        liveCategoryRespV2.removeSource(BroadcastRepository.liveCategoryV2Result)
        BroadcastRepository.liveCategoryV2Result.value = null
        liveCategoryRespV2.addSource(BroadcastRepository.liveCategoryV2Result, Observer { liveCategoryRespV2 ->
            if (liveCategoryRespV2 != null) {

                // When operatorAppoint is set, the category comes straight from the response and
                // the items' selected flags are left as they arrived.
                if (liveCategoryRespV2.operatorAppoint) {
                    category.value = liveCategoryRespV2.liveCategory
                } else {
                    val id = getSavedCategoryIdInternal()
                    liveCategoryRespV2.liveCategoryWrapper.forEach { liveCategoryWrapper ->
                        if (id == liveCategoryWrapper.liveCategory.id) {
                            liveCategoryWrapper.selected = true
                            category.value = liveCategoryWrapper.liveCategory

                        } else {
                            liveCategoryWrapper.selected = false
                        }
                    }
                }
                this.liveCategoryRespV2.value = liveCategoryRespV2
            }
        })
        liveBroadcastViewModel.liveState?.value?.let {
            if (it.liveType == 4608) {
                BroadcastRepository.reqLivePublishCategoriesV2(1,null)
            } else {
                BroadcastRepository.reqLivePublishCategoriesV2(0,null)
            }
        }
    }

    /**
     * Reads the saved id under the show key when liveType is 4608 and under the game key
     * otherwise, with -1 as the default. It also returns -1 without liveState, and null if
     * CommonPref.getInstance() returns null. For example, with nothing saved it gives -1, which
     * selects no item unless some category id is -1.
     */
    private fun getSavedCategoryIdInternal(): Int? {
        liveBroadcastViewModel.liveState?.value?.let {
            return if (it.liveType == 4608) {
                CommonPref.getInstance()?.getInt(BroadcastKeys.getLocalCategoryShowId(), -1)
            } else {
                CommonPref.getInstance()?.getInt(BroadcastKeys.getLocalCategoryGameId(), -1)
            }
        }
        return -1
    }



    override fun requestBroadcastInfo(uid: Long) {
        broadcastInfo.removeSource(BroadcastRepository.broadcastInfoResult)
        // Seeds the repository result with a wrapper around an empty ChannelInfo. The observer
        // forwards it as soon as the source is added, so broadcastInfo is non-null before the real
        // response for uid arrives.
        val mockResult = BroadcastInfoWrapper(IgameLiveinfo.ChannelInfo())
        BroadcastRepository.broadcastInfoResult.value = mockResult
        broadcastInfo.addSource(BroadcastRepository.broadcastInfoResult, Observer { broadcastInfoWrapper ->
            broadcastInfoWrapper?.let {
                broadcastInfo.value = it
            }
        })
        BroadcastRepository.reqUserLiveInfo(uid)
    }


    override fun saveBroadcastTitle(title: String) {
        KLog.info(tag, "saveBroadcastTitle title : $title")
        createChannelResp.removeSource(BroadcastRepository.createChannelResult)
        BroadcastRepository.createChannelResult.value = null
        // Only non-null create-channel results reach createChannelResp, so the null written above
        // is never forwarded.
        createChannelResp.addSource(BroadcastRepository.createChannelResult, Observer { createChannelRespWrapper ->
            createChannelRespWrapper?.let {
                createChannelResp.value = it
            }
        })
        BroadcastRepository.saveBroadcastTitle(title)
    }

    override fun reqShowTip(uid: Long) {
        showTip.removeSource(BroadcastRepository.showTipResult)
        BroadcastRepository.showTipResult.value = null
        // The result of prepareLive(uid) arrives through showTipResult. A null value is skipped,
        // so showTip keeps its earlier value until a real answer comes.
        showTip.addSource(BroadcastRepository.showTipResult, Observer {
            it?.let {
                showTip.value = it
            }
        })
        BroadcastRepository.prepareLive(uid)
    }

    /**
     * Holds the last non-null publish response, so the finishShare observer can emit it later.
     */
    private var publishLiveRespWrapper: PublishLiveRespWrapper? = null

    override val resolution2Bean: Resolution2Bean? get() = currentResolution2Bean

    override fun setResolution2Bean(resolution2Bean: Resolution2Bean) {
        KLog.info(tag, "setResolution2Bean $resolution2Bean")
        this.currentResolution2Bean = resolution2Bean
    }



    private var lastPublishTime = 0L
    /**
     * Accepted calls are at least 1000 ms apart. For example, after an accepted call at t=5000, a
     * call at 5600 returns because 600 < 1000, and a call at 6000 goes ahead. lastPublishTime
     * changes only on accepted calls.
     */
    override fun publishLive(title: String, uid: Long, transLevel: Int, liveCategoryId: Int, publishLiveMode: PublishLiveMode) {
        KLog.info(tag, "publishLive ${System.currentTimeMillis() - lastPublishTime}")
        // ignore repeated requests within one second
        if (System.currentTimeMillis() - lastPublishTime < 1000) {
            return
        }
        lastPublishTime = System.currentTimeMillis()
        publishLiveRtmpUrl.removeSource(BroadcastRepository.publishLiveResult)
        BroadcastRepository.publishLiveResult.value = null
        publishLiveRtmpUrl.addSource(BroadcastRepository.publishLiveResult, Observer { publishLiveRespWrapper ->
            if (publishLiveRespWrapper != null) {
                // The observer does nothing beyond storing the response and sid when liveState or
                // its value is null, so publishLiveRtmpUrl is not updated in that case.
                this.publishLiveRespWrapper = publishLiveRespWrapper
                val code = publishLiveRespWrapper.code
                this.currentSid = publishLiveRespWrapper.sid
                liveBroadcastViewModel.liveState?.value?.let {
                    // Only a successful NORMAL publish for liveType 4608 takes the share path.
                    // Every other response, including failures, goes straight to
                    // publishLiveRtmpUrl.
                    if (it.liveType == 4608 && code == 0 && publishLiveMode == PublishLiveMode.NORMAL) {
                        KLog.info(tag, "调起分享")
                        // The result source is swapped for finishShare, so later repository
                        // updates are ignored while the response waits for the share step to
                        // finish.
                        publishLiveRtmpUrl.removeSource(BroadcastRepository.publishLiveResult)
                        publishLiveRtmpUrl.addSource(finishShare(), Observer {
                            it?.let {
                                // False values are ignored, so the response is released only on
                                // the first true value, and finishShare is detached afterwards.
                                if (it) {
                                    KLog.info(tag, "publishLive  share finish = ${this.publishLiveRespWrapper?.sid}")
                                    publishLiveRtmpUrl.value = this.publishLiveRespWrapper
                                    publishLiveRtmpUrl.removeSource(finishShare())
                                }
                            }
                        })
                        // Set after the finishShare observer is attached, so a finish signal
                        // caused by this start is caught.
                        startShare.value = true
                    } else {
                        publishLiveRtmpUrl.value = this.publishLiveRespWrapper
                    }
                }
            }
        })
        liveBroadcastViewModel.liveState?.value?.let {
            if (it.liveType == 4608) {
                // For liveType 4608 the cover comes from broadcastInfo's channel info, falling
                // back to an empty string. Other types pass 0 and an empty cover.
                BroadcastRepository.publishLive(1, broadcastInfo.value?.channelInfo?.coverUrl ?: "", title, uid, transLevel, liveCategoryId, publishLiveMode)
            } else {
                BroadcastRepository.publishLive(0, "", title, uid, transLevel, liveCategoryId, publishLiveMode)
            }
        }
    }

    override fun reqStartYyLiveReq(uid: Long, liveCategoryId: Int, title: String, uploadCoverUrl: String) {

        startYyLiveResp.removeSource(BroadcastRepository.startYyLiveResult)
        BroadcastRepository.startYyLiveResult.value = null
        // Unlike publishLive, this applies no liveType or mode check: every response with code 0
        // goes through the share step before startYyLiveResp is updated.
        startYyLiveResp.addSource(BroadcastRepository.startYyLiveResult, Observer { startYyLiveRespWrapper ->
            if (startYyLiveRespWrapper != null) {
                if (startYyLiveRespWrapper.code == 0) {
                    // This sid overwrites any sid stored from publishLive, so sid reflects
                    // whichever response arrived last.
                    this.currentSid = startYyLiveRespWrapper.respon.sid
                    KLog.info(tag, "调起分享")
                    startYyLiveResp.removeSource(BroadcastRepository.startYyLiveResult)
                    startYyLiveResp.addSource(finishShare(), Observer {
                        it?.let {
                            if (it) {
                                KLog.info(tag, "publishLive  share finish = ${startYyLiveRespWrapper.respon.sid} - ${startYyLiveRespWrapper.respon.path}")
                                startYyLiveResp.value = startYyLiveRespWrapper
                                startYyLiveResp.removeSource(finishShare())
                            }
                        }
                    })
                    startShare.value = true
                } else {
                    // Responses with a non-zero code are forwarded at once and do not start the
                    // share step.
                    startYyLiveResp.value = startYyLiveRespWrapper
                }
            }
        })
        BroadcastRepository.startYyLive(uid, liveCategoryId, title, uploadCoverUrl)
    }

    /**
     * Stays 0 until a publish or startYyLive response arrives, and sid returns it as a non-null
     * value.
     */
    private var currentSid: Long = 0L

    override val sid: Long?
        get() {
            AppLog.log(tag, "getSid $currentSid")
            return currentSid
        }
}
