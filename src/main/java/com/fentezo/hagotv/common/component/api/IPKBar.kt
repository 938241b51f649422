/*
 * Declares the PK bar component shown between two anchors. It covers the entry, the rank lists for
 * both sides, gift and punishment tips, and an entrance animation flag. Callers set the entry url
 * and data and the other anchor's uid, then start a query task for an anchor. Results come as
 * LiveData of State, PageState, String and PunishMessage.
 */
package com.fentezo.hagotv.common.component.api

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import com.fentezo.hagotv.common.bean.PKRankInfo
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.fentezo.hagotv.framework.widget.PageState
import com.yy.mobile.framework.utils.DontProguardClass

/**
 * Rank data is split by side: observePKRank, queryRankList and getRankList each take a left flag,
 * where true means the left side.
 */
interface IPKBar : IComponentApiCommon {

    /**
     * 设置PK入口数据
     */
    fun setEntryInfo(entryUrl: String?, entryData: String?)

    /**
     * 设置另一方主播信息
     */
    fun setOtherId(otherUid: Long)

    /**
     * 刷新直播状态
     */
    fun updateLiveState(isAnchor: Boolean)

    /**
     * 开始任务
     */
    fun startQueryPKInfoTask(anchorForMic: Long)

    /**
     * 拉去PK信息
     */
    fun queryPKInfo()

    /**
     * 显示PK入口
     */
    fun showPKEntry(state: State)

    /**
     * 返回入口地址
     */
    fun getEntryUrl(): String?

    /**
     * 返回入口附加数据
     */
    fun getEntryData(): String?

    /**
     * 是否为主播
     */
    fun isAnchor(): Boolean

    /**
     * 是否已经显示PK入口
     */
    fun isPKEntryShowing(): Boolean

    /**
     * 拉取排行数据
     */
    fun queryRankList(fromUid: Long, toUid: Long, left: Boolean)

    /**
     * 监听PK入口
     */
    fun observePKEntry(owner: LifecycleOwner, observer: Observer<State>)

    /**
     * 监听PK排行榜
     */
    fun observePKRank(owner: LifecycleOwner, isLeft: Boolean, observer: Observer<PageState>)

    /**
     * 监听送礼文案更新
     */
    fun observeGiftTips(owner: LifecycleOwner, observer: Observer<String>)

    /**
     * 发送整惩罚信息
     */
    fun observePunishView(owner: LifecycleOwner, observer: Observer<PunishMessage>)

    /**
     * 隐藏惩罚View
     */
    fun hidePunishView()

    /**
     * 监听惩罚文案
     */
    fun observePunishTips(owner: LifecycleOwner, observer: Observer<String>)

    /**
     * 隐藏禮物tips
     */
    fun hideGiftTips()

    /**
     * 监听禮物tips是否显示
     */
    fun observeGiftTipsHide(owner: LifecycleOwner, observer: Observer<Boolean>)

    /**
     * 是否需要显示入场动画
     */
    fun setNeedShowEntranceAnimate(needShow: Boolean)

    /**
     * 返回左边id
     */
    fun getLeftUid(): Long

    /**
     * 是否需要显示入场动画
     */
    fun isNeedShowEntranceAnimate(): Boolean

    /**
     * 获取Rank数据
     * @param isLeft true:为左侧数据,否者为右侧
     */
    fun getRankList(isLeft: Boolean): List<PKRankInfo>?

    /**
     * PK条显示状态
     */
    @DontProguardClass
    enum class State {
        // Two show states, then two close states telling whether the H5 page or native code closed
        // the bar.
        STATE_SHOW_CONTAINER,   //显示
        STATE_SHOW_CONTENT,     //显示
        STATE_CLOSE_H5,         //H5关闭
        STATE_CLOSE_NATIVE,     //Native关闭
    }

    /**
     * 惩罚结构
     */
    @DontProguardClass
    class PunishMessage(
        /**
         * 删除惩罚标签数量
         */
        var removePunishFlagNumber: Int,

        /**
         * 调用惩罚数量
         */
        var punishAllNumber: Int,

        /**
         * 删除惩罚产生的礼物id
         */
        var removePunishGiftId: Long
    ) {
        /**
         * Prints all three counts by name, e.g. PunishMessage(removePunishFlagNumber=1,
         * punishAllNumber=3, removePunishGiftId=5).
         */
        override fun toString(): String {
            return "PunishMessage(removePunishFlagNumber=$removePunishFlagNumber, punishAllNumber=$punishAllNumber, removePunishGiftId=$removePunishGiftId)"
        }
    }
}
