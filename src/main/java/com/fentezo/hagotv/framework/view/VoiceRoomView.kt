/*
 * Shows one voice room as a vertical card with cover, title, lock icon, watcher count, avatars of
 * users on mic, and an optional category tag, all filled in by setData. Every constructor calls
 * init, which inflates the layout and installs the click handler, so setData may be called at any
 * time after construction. A tap acts only once data is set. It first notifies mClickListener,
 * then asks the navigation service from Axis to open the room, with fallback values for any parts
 * that are missing.
 */
package com.fentezo.hagotv.framework.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fentezo.hagotv.framework.R
import com.fentezo.hagotv.framework.bean.VoiceRoomInfo
import com.fentezo.hagotv.framework.util.FormatUtils
import com.fentezo.hagotv.framework.util.ImageOptimizedUtils
import com.fentezo.hagotv.framework.widget.CircleGroupView
import com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService
import com.yy.mobile.framework.util.TypeFaceUtils
import com.yy.mobile.framework.utils.GlideUtils
import tv.athena.core.axis.Axis
import tv.athena.util.FP
import tv.athena.widget.image.RoundCornerImageView

class VoiceRoomView : LinearLayout {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private var voiceRoomInfo: VoiceRoomInfo? = null
    /**
     * Runs from each constructor. The click handler reads voiceRoomInfo at tap time, so it always
     * uses the latest setData value.
     */
    fun init() {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.frameworks_item_voiceroom, this)
        findViewById<TextView>(R.id.tv_fans).typeface =
            TypeFaceUtils.get("DINCond-Black.otf")

        setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // A tap before setData, or after setData(null), is ignored, and so mClickListener
                // is not called either.
                voiceRoomInfo?.let {
                    mClickListener?.onClick(v)
                    startLiveRoom(it)
                }
            }

        })
    }

    /**
     * Called before navigation, with the tapped card as its view.
     */
    var mClickListener: OnClickListener?=null

    /**
     * Null is stored but leaves every view unchanged, so the previous room stays on screen while
     * taps stop working.
     */
    fun setData(info: VoiceRoomInfo?) {
        voiceRoomInfo = info
        info?.let { it ->
            it.voiceRoomChannelInfoView?.let {
                findViewById<TextView>(R.id.tv_fans).text =
                    FormatUtils.formatCount(it.watcherCount)
                ImageOptimizedUtils.loadImageNoAnim(
                    findViewById<RoundCornerImageView>(R.id.cover),
                    it.uploadCoverUrl,
                    R.drawable.frameworks_default_cover
                )
                findViewById<TextView>(R.id.title).text = it.title
                findViewById<ImageView>(R.id.iv_lock).visibility =
                    if (it.isPrivate) View.VISIBLE else View.GONE
            }
            val listIcon: MutableList<String> = mutableListOf()
            // Adds one avatar per mic entry that has a user, in list order; entries without a user
            // are skipped.
            it.voiceRoomMicInfoViews.forEach {
                it.userView?.let {
                    listIcon.add(it.avatarUrl)
                }
            }
            findViewById<CircleGroupView>(R.id.circlegroupview).updateData(listIcon)
            // The category tag shows only when it has a non-empty name; otherwise the whole tag is
            // hidden.
            if (it.category != null && !FP.isEmpty(it.category?.name)) {
                findViewById<FrameLayout>(R.id.category).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_left).text = it.category?.name
                GlideUtils.loadImage(findViewById<ImageView>(R.id.iv_left), it.category?.imageUrl)
            } else {
                findViewById<FrameLayout>(R.id.category).visibility = View.GONE
            }
        }
    }

    /**
     * Navigates only when the service exists and the context is an Activity; otherwise the tap
     * ends after the listener call.
     */
    private fun startLiveRoom(voiceRoomInfo: VoiceRoomInfo?) {
        if (voiceRoomInfo == null) return
        val liveRoomService =
            Axis.getService(INavigateLiveRoomService::class.java)
        if (liveRoomService != null && context is Activity) {

            val sid: Long
            val title: String?
            val liveType: Int
            val uid: Long
            val nickname: String?
            val channelInfo = voiceRoomInfo.voiceRoomChannelInfoView
            // No channel info gives sid 0 and an empty title.
            if (channelInfo != null) {
                sid = channelInfo.sid
                title = channelInfo.title
            } else {
                sid = 0
                title = ""
            }
            // No category gives liveType -1.
            liveType = voiceRoomInfo?.let { it.category?.let {
                it.liveType
            }?:-1 }?:-1
            val user = voiceRoomInfo.user
            // No user gives uid 0 and an empty nickname.
            if (user != null) {
                uid = user.uid
                nickname = user.nickName
            } else {
                uid = 0
                nickname = ""
            }
            liveRoomService.toStartLiveRoomAct(
                context as Activity,
                sid,
                uid,
                liveType,
                nickname,
                title,
                null)
        }
    }

}
