package tv.athena.util.file

import android.content.Context
import java.io.File

/** File helpers; see [FileUtils]. */
object FileUtil {
    @JvmStatic
    fun deleteFile(path: String?): Boolean = FileUtils.deleteFile(path)

    @JvmStatic
    fun removeFile(path: String?): Boolean = FileUtils.deleteFile(path)

    /** The folder [name] in the app's cache folder, created. */
    @JvmStatic
    fun getCacheDir2(context: Context, name: String): File = FileUtils.getCacheDir(context, name)
}
