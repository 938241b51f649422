/*
 * Builds, and keeps up to date, the list of action items shown on a user card: seat, admin, block
 * and kick-off. Seat, admin and block items are kept at most once each. Calling their add method
 * again updates the existing item in place and reports its index through OnItemChangeListener, so
 * the list can bind it again. Each item's op sends an analytics event and calls IMenuOperate or
 * the seat API. The admin and block items flip their flag before the request and flip it back if
 * the request fails. getItems hands out the builder's own list, so updates show through any holder
 * of it.
 */
package com.fentezo.hagotv.liveroom.usercard

import android.content.Context
import com.fentezo.hagotv.common.component.api.IRoomInfoApi
import com.fentezo.hagotv.common.component.api.ISeatApi
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.usercard.ActionOpAdapter.IActionItem
import com.fentezo.hagotv.liveroom.widget.menu.IMenuOperate
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import com.yy.mobile.framework.utils.DontProguardClass
import tv.athena.auth.api.AuthManager
import tv.athena.klog.api.KLog

/**
 * 用户名片弹框操作按钮通用构建类
 */
class ActionOpBuilder(
    val context: Context,
    val opImpl: IMenuOperate,
    val mOnItemChangeListener: OnItemChangeListener
) {

    /**
     * Holds the items in the order they were first added; indexOfType finds existing ones by their
     * Type.
     */
    private val items = ArrayList<IActionItem>()

    fun addSeatOp(uid: Long, isAtSeat: Boolean): ActionOpBuilder {
        val roomInfoApi = ComponentApiLocator.instance.getApi(IRoomInfoApi::class.java)

        // The seat item is offered only when the room's interactive type value is 1; any other
        // value, or missing data, adds and updates nothing.
        val interactive = roomInfoApi?.getInteractiveTypeData()?.value == 1
        if (interactive) {
            // For a user not on a seat, the item is skipped only when the seat API explicitly
            // reports false for an empty seat; a null value lets it through.
            if (!isAtSeat && ComponentApiLocator.instance.getApi(ISeatApi::class.java)?.hasEmptySeatData?.value == false) {
                return this
            }
            val index = indexOfType(Type.SeatOp)
            if (index == -1) {
                items.add(SeatItem(uid, isAtSeat))
            } else {
                (items[index] as SeatItem).let {
                    it.uid = uid
                    it.isAtSeat = isAtSeat

                    // For an existing item, its fields change and its index is reported, so the
                    // row shows the new text and icon.
                    mOnItemChangeListener.onChange(index)
                }
            }
        }

        return this
    }

    fun addAdminOp(isAdmin: Boolean): ActionOpBuilder {
        val index = indexOfType(Type.AdminOp)
        if (index == -1) {
            items.add(AdminItem(isAdmin))
        } else {
            (items[index] as AdminItem).let {
                it.isAdmin = isAdmin

                mOnItemChangeListener.onChange(index)
            }
        }
        return this
    }

    fun addBannedOp(isBlock: Boolean): ActionOpBuilder {
        val index = indexOfType(Type.BannedOp)
        if (index == -1) {
            items.add(BannedItem(isBlock))
        } else {
            (items[index] as BannedItem).let {
                it.isBlock = isBlock

                mOnItemChangeListener.onChange(index)
            }
        }
        return this
    }

    /**
     * Unlike the other add methods, this does not look for an existing item, so each call appends
     * another kick-off entry.
     */
    fun addKickOffOp(): ActionOpBuilder {
        items.add(KickOffItem())
        return this
    }

    /**
     * Returns the live list, not a copy; later add and clear calls change what holders of the list
     * see.
     */
    fun getItems(): List<IActionItem> {
        return items
    }

    fun clear() {
        return items.clear()
    }

    /**
     * A linear scan that returns the first index whose item has the given type, or -1 when none
     * does.
     */
    private fun indexOfType(type: Type): Int {
        items.forEachIndexed { i, item ->
            if (item.type == type) {
                return i
            }
        }
        return -1
    }

    @DontProguardClass
    private inner class KickOffItem() : IActionItem {
        override val descId: Int = R.string.kick_out
        override val iconId: Int = R.drawable.ico_kick_off
        override val type: Type = Type.KickOffOp

        /**
         * Nothing happens until the user confirms the dialog. On success only onKickOut is
         * reported and refresh is not called; a failure is only logged.
         */
        override fun op(refresh: () -> Any) {
            HiidoUtils.sendEvent("21003", "0005")
            ConfirmDialog.Builder()
                .content(context.getString(R.string.live_kick_confirm))
                .cancelText(context.getString(R.string.cancel))
                .confirmText(context.getString(R.string.confirm))
                .confirmListener(object : ConfirmDialog.Builder.ConfirmListener() {
                    override fun onConfirm() {
                        opImpl.kickOut(object : IMenuOperate.Callback {
                            override fun onSuccess() {
                                KLog.debug("ActionOpBuilder", "kickoff success")
                                mOnItemChangeListener.onKickOut()
                            }

                            override fun onFail(code: Int, msg: String?) {
                                KLog.debug(
                                    "ActionOpBuilder",
                                    "kickoff fail,code:${code},msg:${msg}"
                                )
                            }
                        })
                    }
                }).build().show(context)
        }
    }

    @DontProguardClass
    private inner class SeatItem(uid: Long, isAtSeat: Boolean) :
        IActionItem {
        var uid: Long = uid
        var isAtSeat: Boolean = isAtSeat
        /**
         * Resolved once, when the item is created; if the API is unavailable, every seat action
         * does nothing.
         */
        private val seatApi = ComponentApiLocator.instance.getApi(ISeatApi::class.java)

        override val descId: Int
            get() = if (isAtSeat) R.string.live_mic_leave else R.string.live_mic_take
        override val iconId: Int
            get() = if (isAtSeat) R.drawable.ico_out_of_seat else R.drawable.ico_on_seat
        override val type: Type
            get() = Type.SeatOp

        override fun op(refresh: () -> Any) {
            // The listener is told before any seat call is made, whatever the outcome of that
            // call.
            mOnItemChangeListener.onSeatChange()
            // Acting on oneself leaves one's own seat, found by uid, and passes -1 if no seat is
            // found. For another user, pullUserSeat gets the inverse of isAtSeat: false for a
            // seated user, true otherwise. isAtSeat itself is not changed here; the row changes
            // only when addSeatOp is called again.
            if (uid == AuthManager.getCurrentUid()) {
                // 下麦
                val seatByUid = seatApi?.getSeatInfoByUid(uid)
                val index = seatByUid?.seatIndex ?: -1
                seatApi?.leaveSeat(index)
                HiidoUtils.sendEvent("21003", "0002", "", "2")
            } else {
                if (isAtSeat) {
                    HiidoUtils.sendEvent("21003", "0002", "", "1")
                } else {
                    HiidoUtils.sendEvent("21003", "0001")
                }
                seatApi?.pullUserSeat(uid, !isAtSeat)
            }


        }
    }

    @DontProguardClass
    private inner class AdminItem(isAdmin: Boolean) :
        IActionItem {
        var isAdmin: Boolean = isAdmin
        override val descId: Int
            get() = if (isAdmin) R.string.live_file_admin_delete else R.string.live_file_admin
        override val iconId: Int
            get() = if (isAdmin) R.drawable.ico_cancel_admin else R.drawable.ico_set_admin
        override val type: Type
            get() = Type.AdminOp

        /**
         * The flag is flipped before the request. For example, with isAdmin false the event
         * carries "1", the flag becomes true and addAdministrator(true) is requested. Success
         * binds the row again and reports the new value. Failure restores the flag without binding
         * again, so the row never showed the change.
         */
        override fun op(refresh: () -> Any) {
            HiidoUtils.sendEvent("21003", "0003", "", if (isAdmin) "2" else "1")
            isAdmin = !isAdmin
            opImpl.addAdministrator(
                isAdmin,
                object : IMenuOperate.Callback {
                    override fun onSuccess() {
                        KLog.debug("ActionOpBuilder", "admin success")
                        refresh()
                        mOnItemChangeListener.onAdminChange(isAdmin)
                    }

                    override fun onFail(code: Int, msg: String?) {
                        KLog.debug("ActionOpBuilder", "admin fail,code:${code},msg:${msg}")
                        isAdmin = !isAdmin
                    }
                })

        }
    }

    @DontProguardClass
    inner class BannedItem(isBlock: Boolean) :
        IActionItem {
        var isBlock: Boolean = isBlock
        override val descId: Int
            get() = if (isBlock) R.string.unblock else R.string.block
        override val iconId: Int
            get() = if (isBlock) R.drawable.ico_cancel_banned else R.drawable.ico_banned
        override val type: Type
            get() = Type.BannedOp

        /**
         * Uses the same flip as AdminItem: the event reports the direction, isBlock flips before
         * block is called, and BlockCallback flips it back on failure. Only success binds the row
         * again, and no listener method is called.
         */
        override fun op(refresh: () -> Any) {
            HiidoUtils.sendEvent("21003", "0004", "", if (isBlock) "2" else "1")
            isBlock = !isBlock
            opImpl.block(
                isBlock,
                BlockCallback(refresh)
            )
        }

        inner class BlockCallback(val refresh: () -> Any) : IMenuOperate.Callback {
            override fun onSuccess() {
                KLog.debug("ActionOpBuilder", "block success")
                refresh()
            }

            override fun onFail(code: Int, msg: String?) {
                KLog.debug("ActionOpBuilder", "block fail,code:${code},msg:${msg}")
                isBlock = !isBlock
            }
        }
    }

    /**
     * Identifies each item kind, so that indexOfType can find the single seat, admin or block
     * item.
     */
    enum class Type {
        SeatOp, VideoOp, AdminOp, BannedOp, KickOffOp
    }

    /**
     * onChange gets the index of an item updated in place. onAdminChange and onKickOut follow a
     * successful request, while onSeatChange is called before the seat request is sent.
     */
    interface OnItemChangeListener {
        fun onChange(position: Int)
        fun onAdminChange(isAdmin: Boolean)
        fun onSeatChange()
        fun onKickOut()
    }

    companion object
}
