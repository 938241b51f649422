/*
 * Builds a vertical stack of GuestSeatView children from a list of seat records and forwards each
 * seat's avatar, close and countdown events to one shared callback. addGuestViews stores the list
 * and rebuilds the children in list order, so a child's index equals its record's index in the
 * stored list. setGuestViewStatus relies on that match: findSeatIndex turns a uid into a child
 * index, and a null uid updates every seat. Set the callback before calling addGuestViews, because
 * each seat captures it when it is built.
 */
package com.fentezo.hagotv.common.widget.guestseat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.fentezo.hagotv.common.widget.GuestSeatView
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import tv.athena.klog.api.KLog

class GuestSeatViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 嘉宾位信息
     */
    data class GuestUserInfo(val userInfo: UserInfo?, val sid: Long?, val from: Int?, val steamerUid: Long?)

    private var callback: GuestSeatView.IGuestSeatCallback? = null
    /**
     * Holds only the seat views and is created in init after the layout is inflated, so child
     * indexes here skip the inflated content.
     */
    private var container: LinearLayout
    /**
     * Mirrors the last list given to addGuestViews, including null, which makes every uid lookup
     * fail.
     */
    private var seats: List<GuestUserInfo>? = ArrayList()

    fun setIGuestSeatCallback(iGuestSeatCallback: GuestSeatView.IGuestSeatCallback?) {
        callback = iGuestSeatCallback
    }

    fun addGuestViews(
        seatList: List<GuestUserInfo>?,
    ) {
        KLog.info(TAG, "addGuestViewlist , list size = ${seatList?.size}")
        seats = seatList

        // Clearing first makes each call replace the seats rather than append to them.
        container.removeAllViews()
        seats?.forEachIndexed { index, userInfo ->
            val seatView = GuestSeatView(context)
            seatView.initData(userInfo.userInfo,userInfo.sid,userInfo.from,userInfo.steamerUid)
            // the callback set at this moment is the one each seat keeps
            val seatCallback = callback
            // With no callback set, the seat is added without one, and setting a callback later
            // does not reach it.
            if (seatCallback != null) {
                seatView.setIGuestSeatCallback(object : GuestSeatView.IGuestSeatCallback {
                    override fun clickAvatar(userInfo: UserInfo?) {
                        seatCallback.clickAvatar(userInfo)
                    }

                    override fun clickClose(userInfo: UserInfo?) {
                        seatCallback.clickClose(userInfo)
                    }

                    override fun countDownFinish(userInfo: UserInfo?) {
                        seatCallback.countDownFinish(userInfo)
                    }
                })
            }
            container.addView(seatView)
        }
    }

    /**
     * An unknown uid changes nothing. For example, with seats [uid 5, uid 9] and uid 9, the index
     * is 1, so only the second child gets the status.
     */
    fun setGuestViewStatus(uid: Long?, status: Int) {
        if (uid != null) {
            val seatIndex = findSeatIndex(uid)
            seatIndex?.let {
                // getChildAt gives null for an index past the children, and the type check below
                // then skips it.
                val seatView = container.getChildAt(it)
                if (seatView is GuestSeatView) {
                    seatView.setStatus(status)
                }
            }
        } else {
            for (i in 0 until container.childCount) {
                val childView = container.getChildAt(i)
                if (childView is GuestSeatView) {
                    childView.setStatus(status)
                }
            }
        }
    }

    /**
     * Returns null when addGuestViews stored a null list. If several seats share a uid, the
     * first one is returned.
     */
    private fun findSeatIndex(uid: Long) : Int? {
        val list = seats ?: return null
        var index: Int? = null
        for (i in 0 until list.size) {
            // A seat whose userInfo is null never matches.
            if (list[i].userInfo?.uid == uid) {
                index = i
                break
            }
        }
        return index
    }

    companion object {
        private val TAG = GuestSeatViewGroup::class.java.simpleName
    }

    /**
     * Inflating into this adds the layout's views first, and the seat container is appended after
     * them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_guest_seat_viewgroup, this)
        container = LinearLayout(context)
        container.orientation = VERTICAL
        addView(container)
    }
}
