package tv.athena.crash.api

/** The crash report service. */
interface ICrashService {
    fun config(): ICrashConfig

    /** Reports a crash with the configured extra fields. */
    fun report(error: Throwable)
}
