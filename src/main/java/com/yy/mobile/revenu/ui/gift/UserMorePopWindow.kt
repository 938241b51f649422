/*
 * Builds a popup that lists the users in a channel, picks one of them and reports the choice
 * through OnChooseUserListener. Callers set sid, toUid, toUserName, headUrl and the listener, then
 * call updateMicInfos. That call puts users on mic at the front of mDatas and then starts
 * queryUsers. When the query succeeds, filterChannelUsers appends the channel users not yet
 * listed, and initChoose adds the logged-in user and picks the first selection. mDatas (display
 * order) and mUserIds (lookup by uid) hold the same UserChooseInfo objects and are updated
 * together. UserAdapter tracks the highlighted row and reports taps back through the popup's
 * listener and toUid.
 */
package com.yy.mobile.revenu.ui.gift

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fentezo.hagotv.framework.model.IgameService
import com.fentezo.hagotv.framework.util.CountryUtils
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.widget.BasePopupWindow
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.yy.igame.channel.protocol.yyp.bean.nano.Channel
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.mobile.framework.adapter.BaseRecycleAdapter
import com.yy.mobile.framework.adapter.BaseViewHolder
import com.yy.mobile.framework.service.ProtocolService
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.mobile.framework.utils.ScreenUtils
import com.yy.mobile.revenu.ui.R
import com.yy.mobile.revenu.ui.gift.bean.UserChooseInfo
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.service.AxisServiceLocator
import tv.athena.klog.api.KLog
import tv.athena.service.api.MessageResponse
import tv.athena.service.api.ServiceFailResult
import tv.athena.util.pref.CommonPref
import tv.athena.widget.image.CircleImageView
import java.util.HashMap
import java.util.LinkedList

@Suppress("UNCHECKED_CAST")
// 点击更多弹出选择用户的窗口
class UserMorePopWindow(context: Context) : BasePopupWindow(context) {
    /**
     * Receives each chosen user and whether the list has more than one entry; while it is null
     * those results are dropped.
     */
    var chooseUserListener: OnChooseUserListener? = null

    var sid = 0L

    /**
     * The uid to preselect in initChoose; 0 means none. updateParentView overwrites it whenever
     * the adapter reports a choice.
     */
    var toUid = 0L

    /**
     * Used together with headUrl only when toUid is non-zero but not in the list, to build the
     * UserInfo reported for it.
     */
    var toUserName = ""

    var headUrl = ""

    /**
     * Display order is mic users first, then channel users, then possibly the logged-in user; it
     * is passed to the adapter's setData in init.
     */
    private val mDatas = LinkedList<UserChooseInfo>()

    /**
     * Keyed by uid, it is used to skip duplicates and to find the entry to highlight.
     */
    private val mUserIds = HashMap<Long, UserChooseInfo>()

