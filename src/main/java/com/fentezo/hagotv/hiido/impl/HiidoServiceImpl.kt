/*
 * Implements IHiido by forwarding statistics calls to the HiidoSDK singleton and logging them
 * through KLog. Every report method wraps its SDK call in a Throwable catch that only logs the
 * error. The event overloads funnel into one another: a JSON string becomes a map, the map becomes
 * a Property, and the Property goes to reportEventWithProperties. The MAC and hdid getters return
 * an empty string when the app context is missing or the SDK throws.
 */
package com.fentezo.hagotv.hiido.impl

import android.content.Context
import android.text.TextUtils
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.hiido.api.IHiido
import com.fentezo.hagotv.hiido.HiidoManager
import com.fentezo.hagotv.hiido.HiidoStatisticHelper
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.hiidostatis.api.StatisContent
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.framework.config.BasicConfig
import tv.athena.annotation.ServiceRegister
import tv.athena.klog.api.KLog

@ServiceRegister(serviceInterface = IHiido::class)
class HiidoServiceImpl : IHiido {

    companion object {}

    override fun getHiidoAppKey(): String {
        return HiidoStatisticHelper.appKey
    }

    override fun init(context: Context?) {
        HiidoManager.initHiido(context)
    }

    override fun sendEventStatistic(uid: Long, eventId: String, label: String) {
        KLog.info("HIidoImpl", "eventId = %s, label = %s ", eventId, label)
        try {
            // Passing null as the property argument reports the event with no properties.
            HiidoSDK.instance().reportTimesEvent(uid, eventId, label, null)
        } catch (e: Throwable) {
            KLog.error("HIidoImpl", e.message ?: "", e)
        }

    }

    override fun sendEventStatistic(uid: Long, eventId: String, label: String, properties: Map<String, *>) {
        val property = Property()
        // Entries with an empty key or a null value are skipped. Strings are kept as strings and
        // Doubles as Doubles, and any other Number is widened, so Int 3 becomes 3.0. All other
        // types, such as Boolean, are dropped.
        for ((key, value) in properties) {
            if (!TextUtils.isEmpty(key) && value != null) {
                if (value is String) {
                    property.putString(key, value)
                } else if (value is Double) {
                    property.putDouble(key, value)
                } else if (value is Number) {
                    property.putDouble(key, value.toDouble())
                }
            }
        }
        // When no entry survives the conversion, nothing is reported at all. A map like {"flag":
        // true} therefore sends no event, while malformed JSON in the string overload still sends
        // one.
        if (property.size() > 0) {
            // Resolves to the Property overload, which delegates to reportEventWithProperties.
            sendEventStatistic(uid, eventId, label, property)
        }
    }

    override fun sendEventStatistic(uid: Long, eventId: String, label: String, properties: Property) {
        reportEventWithProperties(uid, eventId, label, properties)
    }

    /**
     * Properties given as a JSON object string: string values stay strings, numbers become
     * doubles, other values are dropped. A string that is no JSON object reports the event without
     * properties.
     */
    override fun sendEventStatistic(uid: Long, eventId: String, label: String, json: String) {
        val properties = HashMap<String, Any>()
        try {
            // JSONObject.get yields Integer, Long, Double, String, Boolean, nested JSON or
            // JSONObject.NULL. Only the strings and numbers survive the map overload;
            // JSONObject.NULL is not a Kotlin null, so it passes the null check but is then
            // dropped as neither String nor Number.
            val jsonObject = org.json.JSONObject(json)
            for (key in jsonObject.keys()) {
                properties[key] = jsonObject.get(key)
            }
        } catch (e: org.json.JSONException) {
            KLog.error("HIidoImpl", "bad properties json: $json", e)
            // On a parse error the event is still reported, through the label-only overload
            // without properties.
            sendEventStatistic(uid, eventId, label)
            return
        }
        sendEventStatistic(uid, eventId, label, properties)
    }

