/*
 * Declares the gift bar component: setters for the target uid and visibility, paired with
 * MutableLiveData getters for those values and for the loading flag.
 */
package com.fentezo.hagotv.common.component.api

import android.arch.lifecycle.MutableLiveData
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon

interface IGiftBarApi : IComponentApiCommon {

    /** 展示礼物面板的uid */
    fun getShowGiftBarWithUidData(): MutableLiveData<Long>

    /** 是否展示礼物条 */
    fun getIsShowData(): MutableLiveData<Boolean>

    /** 礼物条数据是否在加载中 */
    val isInitingData: MutableLiveData<Boolean>

    fun setShowGiftBarWithUid(uid: Long)

    fun showOrHide(isShow: Boolean)

}
