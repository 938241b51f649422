package tv.athena.auth.impl.log

import android.util.Log
import com.yy.platform.loginlite.ILog
import tv.athena.klog.api.KLog

/**
 * Writes to both Logcat and KLog; only the KLog call replaces a null tag or message.
 */
class UdbLogger : ILog {
    override fun i(tag: String?, msg: String?) {
        Log.i(tag, msg)
        KLog.debug(tag ?: "UdbLog", msg ?: "UdbLog msg empty.")
    }
}
