package tv.athena.util.file

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File

/**
 * Short name of [FileUtils]: a(path)/b(path) the extension, a(context, name) a cache file,
 * a(src, dest) copy, a(bitmap, path) save, a(context, uri) the path behind a uri, b(context, path)
 * whether the path is in the cache, c(path) exists, d(path) delete, e(path) the folder part.
 */
object b {
    @JvmStatic
    fun a(path: String?): String = FileUtils.getExtension(path)

    @JvmStatic
    fun b(path: String?): String = FileUtils.getExtension(path)

    @JvmStatic
    fun a(context: Context, name: String): File = FileUtils.getCacheFile(context, name)

    @JvmStatic
    fun a(src: String?, dest: String?): Boolean = FileUtils.copyFile(src, dest)

    @JvmStatic
    fun a(bitmap: Bitmap?, path: String?): Boolean = FileUtils.saveBitmap(bitmap, path)

    @JvmStatic
    fun a(context: Context, uri: Uri?): String? = FileUtils.pathOf(context, uri)

    @JvmStatic
    fun b(context: Context, path: String?): Boolean = FileUtils.isInCacheDir(context, path)

    @JvmStatic
    fun c(path: String?): Boolean = FileUtils.exists(path)

    @JvmStatic
    fun d(path: String?): Boolean = FileUtils.deleteFile(path)

    @JvmStatic
    fun e(path: String?): String? = FileUtils.getParentPath(path)
}
