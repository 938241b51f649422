/*
 * Builds a send intent with no target package, opens the system chooser titled with the share's
 * title, and reports to the listener at once.
 */
package tv.athena.share.impl.system

import android.content.ActivityNotFoundException
import android.content.Intent
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.share.api.IShareListener
import tv.athena.share.api.ShareFailResult
import tv.athena.share.api.ShareProduct
import tv.athena.share.api.model.ShareMediaContent
import tv.athena.share.impl.IntentBuilder
import tv.athena.share.impl.ShareBase

/**
 * Shares through the system's share sheet. Opening the sheet counts as success, since the apps it
 * leads to report nothing back.
 */
internal class SystemShare(product: ShareProduct) : ShareBase(product) {

    override fun startShare(activity: AeFragmentActivity, listener: IShareListener, content: ShareMediaContent) {
        // An empty package name leaves the intent open to every app that accepts it.
        val intent = IntentBuilder.buildIntent(content, "", false)
        if (intent == null) {
            // Null means the media type has no intent form, so the failure is reported as code
            // 300004.
            listener.onShareFail(getProduct(), ShareFailResult(ShareFailResult.FailType.SHARE_ARCH, 300004, "unsupported share type"))
            return
        }
        try {
            activity.startActivity(Intent.createChooser(intent, content.title))
            // Success is reported right after the chooser starts, before the user picks an app.
            listener.onShareSuccess(getProduct())
        } catch (e: ActivityNotFoundException) {
            listener.onShareFail(getProduct(), ShareFailResult(ShareFailResult.FailType.SHARE_ARCH, 300001, "no app can share this"))
        }
    }
}
