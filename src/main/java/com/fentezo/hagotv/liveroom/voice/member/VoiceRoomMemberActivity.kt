/*
 * Shows one voice room's admin list, banned list or member list inside a pull-to-refresh list.
 * onCreate copies the intent extras, plus the user's role for that room, into the shared
 * VoiceRoomMemberViewModel and sets the title from the tab type. It then wires refresh and retry
 * to loadMembers(false) and load-more to loadMembers(true). The view model's members LiveData
 * feeds the adapter, and its state LiveData drives both the refresh layout and the page status
 * layout. The first load starts only after both observers are registered.
 */
package com.fentezo.hagotv.liveroom.voice.member

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.fentezo.hagotv.common.role.RoleUtil
import com.fentezo.hagotv.framework.widget.PageStatusLayout
import com.fentezo.hagotv.liveroom.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.framework.rtl.RtlTitleArrayImageView
import tv.athena.util.FP

/**
 * 语音房成员列表页面（管理员/禁言名单）
 */
@Route(path = "/voice/member")
class VoiceRoomMemberActivity : BaseActivity() {


    /**
     * Created lazily without locking, so it must first be read on the main thread, as onCreate
     * does.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this).get(VoiceRoomMemberViewModel::class.java)
    }


    lateinit var adapter: MemberAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_room_member)
        // ROOM_TYPE defaults to 1 and ROOM_CHANNEL_ID to 0 when absent; the role lookup two lines
        // down uses the room id, so it must be set first.
        viewModel.tabType = intent.getIntExtra("ROOM_TYPE", 1)
        viewModel.roomId= intent.getLongExtra("ROOM_CHANNEL_ID",0L)
        viewModel.role=RoleUtil.getRole(viewModel.roomId)
        val title =findViewById<TextView>(R.id.tv_title)
        title.setText(
            when(viewModel.tabType){
                 2->{R.string.audio_more_blocklist}
                  1->{R.string.stream_ent_monitor_list_title}
                   else->{
                       R.string.audio_more_members
                   }
            }
        )
        findViewById<RtlTitleArrayImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // The adapter is given the view model as well as the activity.
        adapter = MemberAdapter(this, viewModel)
        findViewById<RecyclerView>(R.id.rv_member).setAdapter(adapter)
        findViewById<RecyclerView>(R.id.rv_member).setLayoutManager(LinearLayoutManager(this))
        findViewById<SmartRefreshLayout>(R.id.srl_member).setEnableRefresh(true)
        // Load more starts disabled, and in this class the state observer only ever disables it
        // again, on state 3.
        findViewById<SmartRefreshLayout>(R.id.srl_member).setEnableLoadmore(false)
        findViewById<SmartRefreshLayout>(R.id.srl_member).setOnRefreshListener(OnRefreshListener { refreshLayout ->
            viewModel.loadMembers(false)

        })
        findViewById<SmartRefreshLayout>(R.id.srl_member).setOnLoadmoreListener(OnLoadmoreListener {
            viewModel.loadMembers(true)

        })

        findViewById<PageStatusLayout>(R.id.psl_member).setEmptyImage(R.drawable.icon_nodata)
        findViewById<PageStatusLayout>(R.id.psl_member).setEmptyText(R.string.block_list_empty)
        findViewById<PageStatusLayout>(R.id.psl_member).setContentLayout(findViewById<RecyclerView>(R.id.rv_member))
        findViewById<PageStatusLayout>(R.id.psl_member).setRefreshListner({ _view ->
            viewModel.loadMembers(false)
        })


        viewModel.members.observe(this, Observer {
            // Null member lists are skipped, so the adapter keeps its previous data.
            it?.let {
                adapter.setData(it)
            }
        })
        // 状态: 1 出错, 2 空数据, 3 全部加载完, 4 首次加载中, 5 正常
        viewModel.state.observe(this, Observer {
            // Every state change first ends any running refresh or load-more animation, then
            // switches the layout.
            findViewById<SmartRefreshLayout>(R.id.srl_member).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.srl_member).finishLoadmore()
            when (it) {
                3 -> findViewById<SmartRefreshLayout>(R.id.srl_member).setEnableLoadmore(false)
                1 -> findViewById<PageStatusLayout>(R.id.psl_member).showErrorLayout(getString(R.string.network_error))
                2 -> findViewById<PageStatusLayout>(R.id.psl_member).showEmptyLayout()
                5 -> findViewById<PageStatusLayout>(R.id.psl_member).showContentLayout()
                // The loading layout appears only while the adapter has no data, so a reload keeps
                // the current rows visible; state values not listed change nothing.
                4 -> if (FP.isEmpty(adapter.getData())) findViewById<PageStatusLayout>(
                    R.id.psl_member
                ).showLoadingayout()
            }
        })
        viewModel.loadMembers(false)

    }



}
