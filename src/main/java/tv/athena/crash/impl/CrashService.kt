/*
 * Keeps the extra fields and device id set through config, and writes them with the error to KLog
 * when report is called; config and report may run on different threads.
 */
package tv.athena.crash.impl

import tv.athena.annotation.ServiceRegister
import tv.athena.crash.api.ICrashConfig
import tv.athena.crash.api.ICrashService
import tv.athena.klog.api.KLog
import java.util.concurrent.ConcurrentHashMap

/** Crash reports go to the log, with the extra fields and device id set in [config]. */
@ServiceRegister(serviceInterface = ICrashService::class)
class CrashService : ICrashService {
    /**
     * addExtInfo merges into this map, so a later value for a key replaces the earlier one.
     */
    private val extInfo = ConcurrentHashMap<String, String>()

    /**
     * Volatile so that a guid set on one thread is seen by report on another; empty until setGUid
     * is called.
     */
    @Volatile
    private var guid = ""

    /**
     * Each call gives a new object, but every one of them writes the same two fields of this
     * service.
     */
    override fun config(): ICrashConfig = object : ICrashConfig {
        override fun addExtInfo(extInfo: Map<String, String>): ICrashConfig {
            this@CrashService.extInfo.putAll(extInfo)
            return this
        }

        override fun setGUid(guid: String): ICrashConfig {
            this@CrashService.guid = guid
            return this
        }
    }

    override fun report(error: Throwable) {
        KLog.error("CrashService", "crash guid=$guid ext=$extInfo", error)
    }
}
