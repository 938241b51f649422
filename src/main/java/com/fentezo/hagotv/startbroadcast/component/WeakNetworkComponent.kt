/*
 * Shows and hides the weak-network warning of a live broadcast. In onCreate it takes the
 * activity-scoped view model, makes sure the SDK controller's handler is registered, and observes
 * weakNetworkStatus with the component's owner. A weak report shows the dialog, a recovery
 * dismisses it, and any other value is ignored. clearData and onDestroy also dismiss it.
 */
package com.fentezo.hagotv.startbroadcast.component

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.startbroadcast.component.show.WeakNetworkDialogFragment
import tv.athena.klog.api.KLog

/**
 * Warns the anchor while the published stream's network is weak. The publish quality arrives
 * through the broadcast's SDK controller: 3 means the network turned weak, 4 that it recovered.
 */
class WeakNetworkComponent : BaseComponent() {
    private val tag = "WeakNetworkComponent"
    private var dialog: WeakNetworkDialogFragment? = null
    private var viewModel: LiveBroadcastViewModel? = null

    override fun initData() {
    }

    override fun clearData() {
        dismissDialog()
        viewModel = null
    }

    override fun onCreate() {
        super.onCreate()
        // Without an activity or owner nothing is observed, and no warning can appear.
        val activity = activity ?: return
        val owner = owner ?: return
        // The same instance the activity and its stage fragments use, so they share one SDK
        // controller.
        val model = ViewModelProviders.of(activity).get(LiveBroadcastViewModel::class.java)
        viewModel = model
        model.sdkController.enSureRegisterHandler()
        model.sdkController.weakNetworkStatus.observe(owner, Observer { status ->
            KLog.info(tag, "weakNetworkStatus $status")
            when (status) {
                STATUS_WEAK -> showDialog()
                STATUS_RECOVERED -> dismissDialog()
            }
        })
    }

    private fun showDialog() {
        val fragment = fragment ?: return
        // Repeated weak reports do not stack a second dialog.
        if (dialog?.isShowing() == true) {
            return
        }
        dialog = WeakNetworkDialogFragment().also { it.show(fragment) }
    }

    private fun dismissDialog() {
        dialog?.let {
            if (it.isShowing()) {
                it.dismissAllowingStateLoss()
            }
        }
        // Cleared even when not showing, so the next weak report builds a fresh dialog.
        dialog = null
    }

    override fun onDestroy() {
        dismissDialog()
        super.onDestroy()
    }

    companion object {
        const val STATUS_WEAK = 3
        const val STATUS_RECOVERED = 4
    }
}
