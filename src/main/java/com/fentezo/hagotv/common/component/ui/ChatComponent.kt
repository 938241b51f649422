/*
 * Holds a LiveRoomChatFragment and listens for LiveRoomIds events through Sly between initData and
 * clearData. A matching event shows a confirm-only dialog.
 */
package com.fentezo.hagotv.common.component.ui

import com.dorvarex.hamo.livingroom.event.LiveRoomIds
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.fragment.LiveRoomChatFragment
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.core.sly.Sly
import tv.athena.klog.api.KLog

class ChatComponent : BaseComponent() {
    private val tag = "ChatComponent"

    /**
     * The fragment is shown here only when this is nonzero. Otherwise another owner, such as
     * ChatAndSeatComponent, places chatFragment itself.
     */
    private var containerId: Int = 0

    /**
     * Created at construction so ChatAndSeatComponent can add it to its pager before initData
     * runs.
     */
    val chatFragment: LiveRoomChatFragment? = LiveRoomChatFragment()

    override fun initData() {
        KLog.info(tag, "initData ChatComponent")
        if (containerId != 0) {
            chatFragment?.let {
                showFragment(it, containerId, tag)
            }
        }
        // Pairs with unSubscribe in clearData; without that call events would keep arriving after
        // teardown.
        Sly.subscribe(this)
    }

    override fun clearData() {
        Sly.unSubscribe(this)
    }

    @MessageBinding
    fun onChatLoginOverEvent(topChannelInfo: LiveRoomIds?) {
        topChannelInfo?.let {
            // The dialog appears only when the event uid matches AuthManager.getUid() and its topSid matches the
            // current sid.
            if (it.uid == AuthManager.getUid() && topChannelInfo.topSid == ComponentApiLocator.instance.apiData?.sid) {
                // Because cancel is hidden and outside taps do not dismiss the dialog, the user
                // must press confirm; context!! throws if no context is attached.
                ConfirmDialog.Builder()
                        .content(context!!.getString(R.string.live_multi_error4))
                        .confirmText(context!!.getString(R.string.confirm))
                        .hideCancel(true)
                        .canceledOnTouchOutside(false)
                        .build()
                        .show(context)
            }
        }
    }
}
