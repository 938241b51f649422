/*
 * Runnable that empties Glide's disk cache, which Glide requires off the main thread.
 */
package tv.athena.imageloader

import android.content.Context
import com.bumptech.glide.Glide

internal class ClearDiskCacheTask internal constructor(private val context: Context) : Runnable {
    override fun run() {
        Glide.get(context).clearDiskCache()
    }

}
