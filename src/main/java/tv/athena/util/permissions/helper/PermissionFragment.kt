package tv.athena.util.permissions.helper

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import tv.athena.util.permissions.setting.IRequestSettingCallback

/**
 * A fragment without a view that opens a settings screen for a permission and tells its callback
 * when the user comes back.
 */
class PermissionFragment : Fragment() {
    private var callback: IRequestSettingCallback? = null

    /** Opens the screen where the user lets the app draw over other apps. */
    fun request(activity: FragmentActivity, callback: IRequestSettingCallback) {
        this.callback = callback
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        } else {
            appDetails(activity)
        }
        startForReturn(activity, intent)
    }

    /** Opens the app's settings screen. */
    fun requestSetting(activity: FragmentActivity, callback: IRequestSettingCallback) {
        this.callback = callback
        startForReturn(activity, appDetails(activity))
    }

    private fun appDetails(activity: FragmentActivity) =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))

    private fun startForReturn(activity: FragmentActivity, intent: Intent) {
        if (intent.resolveActivity(activity.packageManager) == null) {
            callback?.onFromSettingReturn()
            return
        }
        startActivityForResult(intent, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            val current = callback
            callback = null
            current?.onFromSettingReturn()
        }
    }

    companion object {
        private const val REQUEST_CODE = 0x7a01
    }
}
