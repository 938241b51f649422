/*
 * Forwards each log call, by level, to the one callback stored by init; a later init replaces it,
 * and while mLogImpl is null every call is silently dropped.
 */
package com.yy.simpleui.log

import kotlin.jvm.JvmStatic

object SLog {

    var mLogImpl: SLogCallback? = null

    @JvmStatic
    fun init(callback: SLogCallback) {
        mLogImpl = callback
    }

    @JvmStatic
    fun v(tag: String, message: String) {
        mLogImpl?.onSLogWithV(tag, message)
    }

    @JvmStatic
    fun i(tag: String, message: String) {
        mLogImpl?.onSLogWithI(tag, message)
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        mLogImpl?.onSLogWithD(tag, message)
    }

    @JvmStatic
    fun w(tag: String, message: String) {
        mLogImpl?.onSLogWithW(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String, error: Throwable) {
        mLogImpl?.onSLogWithE(tag, message, error)
    }
}
