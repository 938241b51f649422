package com.fentezo.hagotv.common.component.api

import android.arch.lifecycle.i
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon

interface IGiftBarApi : IComponentApiCommon {

    /** 展示礼物面板的uid */
    fun getShowGiftBarWithUidData(): i<Long>

    /** 是否展示礼物条 */
    fun getIsShowData(): i<Boolean>

    /** 礼物条数据是否在加载中 */
    fun getIsInitingData(): i<Boolean>

    /**
     * Sets the uid whose gift panel is to be shown. It is read back through
     * getShowGiftBarWithUidData.
     */
    fun setShowGiftBarWithUid(uid: Long)

    fun showOrHide(isShow: Boolean)

}
