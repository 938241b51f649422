/*
 * Sends analytics events for full-server broadcasts through HiidoUtils. reportShow and reportClick
 * build a Property from the same two fields and differ only in the sub-code under event 11106:
 * 0001 for show and 0002 for click. mapNoticeType and getNoticeId turn the bean into strings and
 * return null for a missing bean or notice info, or an unknown type. A null or empty result leaves
 * that key out of the event.
 */
package com.fentezo.hagotv.common.fullbroadcast.util

import android.text.TextUtils
import com.fentezo.hagotv.common.fullbroadcast.bean.FullBroadcastInfo
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.yy.hiidostatis.defs.obj.Property

// 数据上报工具类
class BroadcastReporter {

    companion object {

        /**
         * The reporter itself, for callers that reach it as BroadcastReporter.fullReporter.
         */
        val fullReporter: Companion
            get() = this

        /**
         * 全服广播展示页数据上报
         *
         * @param bean 数据
         */
        fun reportShow(bean: FullBroadcastInfo?) {
            val type: String? = mapNoticeType(bean)
            val property: Property = Property()

            if (!TextUtils.isEmpty(type)) {
                property.putString("key1", type)
            }

            val noticeid: String? = getNoticeId(bean)
            if (!TextUtils.isEmpty(noticeid)) {
                property.putString("key3", noticeid)
            }
            HiidoUtils.sendEvent("11106", "0001", property)
        }

        /**
         * 全服广播点击上报
         *
         * @param bean 数据
         */
        fun reportClick(bean: FullBroadcastInfo?) {
            val type: String? = mapNoticeType(bean)
            val property: Property = Property()

            if (!TextUtils.isEmpty(type)) {
                property.putString("key1", type)
            }

            val noticeid: String? = getNoticeId(bean)
            if (!TextUtils.isEmpty(noticeid)) {
                property.putString("key3", noticeid)
            }

            HiidoUtils.sendEvent("11106", "0002", property)
        }

        /**
         * A non-null noticeId is read a second time and converted with toString.
         */
        fun getNoticeId( bean: FullBroadcastInfo?): String? {
            when (bean?.noticeInfo?.run { noticeId }) {
                null -> return null
                else -> return bean?.noticeInfo?.run { noticeId }.toString()
            }
        }

        /**
         * 映射广播类型
         * @param bean 数据
         */
        fun mapNoticeType(bean: FullBroadcastInfo?): String? {
            // Reorders notice types into report codes, e.g. noticeType 3 reports as "1" and 0 as
            // "2". Any other value, or a null bean, gives null.
            when (bean?.noticeInfo?.run { noticeType }) {
                3 -> return "1"
                0 -> return "2"
                1 -> return "3"
                2 -> return "4"
                4 -> return "5"
                else -> return null
            }
        }

    }

}
