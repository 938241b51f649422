/*
 * A list card for one live room that shows its cover, viewer count, title, lock state, one badge
 * and up to three seat avatars. setData binds a LiveInfo into the inflated layout and keeps it in
 * mData. A click on the card first calls mClickListener, then opens the live room through
 * INavigateLiveRoomService, passing mFrom along. Clicks do nothing until data has been set.
 */
package com.fentezo.hagotv.framework.view

import android.app.Activity
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.fentezo.hagotv.framework.R
import com.fentezo.hagotv.framework.bean.LiveInfo
import com.fentezo.hagotv.framework.util.FormatUtils
import com.fentezo.hagotv.framework.util.ImageOptimizedUtils
import com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService
import com.yy.mobile.framework.util.TypeFaceUtils
import com.yy.mobile.framework.utils.GlideUtils
import kotlinx.android.synthetic.main.frameworks_item_item_live.view.*
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog
import tv.athena.util.FP

class AnchorView : ConstraintLayout {

    /**
     * Every constructor calls initView, so the layout is inflated whichever one the inflater uses.
     */
    constructor(context: Context) : super(context) { initView() }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { initView() }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initView() }

    /**
     * Extra listener called on each click before navigation; it does not replace the navigation.
     */
    var mClickListener: OnClickListener? = null
    var mData: LiveInfo? = null
    /**
     * Passed unchanged to the live room service as the last argument.
     */
    var mFrom: String? = null
    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.frameworks_item_item_live, this)

        val tvFans = findViewById<TextView>(R.id.tv_fans)
        // Only the viewer count text gets the custom typeface.
        tvFans.typeface = TypeFaceUtils.get("DINCond-Black.otf")

        // The click is ignored while mData is null, so neither the listener nor the navigation
        // runs.
        setOnClickListener { view ->
            mData?.let {
                mClickListener?.onClick(view)
                navigateToLiveRoom(it)
            }
        }
    }


    /**
     * A null info clears mData but leaves the views showing the previous room.
     */
    fun setData(info: LiveInfo?) {
        mData = info
        mData?.let {
            // Holds the channel title; the view falls back to the user nickname when it is null or
            // empty, for example when channelInfo is null.
            var roomCoverUrl: String? = null
            if(it.channelInfo != null) {
                tv_fans.text = FormatUtils.formatCount(it.channelInfo!!.watcherCount)
                ImageOptimizedUtils.loadImageNoAnim(cover, it.channelInfo!!.coverUrl, R.drawable.frameworks_default_cover)
                roomCoverUrl = it.channelInfo!!.title
                iv_lock.visibility = if(it.channelInfo!!.isPrivate) View.VISIBLE else View.GONE
            }
            var name = roomCoverUrl
            if(TextUtils.isEmpty(roomCoverUrl)) {
                name = it.user.nickName
            }
            tv_name.text = name
            // All badges are hidden first so at most one of the three branches below shows a badge
            // on a reused card.
            hideBadges()
            val category = it.category
            // Badge priority is marker icon, then PK, then category name; example: an empty
            // markerIconUrl with pkLiveConnectStatus 1 shows only the PK icon.
            if (!TextUtils.isEmpty(category?.markerIconUrl)) {
                iv_hour_topone.visibility = View.VISIBLE
                GlideUtils.loadImage(iv_hour_topone, it.category.markerIconUrl)
            } else if(it.channelInfo?.pkLiveConnectStatus  == 1) {//PK状态
                iv_pk.visibility = View.VISIBLE
            } else if(it.category != null && !FP.empty(it.category.name)) {
                // this.category is the badge view from the layout, not it.category, the data
                // field.
                this.category.visibility = View.VISIBLE
                tv_left.text = it.category.name
                GlideUtils.loadImage(iv_left, it.category.imageUrl)
            }
            KLog.info("MedalView", "show uid:${it.user.uid},seatInfos:${it.seatInfos}")
             // No seat entries hides the avatar group.
             if (FP.empty(it.seatInfos)) {
                 circlegroupview.visibility = View.GONE
             } else {
                 // If any seat fails to parse, the group is hidden.
                 try{
                     val ls = ArrayList<String>()
                     // Each seat's "user" element is parsed into a UserInfo and only its avatarUrl
                     // is kept, in seat order.
                     it.seatInfos.forEach {
                         val user = it.get("user")
                         val userBean = Gson().fromJson(user, LiveInfo.UserInfo::class.java)
                         ls.add(userBean.avatarUrl)
                     }
                     // At most three avatars are shown from the collected list.
                     circlegroupview.maxShowNum = 3
                     circlegroupview.updateData(ls)
                     circlegroupview.visibility = View.VISIBLE
                 } catch (e: Exception) {
                     KLog.error("MedalView", "parse seatInfos fail", e)
                     circlegroupview.visibility = View.GONE
                 }
             }
        }
    }

    fun hideBadges() {
        iv_pk.visibility = View.GONE
        iv_hour_topone.visibility = View.GONE
        category.visibility = View.GONE
    }

    /**
     * 跳转至直播间
     */
    private fun navigateToLiveRoom(info: LiveInfo?) {
        if (info == null) {
            return
        }
        val roomService = Axis.getService(INavigateLiveRoomService::class.java)
        // Navigation needs both a registered service and an Activity context; otherwise the click
        // only reaches mClickListener.
        if (roomService != null && context is Activity) {

            // Defaults used when a part of the info is missing: sid 0, liveType -1, uid 0 and
            // empty title and nickname.
            var sid: Long = 0
            var title: String = ""
            var liveType: Int = -1
            var uid = 0L
            var nickName: String = ""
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

            roomService.toStartLiveRoomAct(context as Activity, sid, uid,
                    liveType, nickName, title, mFrom)
        }
    }
}
