package com.fentezo.hagotv.startbroadcast.util

import com.fentezo.hagotv.startbroadcast.linkmic.pk.bean.PKBean

/**
 * Reads the anchor's current PK state (PKBean.currentStatus, one status bit at a time).
 */
object PKStatusChecker {
    const val STATUS_PKING = 1
    const val STATUS_INVITED = 2
    const val STATUS_RESULT_WIN = 4
    const val STATUS_RESULT_LOSE = 8
    const val STATUS_RESULT_DRAW = 16
    const val STATUS_MATCHING = 128
    const val STATUS_INVITING_PEER = 512
    const val STATUS_MATCHING_REFRESH = 1024

    /** True unless a PK is running now. */
    @JvmStatic
    fun isFlagClear(bean: PKBean?): Boolean {
        return bean == null || bean.currentStatus != STATUS_PKING
    }

    /** True while an invitation is out and waiting for the other side. */
    @JvmStatic
    fun hasResultFlag(bean: PKBean?): Boolean {
        val status = bean?.currentStatus ?: return false
        return status == STATUS_MATCHING || status == STATUS_INVITING_PEER || status == STATUS_MATCHING_REFRESH
    }

    /** True while a PK is running or being set up, when a punishment must not replace the PK view. */
    @JvmStatic
    fun hasSpecialFlag(bean: PKBean?): Boolean {
        val status = bean?.currentStatus ?: return false
        return status == STATUS_PKING || status == STATUS_INVITED || hasResultFlag(bean)
    }

    /** True right after a PK ended with a result, when a new invitation is a rematch. */
    @JvmStatic
    fun isRePKStatus(bean: PKBean?): Boolean {
        val status = bean?.currentStatus ?: return false
        return status == STATUS_RESULT_WIN || status == STATUS_RESULT_LOSE || status == STATUS_RESULT_DRAW
    }
}
