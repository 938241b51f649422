/*
 * Logs the value returned by the page's recharge-result script under the ActivityView tag and
 * takes no other action.
 */
package com.fentezo.hagotv.common.component.ui.widget.impl

import android.webkit.ValueCallback

import tv.athena.klog.api.KLog

internal object ChargeResultCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        logResult(value)
    }

    private fun logResult(s: String?) {
        KLog.debug("ActivityView", "onReceiveValue =$s")
    }
}
