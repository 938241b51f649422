/*
 * Wires the anchor's start-broadcast guides to observable state. A timer countdown end asks the
 * guide API to show the guide, and observers on that API place and reveal three guide views in two
 * frame layouts taken from parentView. The guides are ordered through shared fields: the
 * chat-and-seat switch guide appears only after the open-seat observer has created its tips view
 * and the start guide is no longer showing. initData needs context and owner set, since it
 * dereferences both with !!.
 */
package com.fentezo.hagotv.startbroadcast.component.show

import android.arch.lifecycle.Observer
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fentezo.hagotv.common.component.api.ITimerApi
import com.fentezo.hagotv.common.component.frame.api.ComponentApiHolder
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.common.widget.OpenSeatTipsView
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.widget.SeatAndChatSwitchGuideView
import com.fentezo.hagotv.startbroadcast.component.show.api.IAnchorGuide
import com.fentezo.hagotv.startbroadcast.widget.StartBroadcastGuideView

class AnchorGuideComponent : BaseComponent() {
    private var startBroadcastGuideView: StartBroadcastGuideView? = null
    private var seatAndChatSwitchGuideView: SeatAndChatSwitchGuideView? = null
    private var openSeatTipsView: OpenSeatTipsView? = null
    private var anchorGuide: IAnchorGuide? = null
    private var timerApi: ITimerApi? = null

    override fun initData() {
        startBroadcastGuideView = StartBroadcastGuideView(context!!)
        val guideLayout = parentView?.findViewById<FrameLayout>(R.id.guideAnchor)
        val openSeatLayout = parentView?.findViewById<FrameLayout>(R.id.open_seat_tips)
        anchorGuide = ComponentApiHolder.getApi(IAnchorGuide::class.java)
        timerApi = ComponentApiHolder.getApi(ITimerApi::class.java)
        // Any non-null value, false included, shows the start guide and then requests the
        // open-seat guide, which feeds the open-seat observer below.
        anchorGuide?.observeGuideVisible(owner!!, Observer {
            if (it != null ) {
                startBroadcastGuideView!!.show(guideLayout)
                anchorGuide?.showOpenSeatGuide()
            }
        })
        anchorGuide?.observeChatAndSeatGuideVisible(owner!!, Observer {
            if (it == null || !it) {
                return@Observer
            }
            // Each check returns instead of waiting, so the switch guide appears only for a true
            // value that arrives after all three conditions hold.
            if (startBroadcastGuideView == null || startBroadcastGuideView!!.isShowing) {
                return@Observer
            }
            if (openSeatTipsView == null || openSeatTipsView!!.isFirstOpenSeat()) {
                return@Observer
            }
            // The container is cleared and stretched to fill its parent before the switch guide is
            // added to it.
            guideLayout?.removeAllViews()
            guideLayout?.bringToFront()
            seatAndChatSwitchGuideView = SeatAndChatSwitchGuideView(context!!)
            val layoutParams = guideLayout?.layoutParams
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            guideLayout?.layoutParams = layoutParams
            guideLayout?.addView(seatAndChatSwitchGuideView)
            seatAndChatSwitchGuideView?.checkAndShow()
        })
        anchorGuide?.observeOpenSeatGuide(owner!!, Observer {
            if (it == null ) {
                return@Observer
            }
            if (it) {
                // Each true value replaces any earlier tips view with a fresh one, and
                // openSeatTipsView is the field the chat-and-seat observer checks.
                openSeatLayout?.removeAllViews()
                openSeatLayout?.bringToFront()
                openSeatTipsView = OpenSeatTipsView(context!!)
                openSeatLayout?.addView(openSeatTipsView)
                openSeatTipsView?.checkFirstOpen()
            }
        })

        // Only a true countdown end triggers the guide; null and false are ignored.
        timerApi?.countDownEnd?.observe(owner!!, Observer {
            if(it != null && it){
                anchorGuide?.showGuide()
            }
        })
    }

    /**
     * Only the start guide is hidden; the switch guide and tips view stay attached to their
     * layouts.
     */
    override fun clearData() {
        startBroadcastGuideView?.hide()
    }
}
