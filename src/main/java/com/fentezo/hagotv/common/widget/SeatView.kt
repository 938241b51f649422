/*
 * Shows a grid of seats from a list of SeatInfo records and reports seat, avatar and mic taps to
 * one registered listener. The constructor inflates the layout, reads the column count from the
 * styled attributes and attaches SeatAdapter with a GridLayoutManager of that width. SeatAdapter
 * binds each position through SeatViewHolder. The holder shows either a status icon for a seat
 * without a user or the occupant's avatar, nickname and mic icon, and it wires its three click
 * targets to the listener held by the outer view. updateMicVolume walks only the holders currently
 * on screen and starts the ripple on avatars whose user reports a positive volume.
 */
package com.fentezo.hagotv.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.fentezo.hagotv.common.livesdkconponent.bean.AudioVolumeMsg
import com.fentezo.hagotv.common.role.RoleUtil
import com.fentezo.hagotv.framework.util.ProtoBeanConverter
import com.fentezo.hagotv.framework.view.AvatarView
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.personalcenter.api.bean.UserRole
import com.fentezo.hagotv.startbroadcast.widget.RippleView
import com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate.SeatInfo
import com.yy.mobile.framework.adapter.BaseRecycleAdapter
import com.yy.mobile.framework.adapter.BaseViewHolder

import tv.athena.auth.api.AuthManager
import tv.athena.klog.api.KLog

/**
 * Seat view showing the seats in a grid.
 *
 * The number of columns is read from the columnNum attribute.
 */
class SeatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr){

