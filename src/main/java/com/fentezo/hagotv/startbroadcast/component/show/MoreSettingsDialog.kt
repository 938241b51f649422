/*
 * Shows a bottom-anchored strip of setting tiles in a live room. The boolean role argument picks
 * between the full set (seat, line, PK, admin and block) and the block tile alone. Each tile is an
 * inner class that maps its own state to a text and icon resource and handles its own tap by
 * calling component APIs looked up in onCreate. Two observers keep the tiles current:
 * interactive-type data flips the seat tile, and link-mic line states go through updateLineStates.
 * updateLineStates locks the line and PK tiles against each other and then refreshes adapter
 * positions 1 and 2.
 */
package com.fentezo.hagotv.startbroadcast.component.show

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.fentezo.hagotv.common.component.api.IRoomInfoApi
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.startbroadcast.adapter.MoreSettingsAdapter
import com.fentezo.hagotv.startbroadcast.linkmic.common.api.ILinkMicEntrance
import com.fentezo.hagotv.startbroadcast.linkmic.normal.api.INormalLine
import com.fentezo.hagotv.startbroadcast.linkmic.pk.api.IPKLine
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.framework.platform.dialog.BaseDialog
import com.yy.mobile.framework.utils.DontProguardClass
import com.yy.mobile.framework.utils.ScreenUtils
import kotlinx.android.synthetic.main.show_fragment_more_settings.view.*
import tv.athena.auth.api.AuthManager
import tv.athena.util.NetworkUtil

class MoreSettingsDialog : BaseDialog() {
    companion object {
        private const val ARGS_ROLE: String = "ARGS_ROLE"
        /**
         * The role goes into the fragment arguments rather than a field, so it is still readable
         * in setupList after the framework recreates the fragment.
         */
        fun newInstance(role: Boolean) = MoreSettingsDialog().apply {
            arguments = Bundle().apply {
                putBoolean(ARGS_ROLE, role)
            }
        }
    }

    enum class LineType {
        Normal,
        PK,
    }

    /**
     * LineUnable never arrives as an input to updateLineStates. It is only assigned to one tile
     * while the other feature is in progress or has ended.
     */
    enum class LineState {
        LineStart,
        LineIng,
        LineEnd,
        LineUnable,

    }

    /**
     * The item fields stay null when role is false, so the null-safe state updates from the
     * observers change nothing in that case.
     */
    private var adapter: MoreSettingsAdapter? = null
    private var seatItem:SeatItem? = null
    private var lineItem:LineItem? = null
    private var pkItem:PKItem? = null


    override fun getTagName() = "MoreSettingsFragment"