    private var mAdapter: UserAdapter? = null
    private var rl_users: RecyclerView? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_pop_user_more, null)
        contentView = view
        // The width is a fixed 168dp and the height wraps; CustomLinearLayoutManager caps the
        // list's height.
        setWidth(ScreenUtils.getInstance().dip2px(168))
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        rl_users = view.findViewById(R.id.rl_users)
        rl_users?.layoutManager = CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mAdapter = UserAdapter(context, this)
        rl_users?.adapter = mAdapter
        mAdapter?.setData(mDatas)
    }

    /**
     * Runs asynchronously. Only a response with code 0 and non-null users reaches
     * filterChannelUsers; any other outcome is only logged, so initChoose never runs and no
     * selection is reported.
     */
    private fun queryUsers(sid: Long) {
        KLog.debug(TAG, "queryUsers,sid:$sid")
        IgameService.getChannelUsers(sid, object : ProtocolService.CallBack<Channel.ChannelQuery> {
            override fun get(): Channel.ChannelQuery {
                return Channel.ChannelQuery()
            }

            override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                KLog.error(TAG, "queryAllUsers fail,errorCode:$errorCode", ex)
            }

            override fun onMessageSuccess(response: MessageResponse<Channel.ChannelQuery>) {
                val result = response.message()
                if (result.code == 0) {
                    KLog.debug(TAG, "queryAllUsers success")
                    val users: Array<Channel.ChannelInfo2>? = result.users
                    if (users != null) {
                        filterChannelUsers(users)
                    } else
                        KLog.debug(TAG, "queryAllUsers fail,users == null")
                } else
                    KLog.debug(TAG, "queryAllUsers fail,code:${result.code},message:${result.message}")
            }

        })
    }

    /**
     * Adds only uids not already present, so a mic user keeps its mic entry. For example, mic uid
     * [5] and channel uids [5,7] give mDatas [mic 5, 7].
     */
    private fun filterChannelUsers(users: Array<Channel.ChannelInfo2>) {
        users.forEach {
            if (!mUserIds.containsKey(it.uid)) {
                val info = changeUserInfo(it)
                mDatas.add(info)
                mUserIds[it.uid] = info
            }
        }
        KLog.debug(TAG, "filterChannelUsers,mDatas:$mDatas")
        initChoose()
    }

    /**
     * Runs once per popup: once mDatas holds any entry, it returns early without querying again.
     * Only mic entries with status 1 and a non-null user are listed. queryUsers is still called
     * when micInfos is null.
     */
    fun updateMicInfos(micInfos: Array<out IgameLiveinfo.MicInfo?>?) {
        if (mDatas.size > 0) {
            KLog.debug(TAG, "hasUpdateMickInfos")
            return
        }
        micInfos?.apply {

            val list = LinkedList<UserChooseInfo>()

            this.forEach {
                if (it != null && it.status == 1) {
                    it.user?.apply {
                        if (mUserIds.containsKey(this.uid)) {
                            mDatas.remove(mUserIds[this.uid])
                        }
                        val info = changeUserInfo(it.position, this)
                        list.add(info)
                        mUserIds.put(this.uid, info)
                    }
                }
            }
            // Inserting the batch at index 0 keeps mic users ahead of any entries already present,
            // in mic order.
            mDatas.addAll(0, list)
        }

        KLog.debug(TAG, "updateMicInfos,mDatas:$mDatas")
        queryUsers(sid)
    }

    /**
     * Appends the logged-in user when missing and its info is available. It then picks the
     * selection in this order: toUid if it is listed, otherwise the built user for a non-zero
     * toUid, otherwise the saved receiver, and finally the first row.
     */
    private fun initChoose() {
        if (!mUserIds.containsKey(AuthManager.getUserId())) {
            val center = AxisServiceLocator.getService(IPersonalCenter::class.java)
            val user = center?.currentLoginUserInfo
            if (user != null) {
                val ownInfo = UserChooseInfo(false, user)
                mDatas.add(ownInfo)
                mUserIds[AuthManager.getUserId()] = ownInfo
                KLog.debug(TAG, "insertOwn")
            }
        }
        // canOpenMore is true only when the list has at least two entries, counting the logged-in
        // user.
        chooseUserListener?.canOpenMore(mDatas.size > 1)
        mAdapter?.notifyDataSetChanged()
        KLog.debug(TAG, "initChoose,firstToUid:$toUid")
        val first = mUserIds[toUid]
        if (first != null) {
            choose(first)
            chooseUserListener?.choose(first.userInfo)
        } else if (toUid != 0L) {
            val info = UserInfo()
            info.uid = toUid
            info.nickName = toUserName
            info.avatarUrl = headUrl
            mAdapter?.updateCurrentUser(info)
            chooseUserListener?.choose(info)
        } else {
            // A null pref instance falls back to 0, which matches no listed uid unless 0 was
            // stored.
            val receiverUid = CommonPref.getInstance()?.getLong("VOICE_RECEIVER_UID") ?: 0L
            KLog.debug(TAG, "initChoose,receiverUid:$receiverUid")
            val receiver = mUserIds[receiverUid]
            if (receiver != null) {
                choose(receiver)
                chooseUserListener?.choose(receiver.userInfo)
            } else {
                // 没有匹配的用户时，默认选中列表第一个
                chooseUserListener?.choose(mAdapter?.getDataAt(0)?.userInfo)
            }
        }
    }

    /**
     * Does nothing when the entry is not in mDatas.
     */
    private fun choose(user: UserChooseInfo) {
        val index = mDatas.indexOf(user)
        if (index >= 0)
            mAdapter?.updateCurrentPos(index)
    }

    private fun changeUserInfo(user: Channel.ChannelInfo2): UserChooseInfo {
        val info = UserInfo()
        info.uid = user.uid
        info.nickName = user.nickName
        info.avatarUrl = user.avatarUrl
        return UserChooseInfo(false, info)
    }

    /**
     * Mic entries are flagged true and carry their mic position, unlike the channel-user variant.
     */
    private fun changeUserInfo(position: Int, user: IgameLiveinfo.LiveUserInfo): UserChooseInfo {
        val info = UserInfo()
        info.uid = user.uid
        info.nickName = user.nickName
        info.avatarUrl = user.avatarUrl
        return UserChooseInfo(true, position, info)
    }

    class UserAdapter(context: Context, parent: UserMorePopWindow) : BaseRecycleAdapter<UserChooseInfo>(context) {
        private var parentView: UserMorePopWindow = parent
        /**
         * The highlighted row; -1 means none. It starts at 0, so the first row is highlighted
         * until something else is chosen.
         */
        private var currentPos = 0

        /**
         * Re-binds only the old and new rows with payload 0. The old row is skipped when it is -1.
         */
        fun updateCurrentPos(pos: Int) {
            val last = currentPos
            currentPos = pos
            if (last != -1)
                notifyItemChanged(last, 0)
            notifyItemChanged(currentPos, 0)
        }

        /**
         * Clears the highlight and reports a user that is not in the list.
         */
        fun updateCurrentUser(bean: UserInfo) {
            val last = currentPos
            currentPos = -1
            if (last != -1)
                notifyItemChanged(last, 0)
            updateParentView(bean)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_user, parent, false)
            return ViewHolder(view)
        }

        private inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
            override fun initializeData(position: Int) {
                val userInfo = data[position].userInfo
                val iv_user = itemView.findViewById<CircleImageView>(R.id.iv_user)
                GlideUtils.loadImage(iv_user, userInfo.avatarUrl, R.drawable.icon_default_avatar)
                val tv_nickname = itemView.findViewById<TextView>(R.id.tv_nickname)
                tv_nickname.text = userInfo.nickName
                // Highlight is decided at bind time, which is why every change must notify the
                // affected rows.
                itemView.isSelected = position == currentPos

                // Tapping a row highlights it, reports the user, sends a tracking event and closes
                // the popup. It uses the position captured at bind time.
                itemView.setOnClickListener {
                    updateCurrentPos(position)
                    updateParentView(userInfo)
                    HiidoUtils.sendEvent("12004", "0018", CountryUtils.getCountryCode())
                    parentView.dismiss()
                }
            }
        }

        /**
         * Besides notifying the listener, it stores the uid in the popup's toUid.
         */
        private fun updateParentView(bean: UserInfo) {
            KLog.debug(TAG, "updateParentView,choose:$bean")
            parentView.chooseUserListener?.choose(bean)
            parentView.toUid = bean.uid
        }

    }


    /**
     * Caps the list height at 220dp with AT_MOST, so it grows with its content up to that limit
     * and scrolls beyond it; the width spec is passed through unchanged.
     */
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    class CustomLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
        override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
            val height = ScreenUtils.getInstance().dip2px(220)
            super.setMeasuredDimension(childrenBounds, wSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
        }
    }


    /**
     * choose takes a nullable user because the first-row fallback reads it through safe calls.
     */
    interface OnChooseUserListener {
        fun choose(user: UserInfo?)
        fun canOpenMore(canOpen: Boolean)
    }

    companion object {
        private val TAG = UserMorePopWindow::class.java.simpleName
    }

}
