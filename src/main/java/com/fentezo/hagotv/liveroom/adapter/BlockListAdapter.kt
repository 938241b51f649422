/*
 * Binds a list of ChannelInfo2 entries into rows that show an avatar, a name and an unblock
 * button, and forwards taps to an OnBlockListener supplied by the owner. Each bind reads the row's
 * entry from the base adapter's data. It then decides whether the button is enabled from that
 * entry's role in the channel whose sid the component API reports. Finally it installs fresh click
 * handlers that capture the entry. The listener is optional; while it is unset, taps do nothing.
 */
package com.fentezo.hagotv.liveroom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.personalcenter.api.bean.UserRole
import com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2
import com.yy.mobile.framework.adapter.BaseRecycleAdapter
import com.yy.mobile.framework.adapter.BaseViewHolder
import com.yy.mobile.framework.utils.GlideUtils
import tv.athena.util.FP
import tv.athena.widget.image.CircleImageView

class BlockListAdapter(context: Context) : BaseRecycleAdapter<ChannelInfo2>(context) {

    private var blockListener: OnBlockListener? = null

    fun setBlockListener(listener: OnBlockListener) {
        this.blockListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_block_list_item, parent, false)
        return BlockViewHolder(itemView)
    }

    private inner class BlockViewHolder : BaseViewHolder {

        constructor(itemView: View) : super(itemView)

        override fun initializeData(position: Int) {
            val info : ChannelInfo2 = data[position]
            val chooseButton: TextView = itemView.findViewById(R.id.block_choice_button)
            // The unblock button is disabled for channel admins inside a live room
            chooseButton.isEnabled = if(isAdmin(info))
                    // If getApiData() returns null, roomType is null, which is not LIVE_ROOM, so
                    // even an admin's button stays enabled.
                    ComponentApiLocator.getApiData()?.roomType != IComponentApiData.RoomType.LIVE_ROOM
            else true
            GlideUtils.loadImage(itemView.findViewById<CircleImageView>(R.id.block_item_ico), info.avatar, R.drawable.icon_default_avatar)
            val name : TextView = itemView.findViewById(R.id.block_item_name)
            name.text = info.name

            // Handlers are replaced on every bind, so a recycled row reports the entry it shows
            // now rather than one bound earlier.
            itemView.findViewById<TextView>(R.id.block_choice_button).setOnClickListener {
                blockListener?.unBlock(info)
            }
            itemView.setOnClickListener {
                blockListener?.clickItem(info)
            }
        }

        // Looks up the user's role in the current channel
        private fun isAdmin(info: ChannelInfo2?): Boolean {
            if (info == null) {
                return false
            }
            // Stays 0 when roles is empty or no entry matches the current sid; 0 is then handed to
            // UserRole.valueOf like any other value.
            var role = 0
            if (!FP.empty(info.roles)) {
                for (infoInner in info.roles) {
                    if (infoInner.sid == ComponentApiLocator.getApiData()?.sid) {
                        role = infoInner.role
                        // Only the first entry with a matching sid counts, even if later entries
                        // carry other roles for the same channel.
                        break
                    }
                }
            }
            when (UserRole.valueOf(role)) {
                // Exactly these four roles make the check true; every other value from valueOf
                // falls through to false.
                UserRole.ADMIN, UserRole.SUPER_ADMIN, UserRole.VOICE_ADMIN, UserRole.VOICE_CREATER -> {
                    return true
                }
                else -> {
                }
            }
            return false
        }
    }

    interface OnBlockListener {
        fun unBlock(user: ChannelInfo2)
        fun clickItem(user: ChannelInfo2)
    }

    companion object {
        private const val TAG = "BLOCK_LIST_ADAPTER"
    }
}
