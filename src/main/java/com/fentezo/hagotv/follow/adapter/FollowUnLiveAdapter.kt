/*
 * Shows followed rooms in a single row layout, with each row giving the room's avatar and title. A
 * tap opens the live room through the INavigateLiveRoomService found via Axis, then sends an event
 * with the room id. The holder is private to the adapter and reads rows from the adapter's data by
 * position.
 */
package com.fentezo.hagotv.follow.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fentezo.hagotv.follow.R
import com.fentezo.hagotv.follow.bean.FollowRoom
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService
import com.yy.mobile.framework.adapter.BaseRecycleAdapter
import com.yy.mobile.framework.adapter.BaseViewHolder
import com.yy.mobile.framework.utils.GlideUtils
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog
import tv.athena.widget.image.CircleImageView

class FollowUnLiveAdapter(context: Context) : BaseRecycleAdapter<FollowRoom>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.follow_item_followed_unlive_item,
            parent,
            false
        )
        return FollowUnLiveViewHolder(view)
    }

    private inner class FollowUnLiveViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        /**
         * Navigation needs both the service and an Activity context. A missing service is logged,
         * while a non-Activity context does nothing and logs nothing.
         */
        fun navigateToLiveRoom(onlineCount: Long, roomId: Long, status: Int) {
            val naveProAxis =
                Axis.getService(INavigateLiveRoomService::class.java)
            if (naveProAxis != null) {
                if (itemView.context is Activity) {
                    naveProAxis.toStartLiveRoomAct(
                        itemView.context as Activity,
                        onlineCount,
                        roomId,
                        status,
                        "",
                        "",
                        "followPageLive"
                    )
                }
            }else{
                KLog.info("FollowUnLiveAdapter", "null == toLiveRom")
            }
        }
        /**
         * The click listener is set again on each bind, so a recycled row opens the room now bound
         * to it.
         */
        override fun initializeData(position: Int) {
            val room = data[position]

            // TextUtils.isEmpty treats both null and empty icons as missing, and the default
            // avatar is shown in either case.
            if (TextUtils.isEmpty(room.icon)) {
                itemView.findViewById<CircleImageView>(R.id.portrait)
                    .setImageResource(R.drawable.icon_default_avatar)
            } else {
                GlideUtils.loadImage(itemView.findViewById<CircleImageView>(R.id.portrait) as ImageView, room.icon)
            }
            val name = itemView.findViewById<View>(R.id.name) as TextView
            name.text = room.title
            itemView.setOnClickListener {
                navigateToLiveRoom(room.onlineCount, room.roomId, room.status)
                // The event is sent even when navigation did not happen.
                HiidoUtils.sendEvent("10301", "0004", room.roomId.toString())
            }
        }
    }
}
