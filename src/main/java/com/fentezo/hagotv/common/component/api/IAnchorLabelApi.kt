/*
 * Declares the anchor label component: a follow action plus MutableLiveData holders for follow
 * state, anchor UserInfo and channel user count.
 */
package com.fentezo.hagotv.common.component.api

import android.arch.lifecycle.MutableLiveData
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo

/**
 * 主播标签
 */
interface IAnchorLabelApi : IComponentApiCommon {

    /**
     * 关注
     */
    fun follow()

    fun getFollowData(): MutableLiveData<Boolean>

    /**
     * 主播信息
     */
    fun getUserInfoData(): MutableLiveData<UserInfo>

    /**
     * 频道人数统计
     */
    fun getChannelUserCountata(): MutableLiveData<Long>
}
