/*
 * Wraps HiidoUtils.sendEvent with a log line and a default report type for each kind of event:
 * 10501 for plain events, 10510 for events with a Property, 10503 for broadcast and live-end
 * events, 12002 for custom events and 11004 for timed events. Three value reporters build a
 * Property with the current user's uid under key2 and a shared field under key1. Callers therefore
 * set fromSource, firstValue or secondValue before reporting.
 */
package com.fentezo.hagotv.startbroadcast.util

import com.fentezo.hagotv.framework.util.HiidoUtils
import com.yy.hiidostatis.defs.obj.Property
import tv.athena.auth.api.AuthManager
import tv.athena.klog.api.KLog

object HiidoReporter{
    val emptyString  = ""
    /**
     * The value is read when the report is sent, so it must be set before reportUserSourceEvent is
     * called to be included.
     */
    var fromSource  = ""
    /**
     * Defaults to 3 and is sent as 3.0 under key1 by reportFirstValueEvent. secondValue works the
     * same way for reportSecondValueEvent.
     */
    var firstValue = 3
    var secondValue = 3

    fun reportEvent(reportType: String = "10501",eventId: String){
        KLog.info("BroadcastHiidoReport","$reportType -- $eventId")
        HiidoUtils.sendEvent (reportType,eventId)
    }

    /**
     * reportType comes first and has a default, so a positional call with two arguments (String,
     * Property) resolves to the behavior overload below. To reach this overload, pass all three
     * arguments or name eventId and property.
     */
    fun reportEventWithProperty(reportType: String = "10510",
                                eventId: String,
                                property: Property) {
        KLog.info("BroadcastHiidoReport","$reportType -- $eventId")
        HiidoUtils.sendEvent (reportType,eventId,property)
    }

    /**
     * The same report as [reportEventWithProperty], for callers that name the label "behavior".
     */
    fun reportEventWithProperty(behavior: String,
                                property: Property,
                                reportType: String = "10510") {
        reportEventWithProperty(reportType, behavior, property)
    }

    /**
     * The headset receiver sends label 0015 through this method with the default type.
     */
    fun reportBroadcastEvent(reportType: String = "10503",label: String){
        KLog.info("BroadcastHiidoReport","$reportType -- $label")
        HiidoUtils.sendEvent (reportType,label)
    }

    /**
     * Sends key1 from fromSource and key2 from AuthManager.getUid(), under fixed type 10510 and label 0008.
     */
    fun reportUserSourceEvent(reportType: String = "10510", label: String){
        val property = Property().apply {
            putString("key2", "${AuthManager.getUid()}")
            putString("key1",fromSource)
        }
        reportEventWithProperty("10510","0008",property)
    }
    /**
     * Sends firstValue converted to Double under key1 with label 0009; for example, firstValue 3
     * becomes 3.0. Logging happens inside reportEventWithProperty.
     */
    fun reportFirstValueEvent(reportType: String = "10510", label: String){
        val property = Property().apply {
            putString("key2", "${AuthManager.getUid()}")
            putDouble("key1",firstValue.toDouble())
        }
        reportEventWithProperty("10510","0009",property)
    }
    /**
     * Has the same shape as reportFirstValueEvent, but sends secondValue with label 0010.
     */
    fun reportSecondValueEvent(reportType: String = "10510", label: String){
        val property = Property().apply {
            putString("key2", "${AuthManager.getUid()}")
            putDouble("key1",secondValue.toDouble())
        }
        reportEventWithProperty("10510","0010",property)
    }

    fun reportCustomEvent(reportType: String = "12002",eventId: String){
        KLog.info("BroadcastHiidoReport","$reportType -- $eventId")
        HiidoUtils.sendEvent (reportType,eventId)
    }

    fun reportTimedEvent(reportType: String = "11004",behavior: String){
        KLog.info("BroadcastHiidoReport","$reportType -- $behavior")
        HiidoUtils.sendEvent (reportType,behavior)
    }

    /**
     * End of the anchor-to-anchor line, reported when the anchor's live ends (broadcast type
     * 10503, like the other broadcast-side events).
     */
    fun reportAnchorMicEnd(reportType: String = "10503", eventId: String){
        KLog.info("BroadcastHiidoReport","$reportType -- $eventId")
        HiidoUtils.sendEvent (reportType,eventId)
    }

    /**
     * End of the audience line, reported when the anchor's live ends (type 10503).
     */
    fun reportAudienceMicEnd(reportType: String = "10503", eventId: String){
        KLog.info("BroadcastHiidoReport","$reportType -- $eventId")
        HiidoUtils.sendEvent (reportType,eventId)
    }

    /**
     * End of the live itself (type 10503).
     */
    fun reportLiveEnd(reportType: String = "10503", eventId: String){
        KLog.info("BroadcastHiidoReport","$reportType -- $eventId")
        HiidoUtils.sendEvent (reportType,eventId)
    }
}
