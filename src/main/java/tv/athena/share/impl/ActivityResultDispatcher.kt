package tv.athena.share.impl

import android.content.Intent
import tv.athena.share.api.ShareManager

/** Hands a result that came by another way (e.g. a broadcast) to the current share as an activity result. */
object ActivityResultDispatcher {
    @JvmStatic
    fun dispatch(requestCode: Int, resultCode: Int, data: Intent): Boolean =
        ShareManager.dispatchResult(requestCode, resultCode, data)
}
