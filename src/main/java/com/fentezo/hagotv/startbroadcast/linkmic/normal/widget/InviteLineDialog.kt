/*
 * Shows a bottom sheet where the streamer browses rooms to invite to a link-mic session, sets
 * whether others may book one, and sends a casual invite. onCreate fetches INormalLine from
 * ComponentApiLocator. onCreateView then wires the views in initViews before initData starts the
 * requests and LiveData observers, because the observers dereference those views with !!. User
 * actions go out as requests on normalLine.inviteLineDisConnect, and results come back through its
 * inviteListData, inviteSwitchData and finishInviteCasualTipsData, observed with this fragment as
 * lifecycle owner. When normalLine is null, every request and observer is skipped and the list
 * stays on its empty layout.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.normal.widget

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.widget.PageStatusLayout
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.usercard.UserCardDialog
import com.fentezo.hagotv.startbroadcast.linkmic.normal.adapter.InviteLineAdapter
import com.fentezo.hagotv.startbroadcast.linkmic.normal.api.INormalLine
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.mobile.framework.adapter.BaseRecycleBean
import com.yy.mobile.framework.platform.dialog.BaseDialog
import com.yy.mobile.framework.service.DisplayBean
import tv.athena.auth.api.AuthManager
import tv.athena.util.pref.CommonPref

/**
 *  连麦预约页面
 */
class InviteLineDialog : BaseDialog() {

    private var inviteCasualButton: Button? = null

    private var searchText: TextView? = null

    /**
     * 预约连麦开关按钮
     */
    private var acceptInvitationSwitch: Switch? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var statusLayout: PageStatusLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: InviteLineAdapter? = null
    /**
     * Looked up once in onCreate and may be null, in which case every ?. call on it does nothing.
     */
    private var normalLine: INormalLine? = null
    private var casualTipsLayout: ConstraintLayout? = null
    private var emptyText: TextView? = null

