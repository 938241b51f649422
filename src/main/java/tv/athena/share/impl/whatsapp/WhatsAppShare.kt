/*
 * Shares content to WhatsApp by building an Intent aimed at the WhatsApp package and starting it
 * for a result. handleActivityResult then maps the returned result code to success or failure on
 * the listener. share() stores the listener that handleActivityResult later reads, so the outcome
 * is reported only if the activity routes its result back here. clear() drops the listener, and
 * any result that arrives after that is consumed silently.
 */
package tv.athena.share.impl.whatsapp

import android.app.Activity
import android.content.Intent

import tv.athena.klog.api.KLog
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.share.api.IShareListener
import tv.athena.share.api.ShareFailResult
import tv.athena.share.api.ShareProduct
import tv.athena.share.api.model.ShareMediaContent
import tv.athena.share.impl.AppInstallChecker
import tv.athena.share.impl.IntentBuilder
import tv.athena.share.impl.ShareBase

class WhatsAppShare(private val product: ShareProduct) : ShareBase(product) {

    private var shareListener: IShareListener? = null
    private val TAG = "WhatsAppShare"
    /**
     * The request code that ties the started share activity to its result in handleActivityResult.
     */
    private val REQUEST_WHATSAPP_SHARE = 1557

    override fun getShareProduct() = product

    override fun share(
        activity: AeFragmentActivity,
        listener: IShareListener,
        content: ShareMediaContent,
    ) {
        shareListener = listener
        // The install check comes first, so a missing WhatsApp reports code 300001 without
        // building an Intent.
        if (!AppInstallChecker.isAppInstalled("com.whatsapp")) {
            shareListener?.onShareFail(
                getShareProduct(),
                ShareFailResult(
                    ShareFailResult.FailType.SHARE_ARCH,
                    300001,
                    "whatsapp has not installed."
                )
            )
            return
        }
        try {
            val intent = IntentBuilder.buildIntent(
                shareContent = content,
                packageName = "com.whatsapp",
                isThirdShare = false
            )
            // A null Intent means IntentBuilder produced nothing for this content, and this is
            // reported as code 300004.
            if (intent == null) {
                shareListener?.onShareFail(
                    getShareProduct(),
                    ShareFailResult(
                        ShareFailResult.FailType.SHARE_ARCH,
                        300004,
                        "unsupported share type"
                    )
                )
                return
            }
            // Nothing is reported here; success or failure arrives only through
            // handleActivityResult.
            activity.startActivityForResult(intent, REQUEST_WHATSAPP_SHARE)
        } catch (ex: Exception) {
            KLog.d(TAG, "share whatsapp fail. $ex")
            shareListener?.onShareFail(
                getShareProduct(),
                ShareFailResult(
                    ShareFailResult.FailType.SHARE_ARCH,
                    1,
                    ex.toString()
                )
            )
        }
    }

    override fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent,
    ): Boolean {
        if (REQUEST_WHATSAPP_SHARE == requestCode) {
            // RESULT_OK reports success, RESULT_CANCELED reports code 300005, and any other result
            // code reports code 300012.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    shareListener?.onShareSuccess(getShareProduct())
                }
                Activity.RESULT_CANCELED -> {
                    shareListener?.onShareFail(
                        getShareProduct(),
                        ShareFailResult(
                            ShareFailResult.FailType.SHARE_ARCH,
                            300005,
                            "User cancel share"
                        )
                    )
                }
                else -> {
                    shareListener?.onShareFail(
                        getShareProduct(),
                        ShareFailResult(
                            ShareFailResult.FailType.SHARE_ARCH,
                            300012,
                            "User share error"
                        )
                    )
                }
            }
            KLog.d(TAG, "handleActivityResult resultCode " + resultCode + ", data: " + data)
            // Returning true marks the result as consumed, while other request codes return false
            // and are left to other handlers.
            return true
        }
        return false
    }

    override fun clear() {
        shareListener = null
    }
}
