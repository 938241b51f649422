/*
 * Immutable SlyMessage carrying one string; equality and hash code depend only on that string, so
 * two instances with the same text compare equal.
 */
package com.fentezo.hagotv.framework.bean

import tv.athena.core.sly.SlyMessage

class VerifyMessage(val message: String) : SlyMessage {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyMessage) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "VerifyMessage(message=$message)"
    }
}
