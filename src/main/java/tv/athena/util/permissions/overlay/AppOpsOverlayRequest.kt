/*
 * Treats the overlay permission as held only if a test overlay dialog can be shown. On Android M
 * and later, it also requires the "android:system_alert_window" app-op to be MODE_ALLOWED for this
 * uid and package.
 */
package tv.athena.util.permissions.overlay

import android.annotation.TargetApi
import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.support.v4.app.FragmentActivity

/**
 * Verify the overlay permission through a displayed dialog and the system alert window app-op
 */
internal class AppOpsOverlayRequest(
    private val activity: FragmentActivity,
    tag: String
) : BaseOverlayRequest(activity, tag) {

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun getAppOpsManager() = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

    /**
     * Below M no app-op is checked, so hasPermission rests on the dialog probe alone.
     */
    private fun isOverlayAllowed() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        getAppOpsManager().checkOpNoThrow("android:system_alert_window", Process.myUid(), activity.packageName) == AppOpsManager.MODE_ALLOWED
    } else {
        true
    }

    override fun hasPermission(): Boolean {
        // The && short-circuits, so the app-op is queried only after the dialog probe succeeds.
        return canDisplayDialog(activity) && isOverlayAllowed()
    }
}
