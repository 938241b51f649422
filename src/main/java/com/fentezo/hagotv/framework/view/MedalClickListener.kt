/*
 * Forwards a tap on one medal badge to the MedalView's click listener, passing the medal it was
 * created with.
 */
package com.fentezo.hagotv.framework.view

import android.view.View
import com.fentezo.hagotv.personalcenter.api.bean.Medal

internal class MedalClickListener(
    private val medal: Medal,
    private val medalView: MedalView
) : View.OnClickListener {
    /**
     * The listener is read from MedalView at tap time, so one set or replaced after the badges
     * were built still receives the click; with none set, the tap does nothing.
     */
    override fun onClick(view: View?) {
        medalView.onClickMedalListener?.clickMedal(medal)
    }
}