    /**
     * Not part of IHiido: it reports the event without a label.
     */
    fun sendEventStatistic(uid: Long, eventId: String) {
        KLog.info("HIidoImpl", "eventId = $eventId")
        try {
            HiidoSDK.instance().reportTimesEvent(uid, eventId, null)
        } catch (e: Throwable) {
            KLog.error("HIidoImpl", e.message ?: "", e)
        }
    }

    override fun getMac(): String {
        try {
            // Without an app context the method falls through to the empty-string return.
            if (BasicConfig.getInstance().appContext != null) {
                return HiidoSDK.instance().getMac(BasicConfig.getInstance().appContext)
            }
        } catch (e: Throwable) {
            KLog.error("HIidoImpl", "HiidoSDK getMac" + e.message, e)
        }
        return ""
    }

    override fun getHdid(): String {
        try {
            return if (BasicConfig.getInstance().appContext != null) {
                HiidoSDK.instance().getHdid(BasicConfig.getInstance().appContext)
            } else {
                AppLog.log("HIidoImpl", "getHdid is null BasicConfig.getInstance().appContext == null")
                ""
            }
        } catch (e: Throwable) {
            AppLog.log("HIidoImpl", "getHdid is null, err:" + e.message, e)
        }
        return ""
    }

    override fun sendStatisticContent(act: String, content: Any) {
        try {
            if (content is StatisContent) {
                val statisContent = content as StatisContent?
                HiidoSDK.instance().reportStatisticContent(act, statisContent)
            } else {
                // This exception is caught just below, so a content of the wrong type is only
                // logged and never reaches the caller.
                throw IllegalArgumentException("type of content is not com.yy.hiidostatis.api.StatisContent")
            }
        } catch (e: Throwable) {
            KLog.error("HIidoImpl", e.message ?: "", e)
        }

    }

    private fun reportEventWithProperties(uid: Long, eventId: String, label: String, properties: Property?) {
        try {
            // The log text is built inside the try, so a failure while formatting the properties
            // is also caught.
            KLog.info("HIidoImpl", buildEventLog(eventId, label, properties))
            HiidoSDK.instance().reportTimesEvent(uid, eventId, label, properties)
        } catch (e: Throwable) {
            KLog.error("HIidoImpl", e.message ?: "", e)
        }

    }

    private fun buildEventLog(eventId: String, label: String, property: Property?): String {
        // connectedPropertys supplies the property text for the log line only; the SDK receives
        // the Property object itself.
        return if (property != null) {
            String.format("event id: %s >> label id: %s >> property: %s", eventId, label, property.connectedPropertys)
        } else {
            String.format("event id: %s >> label id: %s", eventId, label)
        }
    }

    override fun reportMatrixCount(sCode: Int, uri: String, countName: String, count: Long) {
        KLog.info("HIidoImpl", "reportMatrixCount() called with: sCode = [" + sCode + "], uri = [" + uri + "], countName = [" + countName + "], count = [" + count + "]")

        try {
            // The arguments are passed to the SDK unchanged after being logged.
            HiidoSDK.instance().reportCount(sCode, uri, countName, count)
        } catch (e: Throwable) {
            KLog.error("HIidoImpl", e.message ?: "", e)
        }

    }

    override fun reportMatrixReturnCode(sCode: Int, uri: String, timeConsumption: Long, retCode: String) {
        KLog.info("HIidoImpl", "reportMatrixReturnCode() called with: sCode = [" + sCode + "], uri = [" + uri + "], timeConsumption = [" + timeConsumption + "], retCode = [" + retCode + "]")

        try {
            // As with reportCount, the arguments go to the SDK unchanged and any Throwable is only
            // logged.
            HiidoSDK.instance().reportReturnCode(sCode, uri, timeConsumption, retCode)
        } catch (e: Throwable) {
            KLog.error("HIidoImpl", e.message ?: "", e)
        }

    }
}
