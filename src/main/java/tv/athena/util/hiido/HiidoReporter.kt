package tv.athena.util.hiido

import tv.athena.core.axis.AxisServiceLocator
import tv.athena.hiido.api.IHiidoService
import tv.athena.klog.api.KLog

/**
 * The framework's statistics: counts and return codes go to the [IHiidoService] (dropped when
 * there is none) and to the log.
 */
object HiidoReporter {
    private const val TAG = "HiidoReporter"

    private fun service(): IHiidoService? = AxisServiceLocator.getService(IHiidoService::class.java)

    @JvmStatic
    fun reportCount(scode: Int, uri: String, countName: String, count: Long, times: Int) {
        KLog.debug(TAG, "count $scode $uri $countName $count x$times")
        service()?.reportCount(scode, uri, countName, count, times)
    }

    @JvmStatic
    fun reportCount(scode: Int, uri: String, countName: String, count: Long) = reportCount(scode, uri, countName, count, 1)

    @JvmStatic
    fun reportReturnCode(scode: Int, uri: String, timeConsumption: Long, code: String) {
        KLog.debug(TAG, "returnCode $scode $uri $timeConsumption $code")
        service()?.reportReturnCode(scode, uri, timeConsumption, code)
    }

    /** An event of [key]: [countName] counted [count] times under [uri]. */
    @JvmStatic
    fun reportEvent(key: Int, uri: String, countName: String, count: Long) = reportCount(key, uri, countName, count)

    /** A failure of [key] under [uri], with its code as return code. */
    @JvmStatic
    fun reportFailure(key: Int, uri: String, count: Long, code: String) {
        reportCount(key, uri, "fail", count)
        reportReturnCode(key, uri, 0L, code)
    }

    /** [event] of [id] with [label] counted [value] times. */
    @JvmStatic
    fun report(id: Int, event: String, label: String, value: Int) = reportCount(id, event, label, value.toLong())

    /** [event] of [id] with [value] counted and [label] as its code. */
    @JvmStatic
    fun reportValue(id: Int, event: String, value: Int, label: String) {
        reportCount(id, event, "value", value.toLong())
        reportReturnCode(id, event, 0L, label)
    }

    @JvmStatic
    fun reportStatisticContentTemporary(
        act: String,
        intFields: Map<String, Int>,
        longFields: Map<String, Long>,
        stringFields: Map<String, String>
    ) {
        KLog.debug(TAG, "content $act $intFields $longFields $stringFields")
        service()?.reportStatisticContent(act, intFields, longFields, stringFields)
    }
}