    /**
     * Admin tag drawn before a manager's nickname. It is created on the first bind that needs it
     * and then reused by every holder, because the holders are inner classes sharing this field.
     */
    var adminDrawable: Drawable? = null
    /**
     * Receives all three kinds of tap; while it is null, taps on seats, avatars and mic icons do
     * nothing.
     */
    private var seatListener: OnClickSeatListener? = null
    private val logTag = "SeatView"
    /**
     * Column count for the grid, 3 unless the columnNum attribute overrides it. It is read once in
     * init, so changing it later does not resize the grid.
     */
    var columnNum = 3
    var seatAdapter: SeatAdapter?= null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_seat, this)

        // The typed array is recycled right after the one read; columnNum falls back to 3 when the
        // attribute is absent.
        val typedArray = context.obtainStyledAttributes(attrs, com.fentezo.hagotv.framework.R.styleable.SeatView, defStyleAttr, 0)
        columnNum = typedArray.getInt(R.styleable.SeatView_columnNum, 3)
        typedArray.recycle()

        seatAdapter = SeatAdapter(context!!)
        val rv = findViewById<RecyclerView>(R.id.rv_vip_seat)
        rv.adapter = seatAdapter
        // Span count is fixed here: for example, columnNum 4 lays out eight seats as two rows of
        // four.
        rv.layoutManager = GridLayoutManager(context, columnNum)
    }

    /**
     * Adapter over SeatInfo items; the data list comes from the base adapter, and each row is
     * inflated from item_seat.
     */
    inner class SeatAdapter(context: Context) : BaseRecycleAdapter<SeatInfo>(context) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return SeatViewHolder(LayoutInflater.from(context).inflate(R.layout.item_seat, parent, false))
        }

        inner class SeatViewHolder(itemView: View): BaseViewHolder(itemView){

            /**
             * Set on every bind and read later by the click lambdas and by updateMicVolume, so
             * both see the seat this holder last displayed.
             */
            lateinit var seatInfo: SeatInfo

            val avatarView = itemView.findViewById<AvatarView>(R.id.avatarView)
            private val nicknameView = itemView.findViewById<TextView>(R.id.tv_nickname)
            private val micStatusView = itemView.findViewById<ImageView>(R.id.iv_mic_status)
            private val seatStatusView = itemView.findViewById<ImageView>(R.id.iv_seat_status)
            val rippleView = itemView.findViewById<RippleView>(R.id.rippleView)

            override fun initializeData(position: Int) {
                seatInfo = data[position]
                // The tag holds the occupant's uid when the seat has a user, otherwise the seat
                // index.
                avatarView?.tag = if (null != seatInfo.userInfo)  seatInfo.userInfo.uid else seatInfo.seatIndex

                // A nonzero drawable marks a seat without a user. Any status not handled below
                // leaves it at 0, and that seat is drawn as occupied.
                var drawableRes = 0
                var seatTips = ""

                when (seatInfo.status) {
                    0 -> { // 0:空座位
                        drawableRes = R.drawable.ico_seat
                        seatTips = context.getString(R.string.audio_join)
                    }
                    2 -> { // 2:座位是否上锁
                        drawableRes = R.drawable.ico_lock
                        seatTips = context.getString(R.string.audio_more_lock)
                    }
                    5 -> {// 5 不能用的座位
                        drawableRes = R.drawable.ico_disable
                        seatTips = context.getString(R.string.audio_more_lock)
                    }
                }

                //座位上没有用户
                if (drawableRes != 0) {
                    // Empty, locked or disabled seat: hide the avatar, mic and ripple, show the
                    // status icon, clear any admin tag a recycled row may still carry, and dim the
                    // label.
                    avatarView?.visibility = View.GONE //头像
                    micStatusView?.visibility = View.GONE
                    rippleView?.visibility = View.INVISIBLE
                    seatStatusView?.visibility = View.VISIBLE
                    seatStatusView?.setImageResource(drawableRes)
                    nicknameView?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    nicknameView?.alpha = (0.6f)
                } else {
                    //座位上有用户
                    seatStatusView?.visibility = View.INVISIBLE
                    avatarView?.visibility = View.VISIBLE

                    // Mic icon visibility depends on the viewer's role in this channel. The anchor
                    // sees it on every occupied seat. Admins see it except on the anchor's own
                    // seat, with uid 0 used when the seat has no user. An audience member sees it
                    // only on their own seat, and any other role hides it.
                    micStatusView?.visibility = when(RoleUtil.RoleChecker.getRole(seatInfo.channelId)) {
                        UserRole.ANCHOR -> View.VISIBLE
                        UserRole.ADMIN, UserRole.SUPER_ADMIN -> if (RoleUtil.RoleChecker.isAnchorAt(seatInfo.userInfo?.uid
                                        ?: 0L, seatInfo.channelId)) View.GONE else View.VISIBLE
                        UserRole.AUDIENCE -> if (AuthManager.getUid() == seatInfo.userInfo?.uid) View.VISIBLE else View.GONE
                        else -> View.GONE
                    }
                    //是否开启麦克风
                    micStatusView?.setImageResource(if (seatInfo.status == 1) R.drawable.ico_voice else R.drawable.ico_no_voice)

                    // Managers get the shared admin drawable at the start of the nickname.
                    // Everyone else has it cleared, since a recycled row may still show it.
                    if (RoleUtil.RoleChecker.isManagerOf(seatInfo.userInfo, seatInfo.channelId)) {
                        if (null == adminDrawable) {
                            adminDrawable = ContextCompat.getDrawable(context, R.drawable.ico_tag_admin)
                            adminDrawable?.setBounds(0, 0, adminDrawable!!.minimumWidth, adminDrawable!!.minimumHeight)
                        }
                        nicknameView?.setCompoundDrawablesRelativeWithIntrinsicBounds(adminDrawable, null, null, null)
                    } else {
                        nicknameView?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    }

                    // Occupied seats show the nickname at full opacity instead of a status tip; a
                    // missing user gives an empty label.
                    seatTips = seatInfo.userInfo?.nickname ?: ""
                    nicknameView?.alpha = (1.0F)

                    //加载头像
                    avatarView?.loadAvatarAndFrame(seatInfo.userInfo?.avatar, ProtoBeanConverter.toUserInfo(seatInfo.userInfo)?.getAvatarFrameInChannel(seatInfo.channelId))
                }
                //设置昵称或座位状态描述文字
                nicknameView?.setText(seatTips)

                // Listeners are reattached on each bind. The lambdas read seatInfo at tap time, so
                // they report the seat currently bound to this holder.
                avatarView?.setOnClickListener {
                    seatListener?.clickAvatar(seatInfo)
                }

                seatStatusView?.setOnClickListener {
                    seatListener?.clickSeat(seatInfo)
                }

                micStatusView?.setOnClickListener {
                    seatListener?.clickSeatMicStatus(seatInfo)
                }
            }
        }
    }


    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnClickSeatListener(listener: OnClickSeatListener){
        this.seatListener = listener
    }

    /**
     * callback for seat operation.
     */
    interface OnClickSeatListener {

        /**
         * click to operate seat state
         */
        fun clickSeat(seatInfo: SeatInfo)

        /**
         * click the head of seat
         */
        fun clickAvatar(seatInfo: SeatInfo)

        /**
         * click the mic state
         */
        fun clickSeatMicStatus(seatInfo: SeatInfo)

    }

    /**
     * 用于更新座位上的麦克风音量
     * @param volumeMsgList  List<AudioVolumeMsg>
     */
    fun updateMicVolume(volumeMsgList: List<AudioVolumeMsg>) {

        // Both ends of the visible range are inclusive adapter positions taken from the grid
        // layout manager.
        var firstPos = (findViewById<RecyclerView>(R.id.rv_vip_seat).layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        val lastPos = (findViewById<RecyclerView>(R.id.rv_vip_seat).layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        KLog.i(logTag, "updateMicVolume firstVisibleItem: $firstPos lastVisibleItem: $lastPos \nvolumeMsgList:$volumeMsgList")
        // Needed because the do-while below runs its body before testing and stops only when
        // firstPos equals lastPos; if first were above last, the loop would pass lastPos and never
        // stop there.
        if (firstPos > lastPos)
            return

        // The loop covers firstPos to lastPos inclusive. With first 2 and last 4 the body runs for
        // 2, 3 and 4, and then the post-increment test 4 != 4 ends it.
        do {
            // Null when that position has no bound holder; the type check below then skips it.
            val viewHolder = findViewById<RecyclerView>(R.id.rv_vip_seat).findViewHolderForAdapterPosition(firstPos)
            if (viewHolder is SeatAdapter.SeatViewHolder) {
                //prevent exception.
                if (viewHolder.avatarView == null || viewHolder.avatarView!!.visibility != View.VISIBLE)
                    // Inside a do-while, continue jumps to the loop condition, so the position
                    // still advances past seats without a visible avatar.
                    continue

                for (volumeData in volumeMsgList) {
                    // Volume uids are strings, so the seat's uid is converted before the compare.
                    // Only a volume above zero starts the ripple, and break stops at the first
                    // match for this seat.
                    if (volumeData.volume > 0 && volumeData.uid == viewHolder.seatInfo.userInfo?.uid.toString()) {
                        viewHolder.rippleView?.setVisibilityWithDelayMiss(View.VISIBLE)
                        break
                    }
                }
            }
        } while (firstPos++ != lastPos)
    }

}
