/*
 * A room header widget that shows a voice room's name, id, cover, lock and follow button, and
 * keeps them in step with live room data. After show() registers lifecycle-bound observers, room
 * info updates for the sid given to setSid are copied into the held RoomInfo and redrawn through
 * bindRoomInfo. Follow-state updates show or hide the follow button. Tapping the view opens a room
 * card dialog, and tapping the follow button sends a follow request; both report a statistics
 * event and act only for a positive room id. Child views are found through a lazily filled
 * id-to-view cache.
 */
package com.fentezo.hagotv.liveroom.widget

import android.animation.ValueAnimator
import android.arch.lifecycle.Observer
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fentezo.hagotv.common.bean.RoomInfo
import com.fentezo.hagotv.framework.util.DebouncedClickListener
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.component.IComponent
import com.fentezo.hagotv.liveroom.core.IFollow
import com.fentezo.hagotv.liveroom.voice.VoiceRoomManager
import com.yy.hiidostatis.defs.obj.Property
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.framework.utils.GlideUtils
import tv.athena.auth.api.AuthManager
import tv.athena.klog.api.KLog
import tv.athena.widget.image.RoundCornerImageView

class RoomLabelView : ConstraintLayout, IComponent {
    /**
     * Updated in place by roomInfoChanged; both click handlers read its id and do nothing while it
     * is not positive.
     */
    private var roomInfo: RoomInfo = RoomInfo()

    private val TAG = "RoomLabelView"

    /**
     * Stays null until setSid is called, and while null roomInfoChanged drops every update.
     */
    private var sid: Long? = null

