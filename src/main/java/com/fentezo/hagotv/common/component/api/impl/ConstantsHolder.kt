package com.fentezo.hagotv.common.component.api.impl

private val INVALID_VALUE = -2
/**
 * Differs from the -1L that LiveRankImpl posts when a contribution request fails.
 */
fun getInvalidValue() = INVALID_VALUE

/**
 * The invalid seat value under the names the seat code uses.
 */
object ConstantsHolder {
    val INVALID_VALUE: Int
        get() = getInvalidValue()

    val invalidValue: Int
        get() = getInvalidValue()
}
