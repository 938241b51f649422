package tv.athena.crash.api

/** What crash reports carry besides the crash: extra fields and the device's id. */
interface ICrashConfig {
    fun addExtInfo(extInfo: Map<String, String>): ICrashConfig

    fun setGUid(guid: String): ICrashConfig
}
