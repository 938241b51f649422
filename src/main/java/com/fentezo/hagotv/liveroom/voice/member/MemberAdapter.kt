/*
 * Shows voice-room users as rows, with one view holder kind for every row chosen from the view
 * model's tabType. The base holder fills in the name, the age badge, the avatar and the role tag
 * for the current room. The admin and creator holders run it first, then add an unblock button or
 * a more menu whose actions go back through VoiceRoomMemberViewModel.
 */
package com.fentezo.hagotv.liveroom.voice.member

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.fentezo.hagotv.personalcenter.api.bean.UserRole
import com.yy.mobile.framework.adapter.BaseRecycleAdapter
import com.yy.mobile.framework.adapter.BaseViewHolder
import com.yy.mobile.framework.platform.dialog.CommonBottomDialog
import com.yy.mobile.framework.platform.dialog.model.ButtonItem
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.utils.GlideUtils
import tv.athena.util.FP
import tv.athena.widget.image.CircleImageView

class MemberAdapter(context: Context?, val viewModel: VoiceRoomMemberViewModel) : BaseRecycleAdapter<UserInfo>(
    context
) {
    /**
     * The viewType argument is ignored: tabType 1 gives CreatorViewHolder, 2 gives AdminViewHolder
     * and any other value gives MemberViewHolder, so tabType must be set before rows are created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_voice_room_member, parent, false)
        return when (viewModel.tabType) {
            1 -> CreatorViewHolder(rootView)
            2 -> AdminViewHolder(rootView)
            else -> MemberViewHolder(rootView)
        }
    }

    open inner class MemberViewHolder(view: View?) : BaseViewHolder(view) {

        private val nameView = itemView.findViewById<TextView>(R.id.tv_name)
        private val ageView = itemView.findViewById<TextView>(R.id.tv_age)
        val unlockView = itemView.findViewById<TextView>(R.id.tv_unlock)
        private val avatarView = itemView.findViewById<CircleImageView>(R.id.civ_avatar)
        val moreView = itemView.findViewById<ImageView>(R.id.iv_more)
        private val adminView = itemView.findViewById<ImageView>(R.id.iv_admin)

        /**
         * Set on each bind and read by the subclasses' click listeners at click time, so those
         * listeners act on the row last bound to this holder.
         */
        lateinit var user: UserInfo

        override fun initializeData(pos: Int) {
            user = data[pos]
            nameView.text = user.nickName
            ageView.text = user.age.toString()
            ageView.setBackgroundResource(
                when {
                    user.gender == 0 -> R.drawable.my_age_bg_female
                    user.gender == 1 -> R.drawable.my_age_bg_male
                    else -> R.drawable.my_age_bg_secret
                }
            )
            val drawable = when {
                user.gender == 0 -> R.drawable.icon_sex_female
                user.gender == 1 -> R.drawable.icon_sex_male
                else -> R.drawable.profile_sex_secret
            }
            // The gender icon goes on the start side: the left slot in left-to-right layouts and
            // the right slot when RtlUtil reports right-to-left. The other slot is cleared to 0.
            ageView.setCompoundDrawablesWithIntrinsicBounds(
                if (RtlUtil.isRtl()) 0 else drawable, 0,
                if (RtlUtil.isRtl().not()) 0 else drawable, 0
            )
            GlideUtils.loadImage(avatarView, user.avatarUrl, R.drawable.icon_default_avatar)

            // Only roles whose sid equals roomId count. The first match decides the tag: roleId 4
            // shows the room-owner icon, any other roleId shows the admin icon, and no match hides
            // the tag.
            val list = user.roleViews.filter { it.sid == viewModel.roomId }
            if (!FP.empty(list)) {
                adminView.visibility = View.VISIBLE
                adminView.setImageResource(when {
                    list[0].roleId == 4 -> R.drawable.ico_tag_roomowner
                    else -> R.drawable.ico_tag_admin
                })
            } else {
                adminView.visibility = View.GONE
            }
        }
    }

    inner class AdminViewHolder(view: View?) : MemberViewHolder(view) {
        override fun initializeData(pos: Int) {
            super.initializeData(pos)
            // Enabled state and background are reset on every bind, so a recycled holder that was
            // greyed out does not stay disabled. Only a first room role of roleId 5, seen by a
            // VOICE_ADMIN viewer, disables the button.
            unlockView.visibility = View.VISIBLE
            unlockView.isEnabled = true
            unlockView.setBackgroundResource(R.drawable.bg_btn_block_list_button)
            val list = user.roleViews.filter { it.sid == viewModel.roomId }
            if (!FP.empty(list) && list[0].roleId == 5 && viewModel.role == UserRole.VOICE_ADMIN) {
                unlockView.isEnabled = false
                unlockView.setBackgroundResource(R.drawable.bg_btn_block_list_button_unable)
            }
            unlockView.setOnClickListener {
                viewModel.unblockMember(user.uid)
            }
        }
    }

    inner class CreatorViewHolder(view: View?) : MemberViewHolder(view) {
        override fun initializeData(pos: Int) {
            super.initializeData(pos)
            // The more button shows only to a VOICE_CREATER viewer, and only on rows whose first
            // role in this room is not roleId 4. For example, roleId 5 shows it, while roleId 4 or
            // no room role hides it.
            val list = user.roleViews.filter { it.sid == viewModel.roomId }
            if (!FP.empty(list)) {
                if (viewModel.role == UserRole.VOICE_CREATER) {
                    moreView.visibility = if (list[0].roleId != 4) View.VISIBLE else View.GONE
                } else {
                    moreView.visibility = View.GONE
                }
            } else {
                moreView.visibility = View.GONE
            }
            // Opens a one-item bottom dialog whose delete entry calls kickMember with this row's
            // uid.
            moreView.setOnClickListener {
                CommonBottomDialog.Builder(context)
                    .item(ButtonItem(context.getString(R.string.notify_delete), ButtonItem.OnClickListener {
                        viewModel.kickMember(user.uid)
                    })).build().show()
            }
        }
    }
}
