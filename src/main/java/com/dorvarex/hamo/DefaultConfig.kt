/*
 * Holds numeric defaults in a companion object, exposed to Java as static fields through
 * @JvmField. Most of them are var and can be reassigned at runtime, while DEFAULT_SEQUENCE_LIMIT,
 * MAX_RETRIES and VERSION are val. The getters at the end read the fields on each access, so they
 * always return the current value, not the initial one.
 */
package com.dorvarex.hamo

import kotlin.jvm.JvmField

class DefaultConfig {
    companion object {
        @JvmField
        var DEFAULT_MAX_SEQUENCE: Long = 2147483654L
        @JvmField
        var DEFAULT_SEQUENCE_BASE: Long = 1018 // 0x3fa
        @JvmField
        val DEFAULT_SEQUENCE_LIMIT: Long = 1019 // 0x3fb
        @JvmField
        var DEFAULT_TIMEOUT_SECONDS: Int = 30
        @JvmField
        val MAX_RETRIES: Int = 19
        @JvmField
        var PRIMARY_CODE: Int = 74
        @JvmField
        var SECONDARY_CODE: Int = 16
        @JvmField
        var SLOT_COUNT: Int = 14
        @JvmField
        val VERSION: Long = 1
        @JvmField
        var MAX_CHANNELS: Int = 11
        @JvmField
        var RATE_LIMIT: Int = 2

        /**
         * The entries above under the names the channel code reads them by.
         */
        val maxSequence: Long get() = DEFAULT_MAX_SEQUENCE
        /**
         * These are computed getters, not copies, so a Java write such as DefaultConfig.SLOT_COUNT
         * = 20 is seen here on the next read.
         */
        val sequenceBase: Long get() = DEFAULT_SEQUENCE_BASE
        val defaultTimeout: Int get() = DEFAULT_TIMEOUT_SECONDS
        val primaryCode: Int get() = PRIMARY_CODE
        val secondaryCode: Int get() = SECONDARY_CODE
        val slotCount: Int get() = SLOT_COUNT
        val channelLimit: Int get() = MAX_CHANNELS
        val rateLimit: Int get() = RATE_LIMIT
    }
}
