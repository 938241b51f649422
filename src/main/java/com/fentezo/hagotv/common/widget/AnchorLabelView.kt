/*
 * Shows a channel anchor's label, built from item_anchor_label, which is inflated into this view
 * when it is constructed. bind fills the avatar, frame, nickname and nickname background from a
 * UserInfo, and it passes taps on the root or on the follow button to onClickAnchorLabelListener.
 * updateUserCount shows a formatted viewer count. animateFollowButton changes the follow button's
 * width over time.
 */
package com.fentezo.hagotv.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.fentezo.hagotv.framework.util.FormatUtils
import com.fentezo.hagotv.framework.view.AvatarView
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.yy.mobile.framework.utils.GlideUtils
import tv.athena.klog.api.KLog
import tv.athena.widget.image.CircleImageView

class AnchorLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val TAG = "AnchorLabelView"
    /** 设置默认头像大小 */
    var avatarSize: Int = 0

    var onClickAnchorLabelListener: OnClickAnchorLabelListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_anchor_label, this)
    }

    fun bind(userInfo: UserInfo, channelId: Long) {
        (findViewById<RelativeLayout>(R.id.rl_root).layoutParams as FrameLayout.LayoutParams).apply {
            // With no avatar frame for this channel the label is pulled 6dp to the left. With a
            // frame the margin is 0.
            marginStart = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(if (TextUtils.isEmpty(userInfo.getAvatarFrameInChannel(channelId))) -6f else 0f)
            // The modified params are assigned back so that the view is laid out again with the
            // new margin.
            findViewById<RelativeLayout>(R.id.rl_root).layoutParams = this
        }

        findViewById<AvatarView>(R.id.avatarView).loadAvatarAndFrame(userInfo.avatarUrl, userInfo.getAvatarFrameInChannel(channelId))
        findViewById<TextView>(R.id.tv_nickname).text = userInfo.nickName
        GlideUtils.loadImage9PatchView(findViewById<LinearLayout>(R.id.ll_anchor), userInfo.nickFrameUrl)
        // The listener is read at tap time, so it can be set after bind. A null listener makes the
        // tap do nothing.
        findViewById<RelativeLayout>(R.id.rl_root).setOnClickListener { onClickAnchorLabelListener?.clickAvatar(userInfo) }
        findViewById<CircleImageView>(R.id.civ_follow).setOnClickListener { onClickAnchorLabelListener?.clickFollow(userInfo) }
    }

    fun updateUserCount(count: Long) {
        KLog.info(TAG, "updateChannelUserCount: $count")
        // The safe call means nothing happens if the layout has no count view.
        findViewById<TextView>(R.id.tv_channel_user_count)?.apply { text = FormatUtils.formatCount(count) }
    }

    fun animateFollowButton(expand: Boolean) {
        val civ_follow = findViewById<CircleImageView>(R.id.civ_follow)
        civ_follow.pivotX = 0F

        // When expand is true the width goes from 26dp to 0, which hides the button. When it is
        // false the width goes from 0 to 26dp.
        val from = if(expand) com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(26f) else 0
        val to = if(!expand) com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(26f) else 0
        ValueAnimator.ofInt(from, to).setDuration(200).apply {
            addUpdateListener { value ->
                val layoutParams = civ_follow.layoutParams
                // Each frame writes the animated width and requests layout, so over 200ms the
                // button grows or shrinks in steps.
                layoutParams.width = value.animatedValue as Int
                civ_follow.requestLayout()
            }
        }.start()
    }

    interface OnClickAnchorLabelListener {
        fun clickFollow(userInfo: UserInfo)
        fun clickAvatar(userInfo: UserInfo)
    }
}
