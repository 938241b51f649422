package com.fentezo.hagotv.startbroadcast.component

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import tv.athena.klog.api.KLog

/**
 * Headless fragment of the broadcast screen (tag "PermissionsFragment") that asks for the runtime
 * permissions a broadcast needs and reports the answer to the one waiting callback.
 */
class PermissionsFragment : Fragment() {

    interface PermissionCallback {
        fun hasPermission()

        fun noPermission()
    }

    private var callback: PermissionCallback? = null
    private var openSettingsWhenDenied = false

    /**
     * Reports hasPermission at once when everything is granted, otherwise asks the user. With
     * openSettingsWhenDenied, a refusal also opens the app's settings page.
     */
    fun checkPermissions(permissions: Array<String>, openSettingsWhenDenied: Boolean, callback: PermissionCallback) {
        this.callback = callback
        this.openSettingsWhenDenied = openSettingsWhenDenied
        val context = context
        if (context == null) {
            KLog.info(TAG, "checkPermissions not attached")
            return
        }
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback.hasPermission()
        } else {
            KLog.info(TAG, "requestPermissions $missing")
            requestPermissions(missing.toTypedArray(), REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE) {
            return
        }
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        KLog.info(TAG, "onRequestPermissionsResult granted=$granted")
        if (granted) {
            callback?.hasPermission()
        } else {
            callback?.noPermission()
            if (openSettingsWhenDenied) {
                activity?.let {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", it.packageName, null))
                    startActivity(intent)
                }
            }
        }
    }

    /** Drops the waiting callback, so an answer arriving later reaches nobody. */
    fun clearCallback() {
        callback = null
    }

    companion object {
        const val TAG = "PermissionsFragment"
        private const val REQUEST_CODE = 0x5A1
    }
}
