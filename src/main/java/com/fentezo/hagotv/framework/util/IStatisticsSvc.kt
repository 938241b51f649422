/*
 * Declares statistics event reporting, with extra fields passed either as a map or as varargs.
 */
package com.fentezo.hagotv.framework.util

interface IStatisticsSvc {
    fun onEvent(eventId: String, labelId: String, properties: Map<String, String>)
    fun onEvent(eventId: String, labelId: String, vararg args: String)
}
