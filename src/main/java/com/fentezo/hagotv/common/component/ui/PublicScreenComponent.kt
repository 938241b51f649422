/*
 * Puts a new LiveRoomChatFragment into the container viewId under the tag ChatFragment and shows a
 * confirm-only dialog when a LiveRoomIds event reports the current user in this same room.
 * initData subscribes to Sly and first removes any fragment already tagged ChatFragment, so a
 * repeated call leaves only the new one under that tag. clearData undoes the subscription.
 */
package com.fentezo.hagotv.common.component.ui

import android.support.v4.app.Fragment
import com.dorvarex.hamo.livingroom.event.LiveRoomIds
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.fragment.ChatBaseFragment
import com.fentezo.hagotv.liveroom.fragment.LiveRoomChatFragment
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import tv.athena.annotation.MessageBinding
import tv.athena.core.sly.Sly
import tv.athena.klog.api.KLog

class PublicScreenComponent constructor(private val viewId: Int) : BaseComponent() {
    private var chatFragment: ChatBaseFragment? = null
    private val logTag = "PublicScreenComponent"

    override fun needReInit(): Boolean {
        return true
    }

    override fun initData() {
        Sly.subscribe(this)

        KLog.info(logTag, "initChatFragment")

        var chatFragmentInMain: Fragment? = null
        chatFragmentInMain = fragmentManager?.findFragmentByTag("ChatFragment")

        chatFragmentInMain?.let {
            KLog.info(logTag, "remove ChatFragment")
            // commitNow removes the old fragment synchronously, before the transaction below adds
            // a new one with the same tag.
            fragmentManager?.beginTransaction()?.remove(it)?.commitNow()
        }

        chatFragment = LiveRoomChatFragment.newInstance(false)

        chatFragment?.let {
            val mTransaction = fragmentManager?.beginTransaction()
            if (it.isDetached) {
                mTransaction?.attach(it)
            } else if (!it.isAdded) {
                mTransaction?.replace(viewId, it, "ChatFragment")
            } else if (it.isHidden) {
                mTransaction?.show(chatFragmentInMain!!)
            }
            mTransaction?.commitAllowingStateLoss()
        }

    }

    @MessageBinding
    fun onChatLoginOverEvent(event: LiveRoomIds?) {
        // A null event, or an event carrying another user's uid, does nothing.
        if (event != null && event.uid == tv.athena.auth.api.AuthManager.getUid()) {
            val topSid = event.topSid
            val data = ComponentApiLocator.instance.apiData
            // The dialog appears only when topSid equals the current room's sid, and never without
            // apiData. It has no cancel button and ignores outside taps, so only confirming closes
            // it.
            if (data != null && topSid == data.sid)
                ConfirmDialog.Builder()
                        .content(context!!.getString(R.string.live_multi_error4))
                        .confirmText(context!!.getString(R.string.confirm))
                        .hideCancel(true)
                        .canceledOnTouchOutside(false)
                        .build()
                        .show(context)
        }
    }


    override fun clearData() {
        Sly.unSubscribe(this);
    }
}
