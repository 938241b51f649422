package com.fentezo.hagotv.startbroadcast.component

import com.yy.mobile.framework.platform.basecomponent.BaseFragment

/**
 * Base of the screens that host components (the broadcast steps, the praise layer). The host
 * activity offers them the back key first.
 */
open class BaseComponentFragment : BaseFragment() {

    /**
     * Returns true when the fragment handled the back key, so the activity must not.
     */
    open fun onBackPressed(): Boolean {
        return false
    }
}
