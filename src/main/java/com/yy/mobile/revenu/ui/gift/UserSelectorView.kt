/*
 * A horizontal RecyclerView that shows users as avatars and keeps one selected user and one owner.
 * updateData takes a fresh list and restores the selection, first from UserSelectorCache for the
 * channel and then from the previous selection. It moves the owner to the front, picks a default
 * selection when needed and hands the list to the adapter. updateOwnerUserData and
 * updateSelectUser change the adapter's list in place and then redraw it. A tap on an avatar sets
 * the selection, tells the listener, records the uid in the cache under channelId and redraws
 * every row.
 */
package com.yy.mobile.revenu.ui.gift

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.yy.mobile.framework.adapter.BaseRecycleAdapter
import com.yy.mobile.framework.adapter.BaseViewHolder
import com.yy.mobile.framework.util.TypeFaceUtils
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.mobile.revenu.ui.R
import com.yy.mobile.revenu.ui.utils.DensityUtils

import tv.athena.widget.image.CircleImageView

class UserSelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Rows compare uids against this value, so the avatar ring and the selected badge follow it.
     */
    var selectUserInfo: UserInfo? = null

    /**
     * Matched by uid. updateData swaps it for the list's own instance, so the later remove() finds
     * that same object in the list.
     */
    var ownerUserInfo: UserInfo? = null//房主

    var userSelectorAdapter: UserSelectorAdapter? = null

    /**
     * Cache key for clicks, set only by updateData. A click before any updateData call is recorded
     * under 0.
     */
    var channelId: Long = 0

    private var onUserSelectListner: OnUserSelectListner? = null

    init {
        userSelectorAdapter = UserSelectorAdapter(context)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = userSelectorAdapter
    }

    fun setOnUserSelectListner(onUserSelectListner: OnUserSelectListner) {
        this.onUserSelectListner = onUserSelectListner
    }

    fun updateData(data: MutableList<UserInfo>, channelId: Long) {
        this.channelId = channelId
        // A cached uid for this channel wins over the selection held in memory.
        val uid = UserSelectorCache.getSelectUserId(channelId) ?: selectUserInfo?.uid
        var hasSelect = false
        data.forEach {
            if (it.uid == ownerUserInfo?.uid) {
                ownerUserInfo = it
            }
            if (uid != null && it.uid == uid) {
                selectUserInfo = it
                hasSelect = true
            }
        }
        // If the owner is not in data, remove() does nothing and the owner is still inserted, so
        // [A, B] with owner O becomes [O, A, B].
        if (ownerUserInfo != null) {
            data.remove(ownerUserInfo!!)
            data.add(0, ownerUserInfo!!)
        }
        // With exactly one entry, that entry is selected and the listener is called again, even if
        // it was already selected.
        if (data.size == 1) {
            selectUserInfo = data[0]//只有一个人就选择
            onUserSelectListner?.onUserSelect(selectUserInfo)
        } else if (data.size > 1 && !hasSelect) {//如果没有选中，并且不止一个人，就优先选择房主
            // When the owner's uid equals AuthManager.getUid(), the second entry is picked instead of the owner.
            // Size above 1 guarantees index 1 exists.
            if (ownerUserInfo != null && ownerUserInfo!!.uid == tv.athena.auth.api.AuthManager.getUid()) {//如果是房主
                selectUserInfo = data[1]
            } else {
                // When an owner is set, this is the owner at index 0. A selection restored through
                // hasSelect reaches none of these branches, so the listener is not called for it.
                selectUserInfo = data[0]
            }
            onUserSelectListner?.onUserSelect(selectUserInfo)
        }
        userSelectorAdapter?.setData(data)
    }

    /**
     * Removes the old owner's first matching entry, then any entries with the new owner's uid,
     * then puts the new owner in front. For example [O1, A, B] with new owner A gives [A, B]. A
     * null userInfo only removes the old owner.
     */
    fun updateOwnerUserData(userInfo: UserInfo?) {
        userSelectorAdapter?.getData()?.let { data ->
            for (info in data) {
                if (info.uid == ownerUserInfo?.uid) {
                    // The break right after remove ends the loop, so the iterator is not advanced
                    // over the changed list.
                    data.remove(info)
                    break
                }
            }
            if (userInfo != null) {
                data.removeAll { it.uid == userInfo.uid }
            }
        }
        ownerUserInfo = userInfo
        if (ownerUserInfo != null) {
            userSelectorAdapter?.getData()?.add(0, ownerUserInfo!!)
        }
        // With more than one entry the selection is left alone, even if it still points at the
        // removed old owner.
        if (userSelectorAdapter?.getData()?.size == 1) {//如果有一个人就选择
            selectUserInfo = userSelectorAdapter?.getData()?.get(0)
            onUserSelectListner?.onUserSelect(selectUserInfo)
        }
        userSelectorAdapter?.notifyDataSetChanged()
    }

    /**
     * An unknown uid leaves the selection unchanged but still redraws. Unlike a click, this does
     * not write to UserSelectorCache.
     */
    fun updateSelectUser(uid: Long) {
        userSelectorAdapter?.getData()?.let { data ->
            for (info in data) {
                if (info.uid == uid) {
                    selectUserInfo = info
                    onUserSelectListner?.onUserSelect(selectUserInfo)
                    break
                }
            }
            userSelectorAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * This is an inner class, so rows read the outer selectUserInfo, ownerUserInfo and channelId
     * at bind time.
     */
    inner class UserSelectorAdapter(context: Context?) : BaseRecycleAdapter<UserInfo>(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_user_selector, parent, false)
            return ViewHolder(view)
        }

        open inner class ViewHolder(itemView: View?) : BaseViewHolder(itemView) {
            var civ_avatar: CircleImageView = itemView!!.findViewById(R.id.civ_avatar)
            var tv_status: TextView = itemView!!.findViewById(R.id.tv_status)

            override fun initializeData(position: Int) {
                val user = data[position]
                GlideUtils.loadImage(
                    civ_avatar,
                    user.avatarUrl,
                    com.fentezo.hagotv.framework.R.drawable.icon_default_avatar
                )

                val uid = user.uid
                // The selected avatar gets a 1.5dp border and every other avatar gets 0.
                civ_avatar.setBorderWidth(
                    DensityUtils.dp2px(
                        (if (selectUserInfo != null && uid == selectUserInfo!!.uid) {
                            1.5F
                        } else {
                            0F
                        })
                    )
                )
                tv_status.typeface = TypeFaceUtils.get("DINCond-Black.otf")
                // The owner badge takes priority over the selected badge. A selected owner shows
                // the owner badge plus the ring.
                if (ownerUserInfo != null && ownerUserInfo!!.uid == user.uid) {
                    tv_status.text = ""
                    tv_status.setBackgroundResource(R.drawable.ico_room_owner)
                } else if (uid == selectUserInfo?.uid) {
                    tv_status.text = ""
                    tv_status.setBackgroundResource(R.drawable.ico_user_selected)
                } else {
                    tv_status.text = user.location
                    tv_status.setBackgroundResource(R.drawable.bg_white_round)
                }

                // The listener is set again on each bind and captures this row's user.
                civ_avatar.setOnClickListener {
                    selectUserInfo = user
                    onUserSelectListner?.onUserSelect(selectUserInfo)
                    UserSelectorCache.addSelectUser(channelId, selectUserInfo?.uid)
                    // Every row is redrawn, because the previously selected row must lose its ring
                    // and badge.
                    notifyDataSetChanged()
                }
            }
        }
    }

    interface OnUserSelectListner {
        fun onUserSelect(selectUserInfo: UserInfo?)
    }
}
