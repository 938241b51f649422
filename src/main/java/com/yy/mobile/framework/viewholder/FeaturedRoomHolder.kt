/*
 * Binds one channel row of a recycler list and opens that channel's live room when the row is
 * tapped. initializeData takes the ChannelSummary at the adapter position and fills the fans
 * count, title, tag, cover, description, divider, status icon and lock icon. mData holds the
 * summary bound last and is shared with the click listener set up in init. A tap therefore acts on
 * the row currently shown, even after the holder is recycled. setClickCallback returns the holder
 * for chaining, and its callback runs just before navigation.
 */
package com.yy.mobile.framework.viewholder

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fentezo.hagotv.framework.R
import com.fentezo.hagotv.framework.bean.ChannelSummary
import com.fentezo.hagotv.framework.util.FormatUtils
import com.fentezo.hagotv.framework.util.ImageOptimizedUtils
import com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService
import com.yy.mobile.framework.adapter.BaseRecycleAdapter
import com.yy.mobile.framework.adapter.BaseRecycleBean
import com.yy.mobile.framework.adapter.BaseViewHolder
import com.yy.mobile.framework.util.TypeFaceUtils
import com.yy.mobile.framework.widget.DrawableTextView
import tv.athena.core.axis.Axis
import tv.athena.widget.image.RoundCornerImageView

class FeaturedRoomHolder(resId : Int, viewGroup: ViewGroup, val adapter: BaseRecycleAdapter<BaseRecycleBean<Any>>) :
    BaseViewHolder(LayoutInflater.from(viewGroup.context).inflate(resId, viewGroup, false)) {
    /**
     * Stays null when the adapter item's mData is not a ChannelSummary; taps then do nothing.
     */
    private var mData: ChannelSummary? = null
    private var clickCallback: View.OnClickListener? = null

    init {
        itemView.findViewById<DrawableTextView>(R.id.mFans).typeface =
            TypeFaceUtils.get("DINCond-Black.otf")
        itemView.setOnClickListener {
            clickInfo(mData)
        }
    }

    fun setClickCallback(callback: View.OnClickListener): FeaturedRoomHolder {
        this.clickCallback = callback
        return this
    }

    override fun initializeData(position: Int) {
        val baseBean = adapter.getDataAt(position)
        // The safe cast gives null for any other type, and mData?.run then skips all binding, so
        // the views keep whatever a previous row put there.
        mData = baseBean.mData as? ChannelSummary?
        mData?.run {
            itemView.findViewById<DrawableTextView>(R.id.mFans).text = FormatUtils.formatCount(this.fans)
            itemView.findViewById<TextView>(R.id.mTitle).text = mData?.title
            // A null or empty tag hides the tag view with GONE, so it takes no space.
            if (!TextUtils.isEmpty(mData?.tag)) {
                itemView.findViewById<TextView>(R.id.mTag).text = mData?.tag
                itemView.findViewById<TextView>(R.id.mTag).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.mTag).visibility = View.GONE
            }
            ImageOptimizedUtils.loadImageNoAnim(
                itemView.findViewById<RoundCornerImageView>(R.id.mCover),
                this.cover,
                R.drawable.frameworks_default_cover
            )

            // INVISIBLE, unlike the tag's GONE, keeps the description container's space in the
            // layout.
            if (TextUtils.isEmpty(mData?.desc)) {
                itemView.findViewById<LinearLayout>(R.id.llDesContainer).visibility = View.INVISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.mDesc).text = mData?.desc
                itemView.findViewById<LinearLayout>(R.id.llDesContainer).visibility = View.VISIBLE
            }
            // Only the last row hides its divider; with itemCount 5, position 4 gets INVISIBLE and
            // positions 0 to 3 get VISIBLE.
            itemView.findViewById<View>(R.id.divider).visibility = if (adapter.itemCount - 1 == position) View.INVISIBLE else View.VISIBLE

            // Only status 1 shows the icon; any other value hides it but keeps its space.
            itemView.findViewById<ImageView>(R.id.icon).visibility =
                if (this.status == 1) View.VISIBLE else View.INVISIBLE

            itemView.findViewById<ImageView>(R.id.iv_lock).visibility =
                if (this.isLocked) View.VISIBLE else View.GONE
        }
    }

    private fun clickInfo(summary: ChannelSummary?) {
        summary ?: return
        // Navigation needs both a registered service and an Activity context; without either, the
        // tap is dropped, callback included.
        val iNavigateLiveRoomService = Axis.getService(INavigateLiveRoomService::class.java)
        if (iNavigateLiveRoomService != null) {
            if (itemView.context is Activity) {
                clickCallback?.onClick(itemView)
                iNavigateLiveRoomService.toStartLiveRoomAct(itemView.context as Activity, summary.channelId, 0L, 2,
                    null, summary.title, null)
            }
        }
    }
}
