/*
 * Shares media content to the Instagram app. It checks that the app is installed, rejects
 * unsupported media, builds an intent aimed at the Instagram package through IntentBuilder and
 * starts it for a result. Each failure reaches the listener as a SHARE_ARCH result, and the method
 * returns after reporting it. No listener or content is kept, so onActivityResult only logs and
 * matches the request code, and clear has nothing to release.
 */
package tv.athena.share.impl.instagram

import android.content.Intent
import tv.athena.klog.api.KLog
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.share.api.IShareListener
import tv.athena.share.api.ShareFailResult
import tv.athena.share.api.ShareFailResult.FailType
import tv.athena.share.api.ShareProduct
import tv.athena.share.api.model.ShareMediaContent
import tv.athena.share.api.model.ShareUnsupportedContent
import tv.athena.share.impl.AppInstallChecker
import tv.athena.share.impl.IntentBuilder
import tv.athena.share.impl.ShareBase

internal class InstagramShare(private val product: ShareProduct) : ShareBase(product) {
    private val tag = "InstagramShare"
    /**
     * onActivityResult compares incoming results against this code, so it must be the same value
     * that startActivityForResult is given.
     */
    private val requestCode = 0x1c00
    override fun getProduct(): ShareProduct {
        return product
    }

    /**
     * The checks run in order: install, then media type, then intent building. Each failing check
     * reports once and returns, so the listener hears from this method at most once per call.
     */
    public override fun startShare(activity: AeFragmentActivity, listener: IShareListener, content: ShareMediaContent) {
        if (!AppInstallChecker.isInstalled("com.instagram.android")) {
            listener.onShareFail(product, ShareFailResult(FailType.SHARE_ARCH, 300001, "instagram has not installed."))
            return
        }

        if (content.media is ShareUnsupportedContent) {
            listener.onShareFail(getProduct(), ShareFailResult(FailType.SHARE_ARCH, 300004, "unsupported share type"))
            return
        }
        try {
            val intent = IntentBuilder.buildIntent(content, "com.instagram.android", false)
            // IntentBuilder can return null for content it cannot map to an intent; that case gets
            // the same code and message as unsupported media.
            if (intent == null) {
                listener.onShareFail(getProduct(), ShareFailResult(FailType.SHARE_ARCH, 300004, "unsupported share type"))
            } else {
                activity.startActivityForResult(intent, requestCode)
            }
        } catch (e: Exception) {
            KLog.info(tag, "share instagram fail, $e")
            // Any exception from building or starting the intent is reported with code 1, and its
            // text is used as the message.
            listener.onShareFail(getProduct(), ShareFailResult(FailType.SHARE_ARCH, 1, e.toString()))
        }
    }

    /**
     * This returns true only when the code matches, whatever resultCode is. No success or failure
     * is passed to the listener from here.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent): Boolean {
        if (this.requestCode == requestCode) {
            KLog.info(tag, "handleActivityResult resultCode $resultCode, data: $data")
            return true
        }
        return false
    }

    override fun clear() {
        // no ops
    }
}
