/*
 * Holds the notice, user, jump, content and filter parts of one broadcast and orders instances so
 * that sorting puts higher priority first and, among equal priorities, the earlier-created
 * instance first.
 */
package com.fentezo.hagotv.common.fullbroadcast.bean

import com.yy.igame.notice.pojo.proto.nano.IgameNotice

/**
 *  全服广播数据结构
 */
class FullBroadcastInfo : Comparable<FullBroadcastInfo> {

    var noticeInfo: IgameNotice.BroadcastNotice? = null

    var headerInfo: IgameNotice.UserInfo? = null

    var jumpInfo: IgameNotice.SkipInfo? = null

    var contentInfo: IgameNotice.ContentInfo? = null

    var extraInfo: IgameNotice.BroadcastFilter? = null

    /**
     * Fixed when the object is constructed; used only to break priority ties.
     */
    private val createTime: Long = System.currentTimeMillis()

    override fun compareTo(other: FullBroadcastInfo): Int {
        return compareFullInfo(other)
    }


    // 按优先级降序，优先级相同时按创建时间升序
    private fun compareFullInfo(other: FullBroadcastInfo): Int {
        // The argument order makes priority descend: this at 3 and other at 5 gives 1, so this
        // sorts after other.
        var compare = other.noticeInfo?.priority?.compareTo(this.noticeInfo?.priority!!)
        compare?.takeIf {
            it == 0
        }?.let {
            compare = createTime.compareTo(other.createTime)
        }
        return compare ?: 1
    }

}
