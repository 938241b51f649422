package tv.athena.share.api

import android.content.Intent
import tv.athena.klog.api.KLog
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.share.api.model.ShareMediaContent
import tv.athena.share.impl.ShareBase
import tv.athena.share.impl.ShareService

/**
 * Shares content to a product: hands it to the product's share, and routes the activity results
 * that arrive afterwards to that share until the next share starts.
 */
object ShareManager {
    private const val TAG = "ShareManager"

    private var current: ShareBase? = null
    private val resultListener = object : AeFragmentActivity.OnActivityResultListener {
        override fun onActivityResult(activity: AeFragmentActivity, requestCode: Int, resultCode: Int, data: Intent?): Boolean =
            dispatchResult(requestCode, resultCode, data ?: Intent())
    }

    @JvmStatic
    fun share(activity: AeFragmentActivity?, product: ShareProduct, content: ShareMediaContent, listener: IShareListener) {
        if (activity == null) {
            listener.onShareFail(product, ShareFailResult(ShareFailResult.FailType.SHARE_ARCH, 300003, "activity is gone"))
            return
        }
        val share = ShareService.shareOf(product)
        current?.let {
            if (it !== share) {
                it.release()
            }
        }
        current = share
        AeFragmentActivity.addOnActivityResultListener(resultListener)
        KLog.info(TAG, "share to $product")
        share.share(activity, listener, content)
    }

    /** Hands an activity result to the current share; true when it took it. */
    @JvmStatic
    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent): Boolean =
        current?.handleActivityResult(requestCode, resultCode, data) ?: false
}
