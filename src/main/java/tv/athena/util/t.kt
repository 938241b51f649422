package tv.athena.util

import android.content.Context

/**
 * Short name: the app's storage folder (its external files folder, or its internal files folder
 * when there is no external storage). The log files are in its `logs` folder.
 */
object t {
    @JvmStatic
    fun a(context: Context): String = (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath
}
