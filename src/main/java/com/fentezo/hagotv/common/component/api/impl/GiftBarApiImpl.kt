/*
 * Keeps gift-bar state in three MutableLiveData holders that callers observe: whether the bar is
 * shown, the uid to show it for, and whether the component is initialised. init sets the init flag
 * to true and stores the data, and clear sets it back to false. Each setter uses setValue, so it
 * must run on the main thread.
 */
package com.fentezo.hagotv.common.component.api.impl

import android.arch.lifecycle.MutableLiveData
import com.fentezo.hagotv.common.component.api.IGiftBarApi
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData

class GiftBarApiImpl : IGiftBarApi{
    private val TAG = "AuditoriumApiImpl"
    private val isShowLiveData = MutableLiveData<Boolean>()
    private val showGiftBarUidLiveData = MutableLiveData<Long>()
    private val isInitingLiveData = MutableLiveData<Boolean>()

    override fun init(data: IComponentApiData) {
        isInitingLiveData.value = true
        apiData = data
    }

    override fun clear() {
        isInitingLiveData.value = false
    }
    /**
     * 是否显示
     */
    override fun showOrHide(isShow: Boolean) {
       isShowLiveData.value = isShow
    }

    override fun getIsShowData(): MutableLiveData<Boolean> {
        return isShowLiveData
    }

    override val isInitingData: MutableLiveData<Boolean>
        get() = isInitingLiveData

    override fun setShowGiftBarWithUid(uid: Long) {
        showGiftBarUidLiveData.value = uid
    }

    override fun getShowGiftBarWithUidData(): MutableLiveData<Long>{
        return showGiftBarUidLiveData
    }

    /**
     * This is assigned only in init, so reading it before init throws.
     */
    lateinit var apiData: IComponentApiData
}
