/*
 * Checks whether a package is installed by asking the package manager for it, and loads a picture
 * from a content uri, downsampled by a power of two so that it fits a size limit. Both methods
 * read the application context from ContextHolder, so they return false or null until that holder
 * is set.
 */
package tv.athena.share.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.content.pm.PackageManager
import tv.athena.util.ContextHolder
import java.io.IOException

/** Whether another app is installed, and pictures read from a uri. */
object AppInstallChecker {

    @JvmStatic
    fun isInstalled(packageName: String): Boolean {
        val context = ContextHolder.getAppContext() ?: return false
        return try {
            // A missing package throws NameNotFoundException instead of returning null, so the
            // catch gives the false case.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean = isInstalled(packageName)

    /** The picture at [uri] scaled so that its longer side is at most [maxSide]; null when unreadable. */
    @JvmStatic
    fun uri2Bitmap(uri: Uri?, maxSide: Int): Bitmap? {
        val context = ContextHolder.getAppContext() ?: return null
        if (uri == null) {
            return null
        }
        return try {
            val bounds = BitmapFactory.Options()
            // The first pass decodes only the bounds, so the size is known without allocating
            // pixels.
            bounds.inJustDecodeBounds = true
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            var sample = 1
            // Doubles the sample until the longer side divided by it, rounded up, fits: a
            // 4000-pixel side with maxSide 1000 stops at sample 4.
            while ((Math.max(bounds.outWidth, bounds.outHeight) + sample - 1) / sample > maxSide) {
                sample *= 2
            }
            val options = BitmapFactory.Options()
            options.inSampleSize = sample
            // The stream is opened again because the bounds pass used up the first one; a null
            // stream or undecodable data gives null.
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: IOException) {
            null
        } catch (e: SecurityException) {
            null
        }
    }
}
