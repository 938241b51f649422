/*
 * Declares the activity-entry component over IActivityModel. Callers query or set an entry url and
 * its extra data, and build urls with extra info. UI parts observe LiveData for the entry, its
 * popup, broadcast data, full-window display and first-recharge auto-show. BroadcastData and
 * FirstRechargeActInfo compare field by field, so two instances with equal fields are equal and
 * hash alike.
 */
package com.fentezo.hagotv.common.component.api

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.MutableLiveData
import com.fentezo.hagotv.common.component.framev2.IComponentApi
import com.fentezo.hagotv.common.component.model.IActivityModel

/**
 * 活动入口
 */
interface IActivity : IComponentApi<IActivityModel> {

    /**
     * 获取活动入口url
     */
    fun getEntryUrl(): String?

    /**
     * 获取入口附加数据
     */
    fun getEntryData(): String?

    /**
     * 查询活动入口，根据是否为主播区分
     */
    fun queryEntry(isAnchor: Boolean)

    /**
     * 设置活动入口
     */
    fun setEntryInfo(url: String, entryData: String, ifPresent: Boolean)

    /**
     * 获取带有附加信息的url
     */
    fun getUrlWithInfo(url: String?): String?

    /**
     * 显示全屏窗口
     */
    fun setFullWindowShow(isShow: Boolean)

    /**
     * 获取顶级房间号sid
     */
    fun getSid(): Long

    /**
     * 通知广播地址和数据
     */
    fun notifyBroadcastData(broadcastData: BroadcastData)

    /** 广播地址和数据 */
    class BroadcastData(
        val url: String?,
        val entryData: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Requires the same runtime class, so objects of any other class never equal a
            // BroadcastData.
            if (javaClass != other?.javaClass) return false

            other as BroadcastData

            if (url != other.url) return false
            if (entryData != other.entryData) return false

            return true
        }

        override fun hashCode(): Int {
            // Null fields hash to 0; for url null and entryData "a" this gives 31*0 + 97 = 97.
            var result = url?.hashCode() ?: 0
            result = 31 * result + (entryData?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "BroadcastData(url=$url, entryData=$entryData)"
        }
    }

    /********************** Observer **********************/

    /**
     * LiveData监听入口数据
     */
    fun observeActivityEntry(owner: LifecycleOwner, observer: Observer<Boolean>)

    /**
     * Returns the entry LiveData itself, so a holder can set values as well as observe them.
     */
    fun getObserveActivityEntry(): MutableLiveData<Boolean>

    /**
     * LiveData监听入口弹框数据
     */
    fun observeActivityPopup(owner: LifecycleOwner, observer: Observer<String>)

    /**
     * LiveData监听广播数据
     */
    fun observeBroadcastData(owner: LifecycleOwner, observer: Observer<BroadcastData>)

    /**
     * LiveData监听全屏窗口显示
     */
    fun observeFullWindowShow(owner: LifecycleOwner, observer: Observer<Boolean>)

    /*****首充活动*****/

    /**
     * 主动弹出首充弹窗
     */
    fun firstRechargeActAutoShow(info: FirstRechargeActInfo)

    /**
     * 主动弹出首充弹窗
     */
    fun observeFirstRechargeActAutoShow(owner: LifecycleOwner, observer: Observer<FirstRechargeActInfo>)


    /**
     * 被动弹出首充活动
     */
    fun showFirstRechargeAct(drawableSuccessUrl: String)

    /** 首充活动信息 */
    class FirstRechargeActInfo(val activityUrl: String, val autoShow: Boolean) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // After this smart cast, other is read as FirstRechargeActInfo without an explicit
            // cast.
            if (other !is FirstRechargeActInfo) return false

            if (activityUrl != other.activityUrl) return false
            if (autoShow != other.autoShow) return false

            return true
        }

        override fun hashCode(): Int {
            var result = activityUrl.hashCode()
            // true adds 1 and false adds 0; for activityUrl "x" and autoShow true the result is
            // 31*120 + 1 = 3721.
            result = 31 * result + (if (autoShow) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "FirstRechargeActInfo(activityUrl=$activityUrl, autoShow=$autoShow)"
        }
    }

}
