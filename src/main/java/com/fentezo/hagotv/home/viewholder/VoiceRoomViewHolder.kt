/*
 * Inflates a row with two VoiceRoomView slots and fills it from a bean that holds the room entries
 * for that row. The slot visibility depends on how many entries the bean has: two fill both slots,
 * one fills only the left, and any other count hides the whole row. The click listeners are
 * attached once at construction, not on each bind.
 */
package com.fentezo.hagotv.home.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fentezo.hagotv.framework.bean.VoiceRoomInfo
import com.fentezo.hagotv.framework.view.VoiceRoomView
import com.fentezo.hagotv.home.R
import com.yy.mobile.framework.adapter.BaseRecycleAdapter
import com.yy.mobile.framework.adapter.BaseRecycleBean
import com.yy.mobile.framework.adapter.BaseViewHolder

class VoiceRoomViewHolder(viewgroup: ViewGroup, private val adapter: BaseRecycleAdapter<@JvmSuppressWildcards BaseRecycleBean<Any>>) :
    BaseViewHolder(LayoutInflater.from(viewgroup.context).inflate(R.layout.home_item_voiceroom, viewgroup, false)) {
    init {
        itemView.findViewById<VoiceRoomView>(R.id.leftVoiceRoom).mClickListener = View.OnClickListener {
        }
        itemView.findViewById<VoiceRoomView>(R.id.rightVoiceRoom).mClickListener = View.OnClickListener {
        }
    }
    override fun initializeData(position: Int) {
        // The item at this position must be a BaseRecycleBean, or this cast throws.
        val data = adapter.getDataAt(position) as BaseRecycleBean<Any>
        if (data.mDatas.size == 2) {
            itemView.findViewById<VoiceRoomView>(R.id.leftVoiceRoom).setVisibility( View.VISIBLE)
            itemView.findViewById<VoiceRoomView>(R.id.rightVoiceRoom).setVisibility( View.VISIBLE)
            // The as? cast passes null to setData for any entry that is not a VoiceRoomInfo.
            itemView.findViewById<VoiceRoomView>(R.id.leftVoiceRoom).setData(data.mDatas[0] as? VoiceRoomInfo)
            itemView.findViewById<VoiceRoomView>(R.id.rightVoiceRoom).setData(data.mDatas[1] as? VoiceRoomInfo)
        } else if (data.mDatas.size == 1) {
            itemView.findViewById<VoiceRoomView>(R.id.leftVoiceRoom).setVisibility( View.VISIBLE)
            // INVISIBLE keeps the right slot's space in the layout, while GONE would remove it;
            // the slot is not rebound here.
            itemView.findViewById<VoiceRoomView>(R.id.rightVoiceRoom).setVisibility( View.INVISIBLE)
            itemView.findViewById<VoiceRoomView>(R.id.leftVoiceRoom).setData(data.mDatas[0] as? VoiceRoomInfo)
        } else {
            // Zero entries, or three or more, hide both slots; with 3 entries nothing is shown.
            itemView.findViewById<VoiceRoomView>(R.id.leftVoiceRoom).setVisibility( View.GONE)
            itemView.findViewById<VoiceRoomView>(R.id.rightVoiceRoom).setVisibility( View.GONE)
        }

    }
}
