package com.fentezo.hagotv.startbroadcast.util

import com.yy.mobile.framework.config.BasicConfig
import tv.athena.klog.api.KLog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

/**
 * Where the beauty filters are kept on disk, and unpacking of their downloaded archives.
 */
object ResourceFileUtils {
    private const val TAG = "ResourceFileUtils"
    private const val FILTER_DIR = "filter"

    /** The filters' directory, ending with a separator so a file name can be appended. */
    @JvmStatic
    fun getFilterDir(): String {
        val dir = File(BasicConfig.getInstance().rootDir, FILTER_DIR)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath + File.separator
    }

    /**
     * Unpacks zipPath into destDir and returns the number of files written: 0 when the archive
     * holds none, -1 when it cannot be read or an entry would land outside destDir.
     */
    @JvmStatic
    fun unzip(zipPath: String, destDir: String): Int {
        val target = File(destDir)
        if (!target.exists() && !target.mkdirs()) {
            return -1
        }
        val root = target.canonicalPath + File.separator
        var count = 0
        try {
            ZipInputStream(FileInputStream(zipPath)).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val out = File(target, entry.name)
                    if (!out.canonicalPath.startsWith(root)) {
                        KLog.info(TAG, "unzip entry outside target: ${entry.name}")
                        return -1
                    }
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        FileOutputStream(out).use { zip.copyTo(it) }
                        count++
                    }
                    zip.closeEntry()
                    entry = zip.nextEntry
                }
            }
        } catch (e: Exception) {
            KLog.info(TAG, "unzip $zipPath failed: $e")
            return -1
        }
        return count
    }
}
