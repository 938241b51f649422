/*
 * Binds one row of the follow list that shows up to two live broadcasts in two HotItemView slots,
 * and opens the chosen live room on tap. initializeData reads the row's list out of the
 * FollowAdapter's bean, looks the slot views up once, binds the first entry to the left slot and
 * the second to the right, and attaches click listeners. A click first reports an event, then asks
 * the navigation service, found through Axis, to start the room.
 */
package com.fentezo.hagotv.follow.viewholder

import android.app.Activity
import android.view.View
import com.fentezo.hagotv.follow.R
import com.fentezo.hagotv.follow.adapter.FollowAdapter
import com.fentezo.hagotv.framework.bean.LiveInfo
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.view.HotItemView
import com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService
import com.yy.mobile.framework.adapter.BaseRecycleBean
import com.yy.mobile.framework.adapter.BaseViewHolder
import tv.athena.core.axis.Axis

class HotLiveViewHolder(itemView: View, private val adapter: FollowAdapter) : BaseViewHolder(itemView) {

    /**
     * Both slot views are cached after the first findViewById, so rebinding a recycled holder
     * skips the lookup.
     */
    private var leftItemView: HotItemView? = null
    private var rightItemView: HotItemView? = null

    override fun initializeData(position: Int) {
        // If mDatas is null or not a List, the method returns early, and the slots keep what they
        // showed for their previous position.
        val data = (adapter.getData()[position] as BaseRecycleBean).mDatas as? List<LiveInfo> ?: return

        // Element 0 is shown in the left slot and element 1 in the right slot.
        val rLiveInfo = data[0]
        var lLiveInfo: LiveInfo? = null
        initLeftItemView()
        initRightItemView()
        // The right slot stays in the layout but is hidden when there is only one live
        if (data.size >= 2) {
            lLiveInfo = data[1]
            rightItemView?.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the slot's space in the row.
            rightItemView?.visibility = View.INVISIBLE
        }
        rLiveInfo?.let {
            leftItemView?.bindLiveInfo(it)
            leftItemView?.setOnClickListener {
                navigateToLiveRoom(rLiveInfo)
            }
        }
        // Only set when the list has two or more entries.
        lLiveInfo?.let {
            rightItemView?.bindLiveInfo(it)
            rightItemView?.setOnClickListener {
                navigateToLiveRoom(lLiveInfo)
            }
        }
    }

    private fun initLeftItemView() {
        if (leftItemView == null) {
            leftItemView = itemView.findViewById(R.id.vt_left) as HotItemView?
        }
    }

    private fun initRightItemView() {
        if (rightItemView == null) {
            rightItemView = itemView.findViewById(R.id.vt_right) as HotItemView?
        }
    }

    private fun navigateToLiveRoom(info: LiveInfo?) {
        info ?: return

        // Reports the click; a failure here must not block opening the room
        try {
            // The reported value is the clicked user's uid as a string.
            HiidoUtils.sendEvent("10301", "0003", info.user.uid.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val serviceCycle = Axis.AxisServiceLocator.getService(INavigateLiveRoomService::class.java)
        // Opening the room needs both a registered service and an Activity context; otherwise the
        // tap only sends the event.
        if (serviceCycle != null && itemView.context is Activity) {

            // Missing parts of info fall back to defaults: sid 0 and empty title without
            // channelInfo, liveType -1 without category, and uid 0 and empty name without user.
            var sid: Long = 0
            var title = ""
            if (info.channelInfo != null) {
                sid = info.channelInfo.sid
                title = info.channelInfo.title
            }

            var liveType = -1
            if (info.category != null) {
                liveType = info.category.liveType
            }

            var name = ""
            var uid: Long = 0
            if (info.user != null) {
                uid = info.user.uid
                name = info.user.nickName
            }
            // The last argument is a fixed source string that is passed with every room start from
            // this holder.
            serviceCycle.toStartLiveRoomAct(itemView.context as Activity, sid, uid, liveType, name, title, "followPageLive")
        }
    }

}
