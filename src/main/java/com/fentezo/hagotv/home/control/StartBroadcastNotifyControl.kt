/*
 * Shows queued start-broadcast notices one at a time as 3-second snackbars anchored to a
 * CoordinatorLayout, using the StartBroadcastNotifyViewModel shared at activity scope. The notices
 * observer takes the first entry off the list and shows it. When that snackbar closes, onDismissed
 * puts the rest of the list back into the same LiveData, which runs the observer again, so the
 * queue drains one notice per snackbar. A null list or an empty remainder hides the yellow dot and
 * posts a FollowStateMessage. Statistics events are sent only while the dot count is not -1.
 */
package com.fentezo.hagotv.home.control

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.support.design.widget.CoordinatorLayout
import android.support.v4.app.FragmentActivity
import android.view.View
import com.fentezo.hagotv.follow.api.FollowStateMessage
import com.fentezo.hagotv.framework.bean.SplashRecord
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.viewholder.SnackbarStartBroadcastHolder
import com.fentezo.hagotv.home.viewmodel.StartBroadcastNotifyViewModel
import com.yy.mobile.framework.widget.snackbar.SnackBarManagerType
import com.yy.mobile.framework.widget.snackbar.TSnackbar
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog

class StartBroadcastNotifyControl(activity: FragmentActivity, val anchorView: CoordinatorLayout) : TSnackbar.Callback() {
    /**
     * Obtained through the activity, so it is the same instance RoomsFragment uses to write the
     * dot count this class reads.
     */
    private val notifyViewModel: StartBroadcastNotifyViewModel =
        ViewModelProviders.of(activity).get(StartBroadcastNotifyViewModel::class.java)
    private val holder = SnackbarStartBroadcastHolder(activity)

    /**
     * Holds the snackbar on screen so a click or a null notice list can close it; it is set back
     * to null only after a dismiss.
     */
    private var snackbar: TSnackbar? = null

    companion object {
        private const val TAG = "StartBroadcastNotifyControl"
    }

    init {
        holder.clickCallback = object : SnackbarStartBroadcastHolder.OnClickCallback {
            override fun onClick(view: View, bean: SplashRecord) {
                // RoomsFragment writes -1 while it is hidden, so no event is sent in that state.
                if (notifyViewModel.getDotCount().value != -1) {
                    HiidoUtils.sendEvent(
                        "10301",
                        "0002",
                        bean.startTime.toString(),
                        notifyViewModel.getDotCount().value.toString()
                    )
                }
                // This control is the snackbar's callback, so closing it reaches onDismissed,
                // which shows the next queued notice if one is left.
                dismissSnackbar()
            }
        }

        notifyViewModel.getNotices().observe(activity as LifecycleOwner, Observer {
            // A null list means the queue was cleared, so any open snackbar is closed and the dot
            // is hidden.
            if (it == null) {
                KLog.info(TAG, "StartBroadcast view dismiss finish")
                dismissSnackbar()
                notifyViewModel.setYellowDotVisible(false)
                SlyRegistry.post(FollowStateMessage())
                return@Observer
            }

            if (it.size > 0) {
                // removeFirst changes the list still held by the LiveData, so its value becomes
                // the rest of the queue; for example, with 3 notices the first is shown and the
                // log says rest size=2.
                holder.setData(it.removeFirst())
                KLog.info(TAG, "StartBroadcast view show rest size=${it.size}")
                snackbar = TSnackbar.make(anchorView, holder.rootView, 3000).setCallback(this)
                    .show(SnackBarManagerType.TYPE_STARTBROADCAST)
                notifyViewModel.setYellowDotVisible(true)
                if (notifyViewModel.getDotCount().value != -1) {
                    HiidoUtils.sendEvent(
                        "10301",
                        "0007",
                        notifyViewModel.getDotCount().value.toString()
                    )
                }
            }
        })
        notifyViewModel.getDotCount().observe(activity as LifecycleOwner, Observer {
            // Only reported while a notice has the dot shown; for example, a change from -1 to 3
            // when RoomsFragment becomes visible sends the event again.
            if (notifyViewModel.getYellowDotVisible()) {
                if (it != -1) {
                    HiidoUtils.sendEvent(
                        "10301",
                        "0007",
                        it.toString()
                    )
                }
            }
        })
    }

    private fun dismissSnackbar() {
        snackbar?.also {
            // A snackbar that is not showing is left in place and stays referenced.
            if (it.isShown) {
                it.dismiss()
                snackbar = null
            }
        }
    }

    override fun onDismissed(snackbar: TSnackbar?, event: Int) {
        super.onDismissed(snackbar, event)
        notifyViewModel.getNotices().value?.also {
            KLog.info(TAG, "StartBroadcast view dismiss rest size=${it.size}")
            if (it.size > 0) {
                // Setting the same list again notifies observers, which makes the notices observer
                // show the next entry.
                notifyViewModel.getNotices().value = it
            } else {
                notifyViewModel.setYellowDotVisible(false)
                SlyRegistry.post(FollowStateMessage())
            }
        }

    }

    override fun onShown(snackbar: TSnackbar?) {
        super.onShown(snackbar)
    }
}
