package tv.athena.klog.api

import java.io.File

/**
 * The log files that [KLog] writes, for feedback and bug reports.
 */
interface ILogService {
    /** Writes out the lines still held in memory. */
    fun flush()

    /** The log files, oldest first (empty before any file was written). */
    fun fileLogList(): List<File>

    /** The folder of the log files, or null while the app context is not known. */
    fun catalog(): String?
}
