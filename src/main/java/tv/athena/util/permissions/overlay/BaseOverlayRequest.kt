/*
 * The shared flow for overlay permission requests. execute hands this request to the permission
 * fragment from PermissionHelper. start reports granted, shows a rationale, or denies. cancel
 * reports denial. After a return from settings, onFromSettingReturn rechecks on the main handler.
 * Subclasses decide what hasPermission means, and canDisplayDialog gives them a probe that tries
 * to show an overlay-typed dialog.
 */
package tv.athena.util.permissions.overlay

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.support.v4.app.FragmentActivity
import android.view.WindowManager
import tv.athena.util.R
import tv.athena.util.log.AthenaLog
import tv.athena.util.permissions.helper.PermissionHelper
import tv.athena.util.permissions.request.IRequestExecutor
import tv.athena.util.permissions.request.PermissionRequest
import tv.athena.util.permissions.setting.IRequestSettingCallback

internal abstract class BaseOverlayRequest(
    private val activity: FragmentActivity,
    private val tag: String
) : PermissionRequest<Unit>(), IRequestExecutor,
    IRequestSettingCallback {

    override fun execute() {
        PermissionHelper.getPermissionFragment(activity.supportFragmentManager).request(activity, this)
    }

    override fun cancel() {
        deniedAction()?.onAction(Unit)
    }

    override fun start() {
        if (hasPermission()) {
            grantedAction()?.onAction(Unit)
        } else {
            // The rationale gets this request as its IRequestExecutor, so it can later call
            // execute or cancel.
            rationale()?.showRationale(activity, Unit, this)

            // Without a rationale the request is denied right away
            if (rationale() == null) {
                deniedAction()?.onAction(Unit)
            }
        }
    }

    abstract fun hasPermission(): Boolean

    /**
     * judge the `SYSTEM_ALERT_WINDOW` permission
     */
    fun canDisplayDialog(context: Context): Boolean {
        // The result stays true unless show() throws. Any exception is logged and turns it to
        // false.
        var success = true
        // first creates a dialog box that needs permissions
        val dialog = Dialog(context, R.style.Permission_Dialog)
        // Create window
        val systemAlert = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O the overlay window type is TYPE_APPLICATION_OVERLAY, and
            // TYPE_SYSTEM_ALERT is used before that.
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        // The !! throws NullPointerException if the dialog has no window.
        dialog.window!!.setType(systemAlert)

        try {
            dialog.show()
        } catch (e: Exception) {
            success = false
            AthenaLog.errorFormatted(tag, "tryDisplayDialog ", e)
        } finally {
            // A probe that did appear is closed at once, while one that failed to show is left
            // alone.
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }

        return success
    }


    override fun onFromSettingReturn() {
        // The recheck runs 100 ms later on the main handler, and the result goes to the granted or
        // denied action.
        PermissionHelper.getMainHandler().postDelayed({
            if (hasPermission()) {
                grantedAction()?.onAction(Unit)
            } else {
                deniedAction()?.onAction(Unit)
            }
        }, 100L)

    }
}
