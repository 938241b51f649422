package tv.athena.feedback.hide.logupload

import android.graphics.Bitmap
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The log packing helpers: packLogs copies the log files into tempDir and zips that folder into
 * outDir (giving the zip's path, or null), deleteDir deletes a folder, getImageSizeLimit gives the
 * picture size above which pictures are scaled down, saveBitmap saves a picture.
 */
object LogPackHelper {
    private const val IMAGE_SIZE_LIMIT = 3L * 1024 * 1024

    @JvmStatic
    fun packLogs(tempDir: String, files: List<File>?, outDir: String): String? {
        val temp = File(tempDir)
        if (!temp.exists()) {
            temp.mkdirs()
        }
        return try {
            files?.forEach { file ->
                if (file.isFile) {
                    file.copyTo(File(temp, file.name), true)
                }
            }
            val zip = File(outDir, "feedback_${System.currentTimeMillis()}.zip")
            ZipOutputStream(FileOutputStream(zip)).use { out ->
                temp.listFiles()?.filter { it.isFile }?.forEach { file ->
                    out.putNextEntry(ZipEntry(file.name))
                    FileInputStream(file).use { it.copyTo(out) }
                    out.closeEntry()
                }
            }
            zip.absolutePath
        } catch (e: IOException) {
            null
        }
    }

    @JvmStatic
    fun deleteDir(dir: File): Boolean = dir.deleteRecursively()

    @JvmStatic
    fun getImageSizeLimit(): Long = IMAGE_SIZE_LIMIT

    /** Saves [bitmap] as [name] in [dir] in [format]; the file's path. */
    @JvmStatic
    @Throws(IOException::class)
    fun saveBitmap(bitmap: Bitmap, name: String, dir: String, format: Bitmap.CompressFormat): String {
        val folder = File(dir)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val file = File(folder, name)
        FileOutputStream(file).use { bitmap.compress(format, 90, it) }
        return file.absolutePath
    }
}
