/*
 * Picks a directory for cached files, normally the app's internal cache dir. External storage is
 * tried only when that is null, storage is mounted and write permission is granted. The external
 * fallback prefers the app's external cache dir and otherwise builds and creates a
 * package-specific cache folder, giving null when it cannot be created or written.
 */
package com.fentezo.hagotv.game.cache

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import java.io.File

object CacheDirHelper {

    // External storage is used only when the internal cache dir is unavailable.
    fun getAppCacheDir(context: Context): File? {
        val cacheDir = context.cacheDir
        // All three conditions must hold to try external storage; if cacheDir is null and any one
        // fails, the null cacheDir itself is returned.
        return if (cacheDir == null && Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() && hasWriteStoragePermission(
                context
            )
        ) {
            getExternalFallbackDir(context)
        } else {
            cacheDir
        }
    }

    private fun getExternalFallbackDir(context: Context): File? {
        val externalCacheDir = context.externalCacheDir
        if (externalCacheDir != null && externalCacheDir.canWrite()) {
            return context.externalCacheDir
        }

        // Builds <external storage root>/Android/data/<packageName>/cache.
        val externalFallbackDir = File(
            File(
                File(Environment.getExternalStorageDirectory(), "Android"),
                "data"
            ), context.packageName + File.separator + "cache"
        )
        // An existing directory skips creation; a failed mkdirs gives null.
        if (!externalFallbackDir.exists() && !externalFallbackDir.mkdirs()) {
            return null
        }
        // A directory that exists but is not writable is also rejected with null.
        return if (!externalFallbackDir.canWrite()) {
            null
        } else {
            externalFallbackDir
        }
    }


    private fun hasWriteStoragePermission(context: Context): Boolean {
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }
}
