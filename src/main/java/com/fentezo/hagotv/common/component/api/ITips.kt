/*
 * Lets components ask for a tip to be shown, or hidden now or after a delay, and lets
 * lifecycle-bound observers react to both. TipInfo carries the text, a close-button flag, two
 * optional click listeners and an optional anchor view.
 */
package com.fentezo.hagotv.common.component.api

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.view.View
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon

interface ITips : IComponentApiCommon {
    fun showTips(tipInfo: TipInfo)

    fun hideTips()

    fun hideTips(delayTime: Long)

    fun observeTipsShow(owner: LifecycleOwner, observer: Observer<TipInfo>)

    fun observeTipsHide(owner: LifecycleOwner, observer: Observer<Long?>)

    class TipInfo(val tips: String, val showClose: Boolean,
                  val closeListener: View.OnClickListener?,
                  val tipClickListener: View.OnClickListener?,
                  val anchorView: View?)
}
