/*
 * Keeps the conversation list's data in LiveData: the full item list, single added items and a
 * refresh flag. Init registers with SlyRegistry, loads every conversation synchronously, then
 * listens to ConversationService. onCleared undoes both registrations.
 */
package com.fentezo.hagotv.im.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.MutableLiveData

import com.fentezo.hagotv.im.bean.ConversationItem
import com.fentezo.hagotv.personalcenter.api.event.UserInfoEvent
import com.yy.cim.CIM
import com.yy.cim.conversation.Conversation
import com.yy.cim.conversation.ConversationService

import tv.athena.core.sly.SlyRegistry
import tv.athena.util.FP

class ConversationViewModel  : ViewModel(), ConversationService.ConversationServiceListener{
    val conversationsData: MutableLiveData<List<ConversationItem>> = MutableLiveData<List<ConversationItem>>()
    val newConversationData: MutableLiveData<ConversationItem> = MutableLiveData<ConversationItem>()
    val refreshData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    init {
        SlyRegistry.register(this)
        loadConversations()
        CIM.getService(ConversationService::class.java)
            .addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        CIM.getService(ConversationService::class.java).removeListener(this)
        SlyRegistry.unregister(this)
    }

    /**
     * 好友信息更新
     */
    @tv.athena.annotation.MessageBinding
    fun onUserInfoEvent(userInfoEvent: UserInfoEvent) {
        // Only a non-empty batch of user infos triggers a refresh; an empty one posts nothing.
        if (!FP.isEmpty(userInfoEvent.userInfos)) {
            refreshData.setValue(true)
        }
    }

    private fun loadConversations() {
        val conversations: List<Conversation> = CIM.getService(ConversationService::class.java)
            .allConversations()
        val items: List<ConversationItem> = ConversationItem.fromConversations(conversations)
        conversationsData.setValue(items)
    }

    /**
     * Updates to existing conversations are ignored; only additions and removals change the
     * published data.
     */
    override fun onUpdateConversations(conversations: List<Conversation>) {}
    /**
     * An addition is posted as one item plus a refresh signal, while a removal rebuilds the whole
     * list from the service.
     */
    override fun onAddConversation(conversation: Conversation) {
        newConversationData.setValue(ConversationItem(conversation))
        refreshData.setValue(true)
    }

    override fun onRemoveConversation(conversation: Conversation) {
        val conversations: List<Conversation> = CIM.getService(ConversationService::class.java).allConversations()
        val items: List<ConversationItem> = ConversationItem.fromConversations(conversations)
        conversationsData.setValue(items)
        refreshData.setValue(true)
    }
}
