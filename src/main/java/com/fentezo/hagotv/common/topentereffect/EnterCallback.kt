/*
 * Declares the single hook a queue calls after accepting a new entry.
 */
package com.fentezo.hagotv.common.topentereffect

interface EnterCallback {
    fun topEnterCallback()
}