    /**
     * Created on first lookup; maps layout ids to the views found for them, null results included.
     */
    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context) : this(
        context,
        null
    )

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // All three constructors end here, so each instance inflates the layout and attaches its
        // listeners once.
        init(context)
    }

    fun init(context: Context) {
        // Attaching to this layout lets findViewById on this view reach the inflated children.
        LayoutInflater.from(context).inflate(R.layout.liveroom_label_layout, this, true)


        // Taps that come too quickly go to onRapidClick and are only logged; other taps reach
        // onSafeClick.
        setOnClickListener(object : DebouncedClickListener() {
            override fun onRapidClick() {
                KLog.debug(TAG, "onDoubleClick do nothing")
            }

            override fun onSafeClick(v: View?) {
                if (roomInfo.id > 0L) {

                    //显示房间名片
                    val cardDialog = RoomCardDialog.newInstance(
                        roomInfo
                    )
                    // Requires the view's context to be a BaseActivity; any other context makes
                    // this cast throw.
                    val fm = (context as BaseActivity).supportFragmentManager
                    cardDialog.showDialog(fm)

                    //点击打开房间信息的埋点上报
                    val property = Property()

                    property.putString("key1", roomInfo.id.toString())
                    // key2 reads the channel's current room, not this view's roomInfo; if any link
                    // in that chain is null, the value is the string "null".
                    property.putString(
                        "key2", VoiceRoomManager.instance.channel.roomInfo?.statInfo?.code.toString()
                    )
                    HiidoUtils.sendEvent("12004", "0002", property)
                }
            }
        })

        val view = findCachedView(R.id.iv_room_follow)
        view!!.setOnClickListener(object : DebouncedClickListener() {
            override fun onRapidClick() {
                KLog.debug(TAG, "onDoubleClick do nothing")
            }

            override fun onSafeClick(v: View?) {
                if (roomInfo.id > 0L) {
                    // The room id is passed in both id positions, together with the room follow
                    // type.
                    VoiceRoomManager.instance.getFollow().follow(
                        context,
                        roomInfo.id, roomInfo.id,
                        IFollow.CONSTANTS.roomFollowType(),
                        true
                    )

                    val property = Property()
                    property.putString("key1", roomInfo.id.toString())
                    property.putString(
                        "key2", VoiceRoomManager.instance.channel.roomInfo?.statInfo?.code.toString()
                    )
                    HiidoUtils.sendEvent("12004", "0003", property)
                }
            }
        })
    }

    fun setLockVisible(visible: Boolean) {
        val view = findCachedView(R.id.iv_room_lock) as ImageView
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun bindRoomInfo(roomInfo: RoomInfo) {
        // An empty or null name is replaced in the passed object itself by a default built from
        // the current channel owner's nickname.
        if (TextUtils.isEmpty(roomInfo.name)) {
            roomInfo.name = String.format(
                resources.getString(R.string.audio_createroom_name),
                (VoiceRoomManager.instance.channel.roomInfo?.owner?.nick
                )
            )
        }
        // A failure to find or cast the name and id views is only logged, so the cover, follow and
        // lock updates below still run.
        try {
            val nameText = findCachedView(R.id.tv_room_name) as TextView
            nameText.text = roomInfo.name

            val textView = findCachedView(R.id.tv_room_id) as TextView
            textView.text = "ID:" + roomInfo.id
        } catch (e: Exception) {
            KLog.e(TAG, "updateRoomInfo Infinix exception")
        }
        GlideUtils.loadImage(
            findCachedView(R.id.iv_room_cover) as RoundCornerImageView,
            roomInfo.coverUrl, R.drawable.icon_default_avatar
        )

        // Logged-out users get no follow change; otherwise the button is hidden when the uid
        // matches the held room's owner, or the follow flag is queried.
        if (AuthManager.isLogin()) {
            if (AuthManager.getUid() == this.roomInfo.userId) {
                findCachedView(R.id.iv_room_follow)!!.visibility = View.GONE
            } else {
                VoiceRoomManager.instance.getFollow().queryFollowFlag(
                    roomInfo.id,
                    IFollow.CONSTANTS.roomFollowType()
                )
            }
        }
        // Public rooms make the lock INVISIBLE rather than GONE, so it keeps its layout space.
        setLockVisible(roomInfo.isPrivate)
    }

    fun setSid(sid: Long) {
        this.sid = sid
    }

    /**
     * Both observers are tied to the hosting activity's lifecycle; fm and containerViewId are not
     * used.
     */
    override fun show(fm: FragmentManager?, containerViewId: Int) {
        VoiceRoomManager.instance.getFollow().observeFollow(
            context as BaseActivity,
            Observer<Boolean?> { this.followChanged(it) })
        VoiceRoomManager.instance.channel.observeRoomInfo(
            context as BaseActivity,
            Observer { this.roomInfoChanged(it) })
    }


    /**
     * A true value hides the follow button; false shows it.
     */
    private fun followChanged(isFollow: Boolean?) {
        // a missing value counts as "not followed"
        findCachedView(R.id.iv_room_follow)!!.visibility = if (isFollow == true) View.GONE else View.VISIBLE
    }

    private fun roomInfoChanged(info2: IgameLiveinfo.VoiceRoomInfo?) {
        // Updates without channel info are dropped before any field is read.
        if (info2 == null || info2.channelInfo == null) return
        if (info2 == null) return

        val sssid = info2.channelInfo.sid
        // With sid 1001 set, an update for sid 1002 leaves the view unchanged.
        if (sid == null || sssid != sid) return

        roomInfo.id = info2.channelInfo.sid
        roomInfo.name = info2.channelInfo.title
        roomInfo.coverUrl = info2.channelInfo.uploadCoverUrl
        // A missing owner is stored as userId 0.
        roomInfo.userId = if (info2.owner != null) info2.owner.uid else 0
        roomInfo.fansCount = info2.channelInfo.fansCount
        roomInfo.title = info2.channelInfo.notice
        roomInfo.isPrivate = info2.channelInfo.isPrivate

        KLog.debug(TAG, "update roominfo:" + roomInfo)
        bindRoomInfo(roomInfo)
    }

    /**
     * Releases nothing; the observers from show() are bound to the activity lifecycle.
     */
    override fun distroy() {
    }

    //region: helper
    fun findCachedView(id: Int): View? {
        // The map is created on the first lookup.
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view: View? = viewCache!![id]
        // A cached null also fails this check, so a view not found earlier is looked up again on
        // every call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Sets the follow button's alpha from the animator's float value and hides it once alpha falls
     * below 0.1; for example, at 0.05 the button becomes GONE.
     */
    private class FollowAlphaListener(
        private val labelView: RoomLabelView
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animator: ValueAnimator) {
            val iv = labelView.findCachedView(R.id.iv_room_follow) as ImageView
            iv.alpha = animator.animatedValue as Float

            if ((labelView.findCachedView(R.id.iv_room_follow) as ImageView).alpha < 0.1) {
                (labelView.findCachedView(R.id.iv_room_follow) as ImageView).visibility = View.GONE
            }
        }
    }
    //endregion

}
