/*
 * Binds a LiveInfo search result into the card views inherited from BaseRecommendHolder and opens
 * its live room when the card is clicked. bindItem first sets the divider and the top padding from
 * the position alone. It then fills only the parts of the card whose matching LiveInfo parts are
 * non-null. openLiveRoom rebuilds the room arguments from the same LiveInfo and falls back to
 * defaults for any missing part.
 */
package com.fentezo.hagotv.home.viewholder

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.fentezo.hagotv.framework.bean.LiveInfo
import com.fentezo.hagotv.framework.util.FormatUtils
import com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService
import com.fentezo.hagotv.search.adapter.SearchAdpater
import com.fentezo.hagotv.search.control.SearchApi
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.mobile.framework.viewholder.BaseRecommendHolder

import tv.athena.core.axis.Axis
import tv.athena.util.dp2px

class SearchLiveViewHolder(viewGroup: ViewGroup, private val adapter: SearchAdpater): BaseRecommendHolder(viewGroup) {

    override fun initializeData(position: Int) {
        bindItem(adapter.data[position].mData as? LiveInfo, position)
    }

    private fun bindItem(liveInfo: LiveInfo?, i:Int) {
        // Hides the divider on the last row only: with 5 items, position 4 is GONE and positions 0
        // to 3 are VISIBLE.
        mDivder.visibility = if(i == adapter.itemCount - 1) View.GONE else View.VISIBLE

        // Only positions other than SearchApi.UNSET_VALUE get a top padding
        if(i == SearchApi.UNSET_VALUE) {
            itemView.setPadding(itemView.paddingLeft, 0, itemView.paddingRight, itemView.paddingBottom)
        } else {
            itemView.setPadding(itemView.paddingLeft, 15f.dp2px(), itemView.paddingRight, itemView.paddingBottom)
        }

        // The divider and padding are set even for a null item, but no click listener is attached
        // in that case.
        if (liveInfo == null) return

        mPlay.visibility = if (liveInfo.isLive) View.VISIBLE else View.GONE

        // The listener captures this bind's liveInfo, so a recycled view opens the room of its
        // latest item.
        itemView.setOnClickListener { openLiveRoom(liveInfo) }

        if (liveInfo.user != null) {
            mTvLeft.text = liveInfo.user.nickName
        }

        if(liveInfo.category != null) {
            mTvBottom.text = liveInfo.category.name
        }

        val channelInfo = liveInfo.channelInfo
        if (channelInfo != null) {
            GlideUtils.loadImage(mIv, channelInfo.coverUrl)
            mTvTitle.text = channelInfo.title
            // The watcher count goes through FormatUtils.formatCount before it is shown.
            mTvRight.text = FormatUtils.formatCount(channelInfo.watcherCount)
        }
    }

    private fun openLiveRoom(info: LiveInfo?) {
        if(info == null) return
        val roomService = Axis.getService(INavigateLiveRoomService::class.java)
        if (roomService != null) {
            // These defaults are passed on when a part is missing: sid 0 without channelInfo,
            // liveType -1 without category, and uid 0 with an empty nickname without user.
            var sid: Long = 0
            var uid: Long = 0
            var liveType = -1
            var nickName: String? = ""
            var title: String? = ""

            if (info.channelInfo != null) {
                sid = info.channelInfo.sid
                title = info.channelInfo.title
            }
            if (info.category != null) {
                liveType = info.category.liveType
            }
            if (info.user != null) {
                uid = info.user.uid
                nickName = info.user.nickName
            }

            // The room is started only from an Activity context; any other context does nothing,
            // and so does a missing room service.
            if (itemView.context is Activity) {
                roomService.toStartLiveRoomAct(itemView.context as Activity, sid, uid, liveType,nickName, title, "search")
            }
        }
    }
}
