package tv.athena.platform.components

import android.content.Intent
import android.support.v7.app.AppCompatActivity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The framework's base activity. The results of activities it starts are offered to the
 * registered [OnActivityResultListener]s (the share and third-party login flows) before the
 * activity's own handling.
 */
open class AeFragmentActivity : AppCompatActivity() {

    /** Takes activity results; returns true when the result was its own. */
    interface OnActivityResultListener {
        fun onActivityResult(activity: AeFragmentActivity, requestCode: Int, resultCode: Int, data: Intent?): Boolean
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        for (listener in resultListeners) {
            if (listener.onActivityResult(this, requestCode, resultCode, data)) {
                break
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private val resultListeners = CopyOnWriteArrayList<OnActivityResultListener>()

        @JvmStatic
        fun addOnActivityResultListener(listener: OnActivityResultListener) {
            resultListeners.addIfAbsent(listener)
        }

        @JvmStatic
        fun removeOnActivityResultListener(listener: OnActivityResultListener) {
            resultListeners.remove(listener)
        }
    }
}
