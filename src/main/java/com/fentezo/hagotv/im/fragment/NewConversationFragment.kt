package com.fentezo.hagotv.im.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.im.R
import com.fentezo.hagotv.im.adapter.ConversationAdapter
import com.fentezo.hagotv.im.bean.ConversationExtraHelper
import com.fentezo.hagotv.im.bean.ConversationItem
import com.fentezo.hagotv.im.slide.RecOtherTypeAdapter
import com.fentezo.hagotv.im.util.RedPointManager
import com.fentezo.hagotv.im.viewmodel.ConversationViewModel
import com.yy.cim.CIM
import com.yy.cim.conversation.ConversationService
import com.yy.cim.id.IDFactory
import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import tv.athena.klog.api.KLog

/**
 * The list of private chats, newest first. A tap opens the chat and marks it read; sliding a row
 * left shows its delete button, which removes the conversation.
 */
class NewConversationFragment : BaseFragment() {

    companion object {
        private const val TAG = "NewConversationFragment"
    }

    private lateinit var adapter: ConversationAdapter
    private lateinit var emptyView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.im_fragment_conversation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyView = view.findViewById(R.id.conversation_empty)
        adapter = ConversationAdapter(view.context)
        adapter.setItemListener(object : RecOtherTypeAdapter.ItemListener {
            override fun onDeleted(position: Int, conversationItem: ConversationItem) {
                deleteConversation(conversationItem)
            }

            override fun onItemClick(position: Int, conversationItem: ConversationItem) {
                openChat(conversationItem)
            }
        })
        val recyclerView = view.findViewById<RecyclerView>(R.id.conversation_rv)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter

        val viewModel = ViewModelProviders.of(this).get(ConversationViewModel::class.java)
        viewModel.conversationsData.observe(viewLifecycleOwner, Observer { items ->
            adapter.setItems(ArrayList(items ?: emptyList()))
            updateEmptyView()
        })
        viewModel.newConversationData.observe(viewLifecycleOwner, Observer { item ->
            // A rebuilt view is given the last added conversation again: it is inserted unless the
            // list it was given already holds it.
            item?.takeIf { added ->
                viewModel.conversationsData.value.orEmpty()
                    .none { it.conversation?.target?.id == added.conversation?.target?.id }
            }?.let {
                adapter.insertItems(arrayListOf(it), 0)
                updateEmptyView()
            }
        })
        viewModel.refreshData.observe(viewLifecycleOwner, Observer {
            adapter.notifyDataSetChanged()
            updateEmptyView()
        })
    }

    override fun onResume() {
        super.onResume()
        // Red points and last messages may have changed in the chat screen.
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun updateEmptyView() {
        emptyView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    private fun openChat(item: ConversationItem) {
        val conversation = item.conversation ?: return
        val target = conversation.target ?: return
        // Opening the chat reads it up to its last message.
        ConversationExtraHelper.instance.parseExtra(conversation)?.let {
            RedPointManager.markConversationRead(target.id, it.timestamp)
        }
        ARouter.getInstance().build("/im/activity/chat")
            .withString("targetId", IDFactory.toString(target))
            .navigation(activity)
    }

    private fun deleteConversation(item: ConversationItem) {
        val conversation = item.conversation ?: return
        KLog.info(TAG, "delete conversation ${conversation.target?.id}")
        // The view model rebuilds the list when the service reports the removal.
        CIM.getService(ConversationService::class.java)?.removeConversation(conversation, null)
    }
}
