/*
 * Shows a list of User.UserInfo entries as rows with an avatar, a name and a cancel-manager
 * button, and reports taps to an optional OnManagerListener. The owner assigns listener directly.
 * On each bind, the holder reads its entry from the base adapter's data and installs new click
 * handlers that capture that entry, so a recycled row reports what it currently displays.
 */
package com.fentezo.hagotv.liveroom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fentezo.hagotv.liveroom.R
import com.yy.igame.user.bean.proto.nano.User
import com.yy.mobile.framework.adapter.BaseRecycleAdapter
import com.yy.mobile.framework.adapter.BaseViewHolder
import com.yy.mobile.framework.utils.GlideUtils
import tv.athena.widget.image.CircleImageView

class ManagerListAdapter(context: Context) : BaseRecycleAdapter<User.UserInfo>(context) {

    var listener: OnManagerListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_manager_list_item, parent, false)
        return ManagerViewHolder(itemView)
    }

    private inner class ManagerViewHolder : BaseViewHolder {

        constructor(itemView: View) : super(itemView)

        override fun initializeData(position: Int) {
            val info : User.UserInfo = data[position]
            GlideUtils.loadImage(itemView.findViewById<CircleImageView>(R.id.iv_avatar), info.avatar, R.drawable.icon_default_avatar)
            val name : TextView = itemView.findViewById(R.id.tv_name)
            name.text = info.name

            itemView.findViewById<TextView>(R.id.tv_cancel_manager).setOnClickListener {
                // Taps on the cancel button and on the rest of the row go to different listener
                // methods; while listener is null, both do nothing.
                listener?.cancelManager(info)
            }
            itemView.setOnClickListener {
                listener?.clickItem(info)
            }
        }
    }

    interface OnManagerListener {
        fun cancelManager(user: User.UserInfo)
        fun clickItem(user: User.UserInfo)
    }

    companion object {
        private const val TAG = "ManagerListAdapter"
    }
}
