package tv.athena.share.impl

import android.content.Intent
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.share.api.IShareListener
import tv.athena.share.api.ShareProduct
import tv.athena.share.api.model.ShareMediaContent

/**
 * The share to one product. [share] starts a share (by default through [startShare]); the
 * results of the activities it starts come to [handleActivityResult] (by default through
 * [onActivityResult]); [release] frees what a share holds (by default through [clear]).
 */
abstract class ShareBase(private val shareProduct: ShareProduct) {

    open fun getProduct(): ShareProduct = shareProduct

    open fun getShareProduct(): ShareProduct = getProduct()

    open fun share(activity: AeFragmentActivity, listener: IShareListener, content: ShareMediaContent) {
        startShare(activity, listener, content)
    }

    protected open fun startShare(activity: AeFragmentActivity, listener: IShareListener, content: ShareMediaContent) {}

    /** Takes an activity result; true when it was this share's. */
    open fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent): Boolean =
        onActivityResult(requestCode, resultCode, data)

    protected open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent): Boolean = false

    open fun release() {
        clear()
    }

    open fun clear() {}
}