    /**
     * The locator may return null for any of these APIs. Every use below goes through a safe call,
     * so a missing component makes the related taps do nothing.
     */
    private var normalLine:INormalLine? = null
    private var pkLine:IPKLine? = null
    private var linkMicEntrance: ILinkMicEntrance? = null
    private var roomInfoApi: IRoomInfoApi? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it only takes effect if it is applied before the
        // dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_up_down)
        normalLine = ComponentApiLocator.getApi(INormalLine::class.java)
        pkLine = ComponentApiLocator.getApi(IPKLine::class.java)
        linkMicEntrance = ComponentApiLocator.getApi(ILinkMicEntrance::class.java)
        roomInfoApi= ComponentApiLocator.getApi(IRoomInfoApi::class.java)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.show_fragment_more_settings, container, false)
        setupList(view)
        return view
    }

    private fun setupList(view: View) {
        // If the arguments are missing, the role counts as false and only the block tile is
        // listed.
        val role = arguments?.getBoolean(ARGS_ROLE) ?: false
        val list = mutableListOf<MoreSettingsAdapter.ISettingItem>()
        // The insertion order fixes the adapter positions: seat at 0, line at 1, PK at 2.
        // updateLineStates relies on these positions when it refreshes range (1, 2).
        if (role) {
            seatItem = SeatItem(false)
            lineItem = LineItem(LineState.LineStart)
            pkItem = PKItem(LineState.LineStart)
            list.add(seatItem!!)
            list.add(lineItem!!)
            list.add(pkItem!!)
            list.add(AdminItem())
            list.add(BlockItem())
            // A value of 1 marks the seat as open, and any other non-null value marks it closed. A
            // null value is ignored. The observer is tied to the fragment's lifecycle, not the
            // view's.
            roomInfoApi?.getInteractiveTypeData()?.observe(this, Observer {
                it?.let {
                    seatItem?.isOpen = (it == 1)
                    adapter?.notifyDataSetChanged()
                }
            })
        } else {
            list.add(BlockItem())
        }
        // Tiles are laid out in a single horizontal row, which suits the 130dp window height set
        // in onResume.
        view.rl_list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = MoreSettingsAdapter(list)
        view.rl_list.adapter = adapter

        // This observer is registered for both roles. For the non-role list, the line and PK item
        // fields are null, so each update only reaches the adapter notify call.
        linkMicEntrance?.observeLineState(this, Observer {
            it?.run {
                updateLineStates(it.type, it.state)
            }

        })
    }

    @DontProguardClass
    private inner class PKItem(var state: LineState): MoreSettingsAdapter.ISettingItem {
        /**
         * In the LineUnable state the tile keeps the same text as LineStart, but the icon changes
         * to the unable variant.
         */
        override val descId: Int
            get() = when (state) {
                LineState.LineStart -> R.string.pk_pk_anniu
                LineState.LineIng -> R.string.live_pk_matching
                LineState.LineEnd -> R.string.live_pk_end
                LineState.LineUnable -> R.string.pk_pk_anniu
            }
        override val iconId: Int
            get() = when (state) {
                LineState.LineStart -> R.drawable.ico_more_pk
                LineState.LineIng -> R.drawable.ico_more_pk
                LineState.LineEnd -> R.drawable.ico_more_pk_end
                LineState.LineUnable -> R.drawable.ico_more_pk_unable
            }

        override fun showMatching(): Boolean = state == LineState.LineIng

        /**
         * LineStart leaves the dialog open, so the observer can switch the tile to its matching
         * state. The other handled states open a PK dialog and close this one. LineUnable matches
         * no branch, so a tap does nothing.
         */
        override fun onClick(refresh: () -> Any) {
            when (state) {
                LineState.LineStart -> {
                    HiidoUtils.sendEvent("11002", "0037")
                    pkLine?.startPkMatch()
                }
                LineState.LineIng -> {
                    pkLine?.showDialog(IPKLine.DialogType.PKMatch)
                    dismissAllowingStateLoss()
                }
                LineState.LineEnd -> {
                    pkLine?.showDialog(IPKLine.DialogType.Pking)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    @DontProguardClass
    private inner class LineItem(var state: LineState): MoreSettingsAdapter.ISettingItem {
        override val descId: Int
            get() = when (state) {
                LineState.LineStart -> R.string.pk_line_anniu
                LineState.LineIng -> R.string.live_pk_matching
                LineState.LineEnd -> R.string.pk_line_anniu
                LineState.LineUnable -> R.string.pk_line_anniu
            }
        override val iconId: Int
            get() = when (state) {
                LineState.LineStart -> R.drawable.ico_more_line
                LineState.LineIng -> R.drawable.ico_more_line
                LineState.LineEnd -> R.drawable.ico_more_line_end
                LineState.LineUnable -> R.drawable.ico_more_line_unable
            }

        override fun showMatching(): Boolean = state == LineState.LineIng

        /**
         * LineStart, LineIng and LineEnd each open a different line dialog and close this one.
         * LineUnable shows nothing.
         */
        override fun onClick(refresh: () -> Any) {
            when (state) {
                LineState.LineStart -> {
                    HiidoUtils.sendEvent("11002", "0036")
                    normalLine?.showDialog(INormalLine.DialogType.List)
                    dismissAllowingStateLoss()
                }
                LineState.LineUnable -> {
                }
                LineState.LineIng -> {
                    normalLine?.showDialog(INormalLine.DialogType.Begin)
                    dismissAllowingStateLoss()
                }
                LineState.LineEnd -> {
                    normalLine?.showDialog(INormalLine.DialogType.End)
                    dismissAllowingStateLoss()
                }
            }
            // This event is sent after the when block, so it goes out for every tap, including
            // taps in the LineUnable state.
            HiidoUtils.sendEvent("11004", "0007")
        }
    }

    @DontProguardClass
    inner class SeatItem(var isOpen:Boolean): MoreSettingsAdapter.ISettingItem {
        override val descId: Int
            get() = if (isOpen) R.string.live_more_seat_off else R.string.live_more_seat_on
        override val iconId: Int
            get() = if (isOpen) R.drawable.ico_more_close_seat else R.drawable.ico_more_open_seat

        override fun showMatching(): Boolean = false

        override fun onClick(refresh: () -> Any) {
            // The last value is "1" when the tile currently shows the seat as open and "2"
            // otherwise. It is based on the local isOpen flag.
            HiidoUtils.sendEvent("21002", "0004", "", "${if (isOpen) "1" else "2"}")
            // The toggle reads the live value, not isOpen. Any value other than 1, including null,
            // requests 1; a value of 1 requests 0. The tile itself changes only when the observer
            // in setupList receives the new value.
            if (roomInfoApi?.getInteractiveTypeData()?.value != 1) {
                roomInfoApi?.updateInteractiveModule(1)
            } else {
                roomInfoApi?.updateInteractiveModule(0)
            }
        }
    }

    @DontProguardClass
    private inner class AdminItem : MoreSettingsAdapter.ISettingItem {
        override val descId: Int
            get() = R.string.live_adminlist
        override val iconId: Int
            get() = R.drawable.ico_more_administrator

        override fun showMatching(): Boolean = false

        override fun onClick(refresh: () -> Any) {
            HiidoUtils.sendEvent("21002", "0006")
            // The network check is skipped when there is no context. In that case the list is
            // opened without it.
            if (context != null && !NetworkUtil.isNetworkAvailable(context!!)) {
                ToastUtil.showToast(getString(R.string.no_network))
                return
            }
            UserManagerListFragment().show(activity)
            dismissAllowingStateLoss()
            // The report is sent after the dismiss call and uses the local reportEvent helper with
            // code "102".
            reportEvent("102")
        }
    }

    @DontProguardClass
    private inner class BlockItem : MoreSettingsAdapter.ISettingItem {
        override val descId: Int
            get() = R.string.live_blocklist
        override val iconId: Int
            get() = R.drawable.ico_more_block

        override fun showMatching(): Boolean = false

        override fun onClick(refresh: () -> Any) {
            HiidoUtils.sendEvent("21002", "0007")
            if (context != null && !NetworkUtil.isNetworkAvailable(context!!)) {
                ToastUtil.showToast(getString(R.string.no_network))
                return
            }
            BlockListFragment().show(activity)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Builds a property set in which key1 is the caller's code and key2 is the current user's uid
     * as text.
     */
    private fun reportEvent(key1: String) {
        val property = Property()
        property.putString("key1", key1)
        property.putString("key2", AuthManager.getUid().toString())
        HiidoUtils.sendEvent("10510", "0006", property)
    }



    /**
     * Window gravity and size are set here because the dialog window exists by this point. The
     * window fills the width and is 130dp tall, converted to pixels.
     */
    override fun onResume() {
        super.onResume()
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getInstance().dip2px(130))
        dialog.setCanceledOnTouchOutside(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is dropped with the view. Observers bound to the fragment lifecycle can
        // still fire after this, and their adapter safe calls then do nothing.
        adapter = null
    }

    /**
     * Pairs a line type with a state, the same two values that updateLineStates takes.
     */
    @DontProguardClass
    class LineBean(var type: LineType, var state: LineState)
    /**
     * The reporting feature takes the given state, and the other feature is set to LineUnable
     * whenever the reported state is LineIng or LineEnd. For example, (Normal, LineIng) puts the
     * line tile into matching mode and sets PK to LineUnable, which ignores taps. A LineStart from
     * either type resets both tiles to LineStart.
     */
    private fun updateLineStates(type: LineType, state: LineState) {
        when (type) {
            LineType.Normal -> {
                when (state) {
                    LineState.LineStart -> {
                        lineItem?.state = LineState.LineStart
                        pkItem?.state = LineState.LineStart
                    }
                    LineState.LineIng -> {
                        lineItem?.state = LineState.LineIng
                        pkItem?.state = LineState.LineUnable
                    }
                    LineState.LineEnd -> {
                        lineItem?.state = LineState.LineEnd
                        pkItem?.state = LineState.LineUnable
                    }
                }
            }
            LineType.PK -> {
                when (state) {
                    LineState.LineStart -> {
                        pkItem?.state = LineState.LineStart
                        lineItem?.state = LineState.LineStart
                    }
                    LineState.LineIng -> {
                        pkItem?.state = LineState.LineIng
                        lineItem?.state = LineState.LineUnable
                    }
                    LineState.LineEnd -> {
                        pkItem?.state = LineState.LineEnd
                        lineItem?.state = LineState.LineUnable
                    }
                }
            }
        }
        // refresh the line and PK items only
        adapter?.notifyItemRangeChanged(1,2)
    }
}
