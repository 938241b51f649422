package tv.athena.imageloader.api

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.view.View

/**
 * Loads images for a page (activity, fragment, view or context), and manages the image caches.
 */
interface IImageloaderService {
    fun with(activity: Activity): IRequestManager
    fun with(fragment: Fragment): IRequestManager
    fun with(view: View): IRequestManager
    fun with(context: Context): IRequestManager
    fun clear(context: Context, view: View)
    fun clearMemory(content: Context)
    fun clearDiskCache(content: Context)
    fun trimMemory(content: Context, level: Int)
    fun pauseRequests(content: Context)
    fun resumeRequests(content: Context)
}
