/*
 * Shows a vertical list of system notifications. onCreate inflates the layout, and initViews
 * attaches a SystemNotifyAdapter and a vertical LinearLayoutManager to the RecyclerView before
 * calling loadNotifications. The adapter must exist before loadNotifications runs, because addItem
 * is called through a nullable reference and would otherwise skip every entry.
 */
package com.fentezo.hagotv.personalcenter.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.fentezo.hagotv.personalcenter.adapter.SystemNotifyAdapter
import com.fentezo.hagotv.personalcenter.bean.SystemNotifyItemInfo
import com.fentezo.hagotv.personalcenter.R
import com.yy.mobile.framework.platform.basecomponent.BaseActivity

class SystemNotifyActivity : BaseActivity() {
    private var notifyAdapter: SystemNotifyAdapter? = null
    private var messageRecyclerView: RecyclerView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_sytem_notify)
        initViews()
    }

    fun initViews() {
        messageRecyclerView = findViewById(R.id.message_rv)
        notifyAdapter = SystemNotifyAdapter()
        messageRecyclerView?.adapter = notifyAdapter
        val linearLayoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        messageRecyclerView?.layoutManager = linearLayoutManager
        loadNotifications()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Adds six entries, for index 0 through 5 inclusive. Each title is the fixed text followed by
     * the index, and each type equals the index, so the last entry has type 5.
     */
    fun loadNotifications(){
        // Fills the list with fixed sample entries
        for (index in 0..5){
            notifyAdapter?.addItem(
                SystemNotifyItemInfo(
                    "貴族到期"+index,
                    type = index
                ))
        }
    }
}
