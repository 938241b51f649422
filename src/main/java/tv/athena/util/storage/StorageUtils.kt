package tv.athena.util.storage

import android.content.Context
import java.io.File

/** Folders in the app's storage (external files folder, or internal when there is none). */
object StorageUtils {
    /** The folder [name] (a relative path such as "hagotv/logs") in the app's storage; not created. */
    @JvmStatic
    fun getDir(context: Context, name: String): File =
        File(context.getExternalFilesDir(null) ?: context.filesDir, name)
}
