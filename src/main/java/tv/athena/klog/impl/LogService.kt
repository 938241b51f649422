/*
 * Answers the log service by delegating to the shared LogFileWriter, so every instance sees the
 * same buffer, folder and files.
 */
package tv.athena.klog.impl

import tv.athena.annotation.ServiceRegister
import tv.athena.klog.api.ILogService
import java.io.File

@ServiceRegister(serviceInterface = ILogService::class)
class LogService : ILogService {
    override fun flush() = LogFileWriter.flush()

    override fun fileLogList(): List<File> = LogFileWriter.files()

    override fun catalog(): String? = LogFileWriter.directory()?.absolutePath
}
