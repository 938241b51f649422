/*
 * Logs the value returned by the entry-data script under the ActivityView tag and has no other
 * effect.
 */
package com.fentezo.hagotv.common.component.ui.widget.impl

import android.webkit.ValueCallback

import tv.athena.klog.api.KLog

internal object EntryDataCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        logResult(value)
    }

    private fun logResult(s: String?) {
        KLog.debug("ActivityView", "onReceiveValue =$s")
    }
}
