/*
 * Finds the viewless PermissionFragment of a fragment manager by a fixed tag, adding it when
 * absent, and hands out one lazily built main-thread handler.
 */
package tv.athena.util.permissions.helper

import android.os.Handler
import android.os.Looper
import android.support.v4.app.FragmentManager

/**
 * Finds or adds the [PermissionFragment] of an activity, and gives the main-thread handler.
 */
object PermissionHelper {
    private const val FRAGMENT_TAG = "tv.athena.util.permissions.PermissionFragment"

    @JvmStatic
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun getMainHandler(): Handler = handler

    @JvmStatic
    fun getPermissionFragment(fragmentManager: FragmentManager): PermissionFragment {
        val found = fragmentManager.findFragmentByTag(FRAGMENT_TAG) as? PermissionFragment
        if (found != null) {
            return found
        }
        val fragment = PermissionFragment()
        // Committing at once, not queued, lets the next call find it by tag; allowing state loss
        // lets this run after state is saved.
        fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss()
        return fragment
    }

    @JvmStatic
    fun requestHelper(fragmentManager: FragmentManager): PermissionFragment = getPermissionFragment(fragmentManager)
}
