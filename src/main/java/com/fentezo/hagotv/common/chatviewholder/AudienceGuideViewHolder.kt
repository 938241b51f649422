/*
 * Shows a chat-list row that invites the viewer to follow the current broadcaster. On construction
 * it gets the activity-scoped LiveRoomViewModel and the follow component, wires the follow button,
 * and observes room info to load the broadcaster's avatar. bind then switches the icon and label
 * depending on whether the FlagBean says the broadcaster is already followed. The click handler
 * reads the flag stored by bind, so it depends on bind having run for the current item.
 */
package com.fentezo.hagotv.common.chatviewholder

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fentezo.hagotv.common.bean.FlagBean
import com.fentezo.hagotv.common.component.frame.api.ComponentApiHolder
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.core.IFollow
import com.fentezo.hagotv.liveroom.core.impl.FollowImpl
import com.fentezo.hagotv.liveroom.model.LiveRoomViewModel
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.mobile.framework.utils.GlideUtils
import tv.athena.klog.api.KLog
import tv.athena.widget.image.CircleImageView

class AudienceGuideViewHolder(viewGroup: ViewGroup,owner: LifecycleOwner) : RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.liveroom_publicscreen_item_watcher_guide, viewGroup, false)) {

    private var itemData : FlagBean? = null
    private lateinit var viewModel: LiveRoomViewModel
    private lateinit var followImpl : FollowImpl

    init {
        // The context is cast to FragmentActivity, so this holder must be created inside one; the
        // activity scope gives it the same room model as the rest of the screen.
        viewModel = ViewModelProviders.of(viewGroup.context as FragmentActivity).get(LiveRoomViewModel::class.java)
        // The concrete FollowImpl is needed because getFollowLiveData is called on it below.
        followImpl = ComponentApiHolder.getApi(IFollow::class.java) as FollowImpl

        itemView.findViewById<RelativeLayout>(R.id.follow).setOnClickListener {
            // 已关注
            if (itemData?.flag == true) {
                return@setOnClickListener
            }
            val value = followImpl.getFollowLiveData().value
            // A follow is sent only when the follow state is known and false. A null value or true
            // does nothing.
            if (value != null && !value) {
                // Any failure while reading the broadcaster uid, such as a failed cast or missing
                // room info, is logged and the click is dropped.
                val uid = try {
                    val roomInfo = viewModel.channel?.roomInfo as IgameLiveinfo.LiveInfo
                    roomInfo.userInfo.uid
                }catch (ex :Exception){
                    KLog.error("AudienceGuideViewHolder","AudienceGuide follow fail uid error")
                    return@setOnClickListener
                }
                followImpl.follow(
                    viewGroup.context,
                    uid,
                    viewModel.channelId,
                    IFollow.SUBSCRIBE_TYPE_LIVE,
                    false
                )
                HiidoUtils.sendEvent("11002", "0023")
            }
        }

        // The observer is tied to the owner's lifecycle. It reloads the avatar each time room info
        // changes, using a default avatar as the placeholder.
        viewModel.channel.observeRoomInfo(
            owner, Observer {
                val roomInfo = it
                if(roomInfo != null && roomInfo.userInfo != null){
                    GlideUtils.loadImage(
                        itemView.findViewById<CircleImageView>(R.id.image),
                        roomInfo.userInfo.avatar,
                        R.drawable.icon_default_avatar
                    )
                }
            })
    }

    fun bind(data: FlagBean) {
       itemData = data
        // Both branches set the enabled state, icon and label, because a recycled row must not
        // keep the previous item's follow state.
        if (data.flag) {
            itemView.setEnabled(false)
            val iv_add = itemView.findViewById<ImageView>(R.id.iv_add)
            iv_add.setImageResource(R.drawable.liveroom_ico_following)

            val tv_text = itemView.findViewById<TextView>(R.id.tv_text)
            tv_text.setText(itemView.context.resources.getString(R.string.stream_guide_follow_button2))
        }

        else{
            itemView.setEnabled(true)
            val iv_add = itemView.findViewById<ImageView>(R.id.iv_add)
            iv_add.setImageResource(R.drawable.liveroom_ico_add)

            val tv_text = itemView.findViewById<TextView>(R.id.tv_text)
            tv_text.setText(itemView.context.resources.getString(R.string.stream_guide_follow_button))
        }

    }
}