    companion object {
        private val TAG = InviteLineDialog::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_up_down)
        normalLine = ComponentApiLocator.instance.getApi<INormalLine>(INormalLine::class.java)
    }

    /**
     * The window setup here keeps the input method hidden, anchors the sheet at the bottom and
     * lets a tap outside dismiss it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        dialog!!.window!!.setGravity(Gravity.BOTTOM)
        dialog!!.setCanceledOnTouchOutside(true)
        val root = inflater.inflate(R.layout.layout_dialog_inviteline, container, false)
        initViews(root)
        initData()
        return root
    }

    private fun initViews(root: View) {
        // Sends an analytics event each time the views are built, which happens once per opening
        // of the sheet.
        HiidoUtils.sendEvent("11004", "0008")
        inviteCasualButton = root.findViewById(R.id.btnInviteCasual)
        searchText = root.findViewById(R.id.tv_search)
        acceptInvitationSwitch = root.findViewById(R.id.accept_invitation_switch)
        refreshLayout = root.findViewById(R.id.smartRefresh)
        statusLayout = root.findViewById(R.id.status_layout)
        recyclerView = root.findViewById(R.id.recyclerView)
        casualTipsLayout = root.findViewById(R.id.cl_invite_casual_tips)
        // Choosing a casual invite hides the tips and stores INVITE_LINE_CASUAL_CHOOSE as true, so
        // on every later opening initCasualTips keeps the tips hidden and skips
        // startCasualTipsTask.
        inviteCasualButton!!.setOnClickListener(object  : View.OnClickListener  {

            override fun onClick(v: View) {
                casualTipsLayout!!.visibility = View.GONE
                CommonPref.getInstance()!!.putBoolean("INVITE_LINE_CASUAL_CHOOSE", true)
                normalLine?.inviteLineDisConnect?.reqInviteCasualLiveInterConnect()
                HiidoUtils.sendEvent("11004", "0014")
            }
        })

        searchText!!.setOnClickListener(object  : View.OnClickListener  {

            override fun onClick(v: View) {
                HiidoUtils.sendEvent("11004", "0009")
                normalLine?.showDialog(INormalLine.DialogType.Search)
            }
        })
        // Each user toggle sends its new checked state through reqUpdateInviteSwitch; the local
        // preference is only written once inviteSwitchData reports back.
        acceptInvitationSwitch!!.setOnCheckedChangeListener(object  : CompoundButton.OnCheckedChangeListener  {

            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                normalLine?.inviteLineDisConnect?.reqUpdateInviteSwitch(isChecked)
            }
        })
        recyclerView!!.setLayoutManager(LinearLayoutManager(context))
        adapter = InviteLineAdapter(context)
        // clickInvite requests a link-mic with the tapped room, while clickItem opens a
        // UserCardDialog for that room's ownerId together with the current uid from AuthManager;
        // context!! needs the fragment to be attached.
        adapter!!.setClickListener(object  : InviteLineAdapter.OnClickInviteListener  {

            override fun clickInvite(info: IgameLiveInterconnect.RoomInfo2) {
                normalLine?.inviteLineDisConnect?.reqInviteLiveInterConnect(info)
                HiidoUtils.sendEvent("11004", "0013","1")
            }

            override fun clickItem(info: IgameLiveInterconnect.RoomInfo2) {
                val userCardDialog = UserCardDialog.newInstance(info.ownerId, info.createdAt, AuthManager.getUid(), false)
                userCardDialog.showWithContext(context!!)
            }
        })
        recyclerView!!.setAdapter(adapter)
        // A pull-to-refresh disables the search entry until the next non-null list result arrives
        // in observeInviteList, which re-enables it whatever the result type.
        refreshLayout!!.setOnRefreshListener(object  : OnRefreshListener  {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                searchText!!.isEnabled = false
                normalLine?.inviteLineDisConnect?.reqInviteList()
            }
        })
        // The empty-state text view is found in the inflated root by the id that statusLayout
        // exposes, so that observeInviteList can replace its text with a message from the result.
        emptyText = root.findViewById(statusLayout!!.emptyTextView)
        // Load-more is off because reqInviteList fetches the whole list at once.
        refreshLayout!!.setEnableLoadmore(false)
        statusLayout!!.setContentLayout(recyclerView)
        statusLayout!!.setEmptyImage(R.drawable.img_no_one)
        statusLayout!!.setEmptyText(R.string.stream_line_list_null)
        // Starts on the empty layout until the first list result switches it.
        statusLayout!!.showEmptyLayout()
    }

    private fun initData() {
        initCasualTips()
        observeInviteList()
        observeInviteSwitch()
    }

    private fun observeInviteSwitch() {
        //获取预约连麦开关状态
        normalLine?.inviteLineDisConnect?.reqGetInviteSwitch()
        // The request is sent before observing, and LiveData hands any value it already holds to a
        // new observer at once, so a previously known switch state shows up immediately.
        normalLine?.inviteLineDisConnect?.inviteSwitchData?.observe(this, object  : Observer<Boolean>  {

            override fun onChanged(t: Boolean?) {
                // Null emissions are ignored, so the switch keeps its last state.
                t?: return
                //更新连麦预约开关状态 UI
                acceptInvitationSwitch!!.isChecked = t
                //本地保存连麦预约开关状态
                CommonPref.getInstance()!!.putBoolean("Hiido_InviteLine_Switch", t)
            }
        })
    }

    private fun observeInviteList() {
        normalLine?.inviteLineDisConnect?.reqInviteList()
        // The list is requested before the observer is registered; a value the LiveData already
        // holds is delivered as soon as observe is called.
        normalLine?.inviteLineDisConnect?.inviteListData?.observe(this, object  : Observer<DisplayBean<List<BaseRecycleBean<Any>>>>  {

            override fun onChanged(t: DisplayBean<List<BaseRecycleBean<Any>>>?) {
                t?: return
                //搜索入口恢复可用
                searchText!!.isEnabled = true
                // Type 0 fills the adapter with t.data and shows the list, type 1 shows the empty
                // layout with t.message as its text, and -2 ends the refresh as failed while
                // keeping the current layout and data. Any other type only re-enables search.
                when(t.type) {
                    0 -> {
                        statusLayout!!.showContentLayout()
                        adapter!!.setData(t.data)
                        refreshLayout!!.finishRefresh(true)
                    }
                    1 -> {
                        emptyText!!.text = t.message
                        statusLayout!!.showEmptyLayout()
                        refreshLayout!!.finishRefresh(true)
                    }
                    -2 -> refreshLayout!!.finishRefresh(false)
                }
            }
        })
    }

    private fun initCasualTips() {
        // The flag is false until the user first picks a casual invite, so the tips and their
        // recommendation task appear on every opening before that.
        if (CommonPref.getInstance()!!.getBoolean("INVITE_LINE_CASUAL_CHOOSE", false)) {
            casualTipsLayout!!.visibility = View.GONE
        } else {
            casualTipsLayout!!.visibility = View.VISIBLE
            //启动随机推荐任务
            normalLine?.inviteLineDisConnect?.startCasualTipsTask()
        }
        // Hides the tips once this LiveData emits true; false or null leave visibility unchanged.
        // The observer is registered even when the preference has already hidden the tips.
        normalLine?.inviteLineDisConnect?.finishInviteCasualTipsData?.observe(this, object  : Observer<Boolean>  {

            override fun onChanged(finish: Boolean?) {

                if(finish == null) return
                if (finish) {
                    casualTipsLayout!!.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Reapplies bottom gravity and sizes the window to full width and content height on every
     * resume.
     */
    override fun onResume() {
        super.onResume()
        dialog!!.window!!.setGravity(Gravity.BOTTOM)
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun getTagName(): String {
        return "InviteLineDialog"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
