/*
 * Turns the tweet composer's upload broadcast into an activity result. It hands the broadcast to
 * ActivityResultDispatcher under TwitterShare.requestCode, so TwitterShare.onActivityResult can
 * pick it up. The success action becomes RESULT_OK, and every other intent becomes result code 2.
 */
package tv.athena.share.impl.twitter

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import tv.athena.klog.api.KLog
import tv.athena.share.impl.ActivityResultDispatcher

class TwitterReceiver(): BroadcastReceiver() {
    private val tag = "TwitterReceiver"
    override fun onReceive(context: Context?, intent: Intent?) {
        if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS" == intent?.action) {
            // The tweet id defaults to 0 when the extra is missing, and it is only logged.
            val id = intent?.extras?.getLong("EXTRA_TWEET_ID") ?: 0L
            KLog.info(tag, "share twitter success. $id")
            ActivityResultDispatcher.dispatch(TwitterShare.requestCode, Activity.RESULT_OK, intent)
        } else {
            KLog.error(tag, "share twitter failed.")
            // An empty Intent replaces a null one. Because it has no action,
            // TwitterShare.onActivityResult would take its cancel branch if it received it.
            ActivityResultDispatcher.dispatch(TwitterShare.requestCode, 2, intent?: Intent())
        }
    }
}
