/*
 * Stores a callback and, on start, asks the helper fragment from PermissionHelper to open the
 * settings screen. When that screen comes back, the stored callback runs 100 ms later on
 * PermissionHelper's handler. Call onReturn before start.
 */
package tv.athena.util.permissions.setting

import android.support.v4.app.FragmentActivity
import tv.athena.util.permissions.helper.Action
import tv.athena.util.permissions.helper.PermissionHelper

class FragmentSettingRequest(private val fragmentActivity: FragmentActivity) : IRequestSettingCallback, ISettingRequest {
    private var returnAction: Action<Unit>? = null
    fun getReturnAction(): Action<Unit>? {
        return returnAction
    }
    /**
     * Keeps only the latest action and returns this so start can be chained.
     */
    override fun onReturn(returnAction: Action<Unit>): ISettingRequest {
        this.returnAction = returnAction
        return this
    }

    override fun onFromSettingReturn() {
        // setting页返回，延迟一下再回调。
        PermissionHelper.handler.postDelayed(
            {
                // The field is read when the delayed block runs, so an action set during the delay
                // is used; nothing runs if none was set.
                getReturnAction()?.onAction(Unit)
            },
            100
        )
    }

    override fun start() {
        val fragmentManager = fragmentActivity.supportFragmentManager
        val requestPermissionFragment = PermissionHelper.requestHelper(fragmentManager)
        // Passing this lets the fragment call onFromSettingReturn.
        requestPermissionFragment.requestSetting(fragmentActivity, this)
    }
}
