package tv.athena.util.file

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * File helpers: delete, copy, create folders, the app's cache folder, extensions, saving bitmaps.
 * [FileUtil] is this one under its callers' name.
 */
object FileUtils {

    /** Deletes the file or folder (with its contents) at [path]; true when nothing is left there. */
    @JvmStatic
    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) {
            return false
        }
        val file = File(path)
        return !file.exists() || file.deleteRecursively()
    }

    /** Creates the folder [path] (and its parents when [recursive]); true when it exists afterwards. */
    @JvmStatic
    fun createDir(path: String?, recursive: Boolean): Boolean {
        if (path.isNullOrEmpty()) {
            return false
        }
        val dir = File(path)
        if (dir.isDirectory) {
            return true
        }
        return if (recursive) dir.mkdirs() else dir.mkdir()
    }

    /** The file at [path], or null when there is no file there. */
    @JvmStatic
    fun getFile(context: Context?, path: String?): File? {
        if (path.isNullOrEmpty()) {
            return null
        }
        val file = File(path)
        return if (file.isFile) file else null
    }

    /** The folder [name] in the app's cache folder (external when there is one), created. */
    @JvmStatic
    fun getCacheDir(context: Context, name: String): File {
        val dir = File(context.externalCacheDir ?: context.cacheDir, name)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /** A file named [name] in the app's cache folder. */
    @JvmStatic
    fun getCacheFile(context: Context, name: String): File = File(context.externalCacheDir ?: context.cacheDir, name)

    /** Whether [path] lies in the app's own cache folders. */
    @JvmStatic
    fun isInCacheDir(context: Context, path: String?): Boolean {
        if (path.isNullOrEmpty()) {
            return false
        }
        val canonical = File(path).absolutePath
        return listOfNotNull(context.externalCacheDir, context.cacheDir).any { canonical.startsWith(it.absolutePath) }
    }

    /** Copies [src] to [dest], creating its folder; true on success. */
    @JvmStatic
    fun copyFile(src: String?, dest: String?): Boolean {
        if (src.isNullOrEmpty() || dest.isNullOrEmpty()) {
            return false
        }
        val from = File(src)
        if (!from.isFile) {
            return false
        }
        return try {
            from.copyTo(File(dest), true)
            true
        } catch (e: IOException) {
            false
        }
    }

    /** The extension of [path] with its dot (".jpg"), or an empty string when it has none. */
    @JvmStatic
    fun getExtension(path: String?): String {
        if (path.isNullOrEmpty()) {
            return ""
        }
        val name = path.substringAfterLast(File.separatorChar)
        val dot = name.lastIndexOf('.')
        return if (dot < 0) "" else name.substring(dot)
    }

    /** The folder part of [path]. */
    @JvmStatic
    fun getParentPath(path: String?): String? = if (path == null) null else File(path).parent

    @JvmStatic
    fun exists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    /** Writes [bitmap] to [path] as JPEG (PNG for a ".png" path); true on success. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, path: String?): Boolean {
        if (bitmap == null || path.isNullOrEmpty()) {
            return false
        }
        val format = if (path.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        return try {
            File(path).parentFile?.mkdirs()
            FileOutputStream(path).use { bitmap.compress(format, 100, it) }
        } catch (e: IOException) {
            false
        }
    }

    /** The file path behind a content or file [uri], or null when it has none. */
    @JvmStatic
    fun pathOf(context: Context, uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        if ("file" == uri.scheme) {
            return uri.path
        }
        var cursor: Cursor? = null
        return try {
            cursor = context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
            if (cursor != null && cursor.moveToFirst()) cursor.getString(0) else null
        } catch (e: RuntimeException) {
            null
        } finally {
            cursor?.close()
        }
    }
}
