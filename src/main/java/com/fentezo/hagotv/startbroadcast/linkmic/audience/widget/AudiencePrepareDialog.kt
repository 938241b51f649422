/*
 * A bottom-anchored dialog lists same-channel connect requests, lets the user invite one of them,
 * and toggles an invitation switch. onViewCreated resolves LiveBroadcastViewModel and
 * IAudienceLine, wires the views, and registers observers for the switch response, apply updates
 * and live state. onResume issues a list request and re-registers the list observer. Both the list
 * and switch requests need a non-zero sid from viewModel.prepareController. Results come back
 * through LiveData: a DisplayBean's type picks between refresh failure, content and empty text,
 * while the switch response sets the switch and the tips bubble and then either shows the empty
 * state or fetches the list again.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.audience.widget

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Switch
import android.widget.TextView

import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.widget.PageStatusLayout
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel
import com.fentezo.hagotv.startbroadcast.linkmic.audience.adapter.AudienceInviteLineAdapter
import com.fentezo.hagotv.startbroadcast.linkmic.audience.api.IAudienceLine
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.mobile.framework.platform.dialog.BaseDialog
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.service.DisplayBean
import com.yy.mobile.framework.widget.bubblelayout.BubbleLayout

import tv.athena.auth.api.AuthManager
import tv.athena.klog.api.KLog
import tv.athena.util.pref.CommonPref
import com.fentezo.hagotv.liveroom.util.requireView

class AudiencePrepareDialog : BaseDialog() {
    /**
     * Used both as the KLog tag and as the value returned by getTagName.
     */
    private val tag = "AudiencePrepareDialog"
    /**
     * Stays null when activity was null in initDependencies, so every safe call through it then
     * does nothing.
     */
    private var audienceLine: IAudienceLine? = null
    private var viewModel: LiveBroadcastViewModel? = null
    private var emptyTextView: TextView? = null
    private var adapter: AudienceInviteLineAdapter? = null
    /**
     * Lets the "0023" event go out at most once per dialog instance, on the first type 0 result
     * with a non-empty list.
     */
    private var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_up_down)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Window setup runs before inflation: the soft keyboard stays hidden, the dialog sits at
        // the bottom, and touching outside cancels it.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.setCanceledOnTouchOutside(true)

        val root = inflater.inflate(R.layout.broadcast_audience_prepare_dialog, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run first, because initViews hands audienceLine to the adapter and each observe
        // call reads audienceLine or viewModel; if either is null, that observer is never
        // registered.
        initDependencies()
        initViews(view)
        observeInviteSwitch()
        observeApplyConnectUpdate()
        observeLive()
    }

    private fun observeLive() {
        viewModel?.liveState?.observe(this, Observer {
            // Any liveState value whose stage equals 3 closes the dialog; other stages and a null
            // value are ignored.
            if (it?.stage == 3) {
                dismiss()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Gravity is applied again and the window width is set to fill the parent on every resume.
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        //进来先请求一次连麦榜
        requestSameChannelApplyList()
        // Runs after the request, but LiveData delivers its latest value to a newly active
        // observer, so a result already posted is still rendered.
        observeSameChannelApplyList()
    }

    private fun initViews(view: View) {

        val statusLayout: PageStatusLayout = view.findViewById(R.id.audience_status_layout)
        // statusLayout.emptyTextView is used as a view id here; showEmptyState later writes its
        // text into the view found.
        emptyTextView = view.findViewById(statusLayout.emptyTextView)
        val recyclerView = view.findViewById<RecyclerView>(R.id.audience_recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)

        adapter = AudienceInviteLineAdapter(activity, audienceLine)
        adapter?.setOnClickInviteListener(object : AudienceInviteLineAdapter.OnClickInviteListener {
            override fun clickInvite(info: IgameLiveInterconnect.RoomInfo2) {
                HiidoUtils.sendEvent("11004", "0027")

                // The invite reads the sid from audienceLine, while list and switch requests read
                // it from viewModel.prepareController. A zero sid aborts silently after the event
                // has already been sent.
                val sid = audienceLine?.sid ?: 0L
                if (sid == 0L) {
                    return
                }
                audienceLine?.getIAudienceLineInviting()?.inviteLiveInterConnect(
                    sid, false, info
                )
                //邀请后直接从本地列表移除
                adapter?.getData()?.remove(info)
                adapter?.notifyDataSetChanged()
                dismiss()
            }

            override fun clickItem(info: IgameLiveInterconnect.RoomInfo2) {

            }
        })

        // Looks up the same RecyclerView id as above; the adapter is attached only after its
        // listener is set.
        val recyclerView2 = view.findViewById<RecyclerView>(R.id.audience_recyclerView)
        recyclerView2.adapter = adapter


        view.findViewById<SmartRefreshLayout>(R.id.audience_line_smartRefresh).setOnRefreshListener(object :
        OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout) {
                // The result ends the pull animation later, inside the list observer (type -2 or
                // 0), or inside showEmptyState.
                requestSameChannelApplyList()
            }

        })
        val smartRefreshLayout2 =
            view.findViewById<SmartRefreshLayout>(R.id.audience_line_smartRefresh)
        // Only pull-to-refresh is available; the list is never paged.
        smartRefreshLayout2.setEnableLoadmore(false)
        view.findViewById<PageStatusLayout>(R.id.audience_status_layout).setContentLayout(
            view.findViewById<RecyclerView>(R.id.audience_recyclerView))
        view.findViewById<PageStatusLayout>(R.id.audience_status_layout).setEmptyText(
            R.string.stream_line_list_null)
        // The dialog starts on the empty layout with the stream_line_list_null text until a type 0
        // result switches it to content.
        view.findViewById<PageStatusLayout>(R.id.audience_status_layout).showEmptyLayout()

        view.findViewById<Switch>(R.id.audience_invitation_switch)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val switch = requireView().findViewById<Switch>(R.id.audience_invitation_switch)
                    // Read inside the click handler, so this is the state after the toggle; the
                    // switch is set again when the server response reaches observeInviteSwitch.
                    val isChecked = switch.isChecked
                    HiidoUtils.sendEvent("11004", if (isChecked) "0024" else "0025")
                    KLog.info(tag, "setOnClickListener isChecked = $isChecked")
                    updateInviteSwitch(isChecked)
                    // Any click, on or off, permanently suppresses the tips bubble for this uid
                    // and hides it now.
                    markSwitchTipsShown()
                    requireView().findViewById<BubbleLayout>(R.id.audience_switch_tips).visibility =
                        View.GONE
                }
            })
    }

    private fun markSwitchTipsShown() {
        // The flag's key ends with AuthManager.getUid(), so it is stored separately for each
        // value of it.
        CommonPref.instance?.putBoolean("audience_switch_tips" + AuthManager.getUid(), true)
    }

    private fun updateSwitchTips() {
        // Missing preferences count as "not shown yet".
        val isAudienceSwitchTipsShow =
            CommonPref.instance?.getBoolean("audience_switch_tips" + AuthManager.getUid(), false) ?: false

        val switch = requireView().findViewById<Switch>(R.id.audience_invitation_switch)

        // The bubble shows only when the flag was never set for this uid and the switch is off.
        // For example, with a new uid and the switch off it appears, with the arrow offset taken
        // from the RTL or normal dimen; after one click on the switch it stays gone.
        if (!isAudienceSwitchTipsShow && !(switch.isChecked)) {
            requireView().findViewById<BubbleLayout>(R.id.audience_switch_tips).visibility =
                View.VISIBLE
            if (RtlUtil.isRtl()) {
                requireView().findViewById<BubbleLayout>(R.id.audience_switch_tips)
                    .setArrowPosition(
                        resources.getDimension(R.dimen.audience_switch_tip_arrow_position_rtl)
                    )
            }else {
                requireView().findViewById<BubbleLayout>(R.id.audience_switch_tips)
                    .setArrowPosition(
                        resources.getDimension(R.dimen.audience_switch_tip_arrow_position_normal)
                    )
            }
        } else {
            requireView().findViewById<BubbleLayout>(R.id.audience_switch_tips).visibility =
                View.GONE
        }
    }

    private fun initDependencies() {
        // With no activity attached, viewModel and audienceLine both stay null, and later requests
        // and observers quietly do nothing.
        activity?.let {
            viewModel = ViewModelProviders.of(it)
                .get(LiveBroadcastViewModel::class.java)
            audienceLine =
                ComponentApiLocator.getApi(IAudienceLine::class.java)
        }

    }

    companion object {}


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun hide() {
        super.hide()
    }

    override fun getTagName(): String {
        return tag
    }

    /**
     * @Description 同台连麦申请列表
     * @Method 解析 渲染
     */
    private fun observeSameChannelApplyList() {
        val prepareLiveData =
            audienceLine?.getIAudienceLinePrepare()?.getSameChannelApplyConnectList()
        // onResume calls this every time, so earlier observers owned by this dialog are cleared
        // first to avoid stacking duplicates.
        prepareLiveData?.removeObservers(this)
        prepareLiveData?.observe(this, object : Observer<DisplayBean<MutableList<IgameLiveInterconnect.RoomInfo2>>> {
            override fun onChanged(resBean: DisplayBean<MutableList<IgameLiveInterconnect.RoomInfo2>>?) {
                if (resBean == null) return
                // -2 ends the refresh as failed; 0 shows content, sets the data and ends it as
                // successful; 1 shows the empty-list text only while the switch is checked; other
                // types are ignored. For example, type 1 with the switch off changes nothing, so
                // the switch-off text stays visible.
                when (resBean.type) {
                    -2 -> {
                        requireView().findViewById<SmartRefreshLayout>(R.id.audience_line_smartRefresh)
                            .finishRefresh(false)
                    }
                    0 -> {
                        requireView().findViewById<PageStatusLayout>(R.id.audience_status_layout).showContentLayout()
                        adapter?.setData(resBean.data)
                        requireView().findViewById<SmartRefreshLayout>(R.id.audience_line_smartRefresh)
                            .finishRefresh(true)
                        // A null or empty list does not use up the first-load event.
                        if (isFirstLoad && resBean.data?.isNotEmpty() == true) {
                            HiidoUtils.sendEvent("11004", "0023")
                            isFirstLoad = false
                        }
                    }
                    1 -> {
                        val switch =
                            view?.findViewById<Switch>(R.id.audience_invitation_switch)
                        if (switch?.isChecked == true) {
                            showEmptyState(1)
                        }
                    }
                    else -> {

                    }
                }
            }
        })
    }

    /**
     * @Description 同台连麦应用更新
     * @Method 解析 刷新当前列表
     */
    private fun observeApplyConnectUpdate() {
        val applyConnectUpdate =
            audienceLine?.getIAudienceLinePrepare()?.getSameChannelApplyConnectUpdate()
        applyConnectUpdate?.observe(this, object : Observer<Int?> {
            override fun onChanged(resBean: Int?) {
                // The Int is only logged; any non-null value triggers a refetch.
                if (resBean == null) return
                KLog.info(tag, "handleApplyConnectUpdate $resBean")
                requestSameChannelApplyList()
            }
        })
    }

    /**
     * @Description 邀请连麦开关更新
     * @Method 改变开关状态
     */
    private fun observeInviteSwitch() {
        val applyInviteSwitch = audienceLine?.getIAudienceLinePrepare()?.getInviteSwitchResp()
        applyInviteSwitch?.observe(this, object : Observer<Boolean?> {
            override fun onChanged(resBean: Boolean?) {
                if (resBean == null) return
                KLog.info(tag, "handleInviteSwitchLiveData $resBean")
                val switch = requireView().findViewById<Switch>(R.id.audience_invitation_switch)
                switch.setChecked(resBean?:false)
                //开关未打开时显示提示tips
                updateSwitchTips()
                // Off shows the switch-off text without any request; on fetches the list, whose
                // result replaces that text.
                if(resBean?:false == false){
                    showEmptyState(2)
                }else{
                    requestSameChannelApplyList()
                }
            }
        })
    }

    /**
     * @Description 拉取同台连麦申请队列
     */
    private fun requestSameChannelApplyList() {
        val sid = viewModel?.prepareController?.sid ?: 0L
        // A missing controller or a zero sid only logs, so the list is neither requested nor
        // changed.
        if (sid == 0L) {
            KLog.info(tag, "updateAdapterByInviteListData sid == 0")
            return
        }
        audienceLine?.getIAudienceLinePrepare()?.reqSameChannelApplyConnectList(sid)
    }

    /**
     * @Description 请求更新邀请连麦开关
     */
    private fun updateInviteSwitch(isChecked: Boolean) {
        val sid = viewModel?.prepareController?.sid ?: 0L
        if (sid == 0L) {
            KLog.info(tag, "reqInviteSwitch sid == 0")
            return
        }
        // Sends the request only; the visible switch is changed by the response observed in
        // observeInviteSwitch.
        audienceLine?.getIAudienceLinePrepare()?.updateInviteSwitch(sid, isChecked)
    }

    /**
     * @Description 列表刷新时 空数据时显示文案
     */
    private fun showEmptyState(type: Int) {
        var text = ""
        // 1 selects the empty-list text for a checked switch, and 2 selects the switch-off text.
        when (type) {
            1 -> {
                text = resources.getString(R.string.stream_guest_list_null)
            }
            2 -> {
                text = resources.getString(R.string.stream_guest_switch_off)
            }
        }
        emptyTextView?.text = text
        // Also ends any pull-to-refresh in progress as successful, so the spinner cannot hang on
        // the empty layout.
        requireView().findViewById<PageStatusLayout>(R.id.audience_status_layout).setEmptyImage(
            R.drawable.img_no_one)
        requireView().findViewById<PageStatusLayout>(R.id.audience_status_layout).showEmptyLayout()
        requireView().findViewById<SmartRefreshLayout>(R.id.audience_line_smartRefresh)
            .finishRefresh(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
