/*
 * Entry point registered as IImageloaderService that wraps Glide for Activities, Fragments, Views
 * and Contexts. On API 17 and later, each with call first checks whether the context is an
 * Activity that is destroyed or finishing. If it is, the call returns an ImageRequestManager whose
 * builders do nothing; otherwise it returns a GlideRequestManager around Glide's own request
 * manager. The clear, clearMemory, trim and pause/resume calls use the same check and return early
 * instead, while clearDiskCache skips it and works on a new thread.
 */
package tv.athena.imageloader

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.os.Build
import android.support.v4.app.FragmentActivity
import android.view.View
import com.bumptech.glide.Glide
import tv.athena.annotation.ServiceRegister
import tv.athena.imageloader.api.IImageloaderService
import tv.athena.imageloader.api.IRequestManager
import tv.athena.klog.api.KLog

@ServiceRegister(serviceInterface = IImageloaderService::class)
class ImageloaderService : IImageloaderService {
    private val tag = "ImageloaderService"

    override fun with(activity: Activity): IRequestManager {
        // The check is skipped below API 17 because Activity.isDestroyed only exists from that
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (verifyActDestroyed(activity)) {
                return ImageRequestManager()
            }
        }
        return if (activity is FragmentActivity) {
            val glideAct = Glide.with(activity)
            GlideRequestManager(glideAct)
        } else {
            val glideAct = Glide.with(activity)
            GlideRequestManager(glideAct)
        }
    }

    override fun with(fragment: Fragment): IRequestManager {
        // Destroyed state is judged from the host Activity, while the Glide manager is built from
        // the fragment so its requests follow the fragment's lifecycle.
        val act = fragment.activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (verifyActDestroyed(act)) {
                return ImageRequestManager()
            }
        }
        return GlideRequestManager(Glide.with(fragment))
    }

    override fun with(view: View): IRequestManager {
        // The check only fires when the view's context is itself an Activity; a wrapped context
        // such as a ContextThemeWrapper passes straight through to Glide.
        val act = view.context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (verifyActDestroyed(act)) {
                return ImageRequestManager()
            }
        }
        return GlideRequestManager(Glide.with(view))
    }

    override fun with(context: Context): IRequestManager {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (verifyActDestroyed(context)) {
                return ImageRequestManager()
            }
        }
        return GlideRequestManager(Glide.with(context))
    }

    override fun clear(context: Context, view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (verifyActDestroyed(context)) {
                return
            }
        }
        Glide.with(context).clear(view)
    }

    override fun clearMemory(content: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (verifyActDestroyed(content)) {
                return
            }
        }
        Glide.get(content).clearMemory()
    }

    override fun clearDiskCache(content: Context) {
        //磁盘缓存需在子线程清理
        val myRunnable = ClearDiskCacheTask(content)
        // Each call starts its own thread and returns before the cache has been cleared.
        Thread(myRunnable).start()

    }

    override fun trimMemory(content: Context, level: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (verifyActDestroyed(content)) {
                return
            }
        }
        Glide.get(content).trimMemory(level)
    }

    override fun pauseRequests(content: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (verifyActDestroyed(content)) {
                return
            }
        }
        Glide.with(content).pauseRequests()
    }

    override fun resumeRequests(content: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (verifyActDestroyed(content)) {
                return
            }
        }
        Glide.with(content).resumeRequests()
    }

    /**
     * Returns false for any non-Activity context, such as the application context, so those calls
     * always reach Glide.
     */
    private fun verifyActDestroyed(act: Context): Boolean {
        if (act is Activity) {
            val activity = act
            //Activity已销毁或正在结束时不再发起加载
            if (activity.isDestroyed || activity.isFinishing) {
                KLog.warn(tag, "verify activity is destroyed()->   : ${"You cannot start a load for a destroyed activity"}")
                return true
            }
        }
        return false
    }

}
