package tv.athena.klog.impl

import android.content.Context
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Appends [tv.athena.klog.api.KLog]'s lines to one file per day (`klog-yyyyMMdd.txt`) in the log
 * folder. Lines are held in memory and written out once 8 KB have gathered, at each error, and on
 * [flush]. Until the folder is known ([setDirectory]) lines go to logcat only.
 */
object LogFileWriter {
    private const val BUFFER_LIMIT = 8 * 1024
    private const val FILE_PREFIX = "klog-"
    private const val FILE_SUFFIX = ".txt"

    private val lock = Any()
    private val buffer = StringBuilder()
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    private val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.US)

    @Volatile
    private var directory: File? = null

    /** Sets the log folder: `logs` in the app's storage folder. */
    fun setDirectory(context: Context) {
        val base = context.getExternalFilesDir(null) ?: context.filesDir
        setDirectory(File(base, "logs"))
    }

    fun setDirectory(dir: File) {
        synchronized(lock) {
            directory = dir
        }
    }

    fun directory(): File? = directory

    fun write(priority: Int, tag: String, text: String) {
        synchronized(lock) {
            if (directory == null) {
                return
            }
            buffer.append(timeFormat.format(Date())).append(' ')
                .append(LEVELS.getOrElse(priority) { "?" }).append('/')
                .append(tag).append(": ").append(text).append('\n')
            if (buffer.length >= BUFFER_LIMIT || priority >= android.util.Log.ERROR) {
                writeOut()
            }
        }
    }

    fun flush() {
        synchronized(lock) {
            writeOut()
        }
    }

    /** The day files in the folder, oldest first. */
    fun files(): List<File> {
        val dir = directory ?: return emptyList()
        val files = dir.listFiles { file -> file.name.startsWith(FILE_PREFIX) && file.name.endsWith(FILE_SUFFIX) }
            ?: return emptyList()
        return files.sortedBy { it.name }
    }

    private fun writeOut() {
        val dir = directory ?: return
        if (buffer.isEmpty()) {
            return
        }
        try {
            if (!dir.exists()) {
                dir.mkdirs()
            }
            FileWriter(File(dir, FILE_PREFIX + dayFormat.format(Date()) + FILE_SUFFIX), true).use {
                it.write(buffer.toString())
            }
            buffer.setLength(0)
        } catch (e: IOException) {
            android.util.Log.w("KLog", "cannot write log file: ${e.message}")
        }
    }

    private val LEVELS = mapOf(2 to "V", 3 to "D", 4 to "I", 5 to "W", 6 to "E", 7 to "A")
}
