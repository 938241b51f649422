/*
 * Decides the overlay permission only by whether the test overlay dialog can be shown, with no
 * app-op check.
 */
package tv.athena.util.permissions.overlay

import android.support.v4.app.FragmentActivity

/**
 * Dialog displays overlay permission verification method
 */
internal class DialogOverlayRequest(
    private val activity: FragmentActivity,
    tag: String
) : BaseOverlayRequest(activity, tag) {

    override fun hasPermission(): Boolean {
        return canDisplayDialog(activity)
    }
}
