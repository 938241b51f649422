package tv.athena.auth.impl.log

import android.util.Log
import com.yy.platform.loginlite.ILog
import tv.athena.klog.api.KLog

/**
 * Writes to both Logcat and KLog; both calls replace a null message, only the KLog call replaces a null tag.
 */
class UdbLogger : ILog {
    override fun i(tag: String?, msg: String?) {
        Log.i(tag, msg ?: "UdbLog msg empty.")
        KLog.debug(tag ?: "UdbLog", msg ?: "UdbLog msg empty.")
    }
}
