/*
 * Shows a horizontal strip of audience avatars. The first init inflates layout_auditorium and
 * reads avatarSize from attributes. The second init attaches an AvatarAdapter with a horizontal
 * LinearLayoutManager to the RecyclerView. setUsers passes the list to that adapter. Each view
 * holder sizes its AvatarView to avatarSize, loads the avatar and frame, and sends taps to
 * onClickAvatarListener. The init blocks run in the order they are declared, so inflation happens
 * before the RecyclerView is looked up.
 */
package com.fentezo.hagotv.common.widget

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fentezo.hagotv.framework.view.AvatarView
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.yy.mobile.framework.adapter.BaseRecycleAdapter
import com.yy.mobile.framework.adapter.BaseViewHolder
import tv.athena.klog.api.KLog

/**
 * 观众列表控件
 */
class AuditoriumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val TAG = javaClass.name
    /** 设置头像点击事件回调 */
    var onClickAvatarListener: OnClickAvatarListener? = null
    /** 设置默认头像大小 */
    var avatarSize: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_auditorium, this)
        val typedArray = context.obtainStyledAttributes(attrs, com.fentezo.hagotv.framework.R.styleable.AuditoriumView, defStyleAttr, 0)
        // The fallback of 32 is taken as raw pixels, not dp.
        avatarSize = typedArray.getDimensionPixelSize(com.fentezo.hagotv.framework.R.styleable.AuditoriumView_avatarSize, 32)
        typedArray.recycle()
    }

    /**
     * This is assigned in the init below, which runs after the layout above has been inflated. If
     * it ran earlier, rv_auditorium would not be found.
     */
    var auditoriumAdapter: AvatarAdapter
    init {
        auditoriumAdapter = AvatarAdapter(context)
        findViewById<RecyclerView>(R.id.rv_auditorium).apply {
            adapter = auditoriumAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * 绑定观众列表<br/>
     * @param users 用户集合
     */
    fun setUsers(users: List<UserInfo>?) {
        auditoriumAdapter.setData(users)
    }

    inner class AvatarAdapter(context: Context?) : BaseRecycleAdapter<UserInfo>(context) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_auditorium, parent, false)
            return AvatarViewHolder(itemView)
        }

        inner class AvatarViewHolder(itemView: View?) : BaseViewHolder(itemView) {
            // 头像
            private val avatarView: AvatarView = itemView!!.findViewById(R.id.iv_avatar)

            override fun initializeData(position: Int) {
                val user = data[position]
                KLog.info(TAG, "initializeData" + user.toString())
                (avatarView.layoutParams as RecyclerView.LayoutParams).apply {
                    width = avatarSize
                    height = avatarSize
                    // The params are reassigned so the new width and height take effect.
                    avatarView.layoutParams = this
                }
                // The same size is also passed to the AvatarView's own image sizing.
                avatarView.setAvatarSize(avatarSize, avatarSize)
                avatarView.loadAvatarAndFrame(user.avatarUrl, user.avatarFrame)
                // Each rebind replaces the click handler, so a tap reports the user currently
                // shown at this position.
                avatarView.setOnClickListener { onClickAvatarListener?.clickAvatar(user) }
            }
        }
    }

    interface OnClickAvatarListener {
        fun clickAvatar(userInfo: UserInfo)
    }
}
