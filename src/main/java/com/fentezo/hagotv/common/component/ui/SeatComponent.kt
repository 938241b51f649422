/*
 * Holds one SeatFragment, created with the component and exposed through getSeatFragment. initData
 * shows it with showFragment under TAG, but only when viewId is non-zero.
 */
package com.fentezo.hagotv.common.component.ui

import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.liveroom.fragment.SeatFragment
import tv.athena.klog.api.KLog

class SeatComponent : BaseComponent() {

    private var viewId: Int = 0

    private var TAG = "SeatComponent"

    private var seatFragment: SeatFragment? = SeatFragment()

    fun getSeatFragment(): SeatFragment? = seatFragment

    override fun initData() {
        KLog.info(TAG, "initData SeatComponent")
        // With viewId 0, only the log line runs and no fragment is shown.
        if (viewId != 0) {
            seatFragment?.let { showFragment(it, viewId, TAG) }
        }
    }

    override fun clearData() {

    }
}
