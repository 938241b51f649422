/*
 * Drives one chat screen against a CIM conversation chosen by targetId and publishes results
 * through LiveData fields. openConversation and loadMessagesBefore each look the conversation up
 * and, when none exists, create it asynchronously. The first then registers this object as a
 * conversation listener; the second fetches a page of history. Sending, blocking and removal read
 * the shared targetId and conversation fields, so targetId must be set first through setTargetId
 * or openConversation.
 */
package com.fentezo.hagotv.im.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils

import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.im.bean.ConversationExtraHelper
import com.yy.cim.CIM
import com.yy.cim.builtin.TextChatMessage
import com.yy.cim.conversation.Conversation
import com.yy.cim.conversation.ConversationService
import com.yy.cim.conversation.FetchingClauses
import com.yy.cim.conversation.RemovingClauses
import com.yy.cim.id.Fellow
import com.yy.cim.id.IDFactory
import com.yy.cim.id.Identifiable
import com.yy.cim.id.Me
import com.yy.cim.services.BlacklistService
import com.yy.cim.services.chat.ChatService

import tv.athena.klog.api.KLog

class ChatViewModel : ViewModel(), Conversation.ConversationListener {
    private var conversation: Conversation? = null
    private var targetId: String? = ""
    private val tag: String = this.javaClass.simpleName
    /**
     * Receives each fetched page as a whole list. A failed fetch posts an empty list rather than
     * nothing.
     */
    val messagesData: MutableLiveData<List<CIM.Message>> = MutableLiveData<List<CIM.Message>>()
    val newMessageData: MutableLiveData<CIM.Message> = MutableLiveData<CIM.Message>()
    /**
     * Holds either a raw SDK error code or an ErrorCodes value mapped in sendTextMessage. It is
     * null when the failure carried no error object.
     */
    val errorCodeData: MutableLiveData<Int?> = MutableLiveData<Int?>()
    val blacklistedData: MutableLiveData<Boolean> = MutableLiveData<Boolean>() // 是否在加黑名单里

    /**
     * sendTextMessage posts thirdCode and fourthCode in place of two specific SDK failure codes.
     */
    object ErrorCodes {
        val firstCode = 1
        val secondCode = 2
        val thirdCode = 3
        val fourthCode = 4
    }
    /**
     * Only stores the id. Unlike openConversation, it neither resolves the conversation nor
     * registers a listener.
     */
    fun setTargetId(targetId: String?) {
        this.targetId = targetId
    }

    /**
     * This listener is registered on the existing conversation, or on the conversation created
     * here once creation succeeds.
     */
    fun openConversation(targetId: String) {
        this.targetId = targetId
        val fellow = IDFactory.fromString(this.targetId)
        val convService: ConversationService = CIM.getService(ConversationService::class.java)
        // The field is assigned synchronously here. When the lookup returns null, the field stays
        // null until the create callback fills it, so calls made in between see no conversation.
        conversation = convService.getConversation(fellow)
        if (conversation == null) {
            val convService2: ConversationService = CIM.getService(ConversationService::class.java)
            // If creation fails, only a log line is written: the field stays null and no listener
            // is registered.
            convService2.createConversation(fellow, object : CIM.ArgCompletion<Conversation> {
                override fun onSuccess(conversation: Conversation?) {
                    onConversationCreated(conversation)
                }

                fun onConversationCreated(conversation: Conversation?) {
                    if (conversation != null) {
                        this@ChatViewModel.conversation = conversation
                        conversation.addListener(this@ChatViewModel)
                    }
                }

                override fun onFailed(err: CIM.Error?) {
                    KLog.error(tag, "createConversation fail, code:${err?.code}, desc: ${err?.desc}")
                }
            })
        } else {
            conversation?.addListener(this)
        }
    }

    fun loadMessagesBefore(message: CIM.Message?) {
        val fellow = IDFactory.fromString(targetId)
        val convService: ConversationService = CIM.getService(ConversationService::class.java)
        // The field is overwritten on every call with whatever the service returns at that moment.
        conversation = convService.getConversation(fellow)
        if (conversation == null) {
            val convService2: ConversationService = CIM.getService(ConversationService::class.java)
            convService2.createConversation(fellow, object : CIM.ArgCompletion<Conversation?> {
                override fun onSuccess(conversation: Conversation?) {
                    onConversationCreated(conversation)
                }

                // A conversation created on this path does not get this object as a listener; only
                // openConversation registers it.
                fun onConversationCreated(conversation: Conversation?) {
                    if (conversation != null) {
                        this@ChatViewModel.conversation = conversation
                        fetchMessagesBefore(message) // 首次创建会话，通过这个方法继续处理
                    }
                }

                // On failure, no page is posted to messagesData for this call.
                override fun onFailed(err: CIM.Error?) {
                    KLog.error(tag, "createConversation fail, code:${err?.code}, desc: ${err?.desc}")
                }
            })
        } else {
            fetchMessagesBefore(message) // 会话已经存在，通过这个方法直接处理
        }
    }

    fun fetchMessagesBefore(message: CIM.Message?) {
        // A page holds at most 20 messages. A non-null message adds a before clause on it; null
        // adds no such bound.
        val fetchingClauses: FetchingClauses = FetchingClauses().limits(20)
        if (message != null) {
            fetchingClauses.before(message)
        }
        // While conversation is null, for example during a pending creation, the ?. call skips the
        // fetch and nothing is posted.
        conversation?.fetchBy(fetchingClauses, object : CIM.ArgCompletion<List<CIM.Message>> {
            override fun onSuccess(messages: List<CIM.Message>) {
                onMessagesFetched(messages)
            }

            fun onMessagesFetched(messages: List<CIM.Message>) {
                messagesData.setValue(messages)
            }

            // Posting an empty list gives observers a value on failure as well as on success.
            override fun onFailed(err: CIM.Error) {
                val mData: List<CIM.Message> = ArrayList()
                messagesData.setValue(mData)
                KLog.error(tag, "fecth before messages fail, code:${err.code}, desc: ${err.desc}")
            }
        })
    }

    /**
     * 发送文本消息，无论发送成功与否都会保存到会话中
     */
    fun sendTextMessage(content: String, extr: String) {
        // Empty content is rejected with a toast before any message is built, so nothing is sent,
        // saved or posted.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("content cannot be null")
            return
        }
        val message: TextChatMessage = TextChatMessage(content)
        message.setReceiver(IDFactory.fromString(targetId))
        message.setSender(CIM.me())
        message.setExtension(extr)
        val chatService: ChatService = CIM.getService(ChatService::class.java)
        // Both outcomes save the message into the conversation. newMessageData is posted only
        // after that save succeeds; if the save fails, nothing is posted in either branch.
        chatService.send(message, object : CIM.Completion {
            override fun onSuccess() {
                ConversationExtraHelper.saveMessage(conversation, message, object : CIM.Completion {
                    override fun onSuccess() {
                        newMessageData.setValue(message)
                    }

                    override fun onFailed(err: CIM.Error?) {}
                })
            }

            override fun onFailed(err: CIM.Error?) {
                KLog.error(tag, "send msg fail, code:${err?.code}, desc: ${err?.desc}")
                ConversationExtraHelper.saveMessage(conversation, message, object : CIM.Completion {
                    override fun onSuccess() {
                        newMessageData.setValue(message)
                    }

                    override fun onFailed(err: CIM.Error?) {}
                })
                // Two SDK codes are remapped: 2001 posts ErrorCodes.thirdCode (3) and 3001 posts
                // fourthCode (4). Any other code, say 500, is posted as 500 itself, and a null
                // error posts null.
                if (err != null && err.code == 2001) {
                    errorCodeData.setValue(ErrorCodes.thirdCode)
                } else if (err != null && err.code == 3001) {
                    errorCodeData.setValue(ErrorCodes.fourthCode)
                } else {
                    errorCodeData.setValue(if ((err != null)) err.code else null)
                }
            }
        })
    }

    fun removeMessage(msg: CIM.Message) {
        // Removes exactly one message and ignores the outcome through NoOpCompletion. Nothing
        // happens while conversation is null.
        val cl: RemovingClauses = RemovingClauses().one(msg)
        conversation?.removeBy(cl, NoOpCompletion())
    }

    fun detachListener() {
        conversation?.removeListener(this)
    }

    override fun beforeAddingMessage(conversation: Conversation?, message: CIM.Message?) {}
    /**
     * Messages the SDK adds to the conversation arrive in the same LiveData as locally sent ones,
     * so one observer sees both.
     */
    override fun afterAddingMessage(conversation: Conversation?, message: CIM.Message?) {
        newMessageData.setValue(message)
    }

    override fun beforeRemovingMessages(conversation: Conversation?, messages: List<CIM.Message?>?) {}
    override fun afterRemovingMessages(conversation: Conversation?, messages: List<CIM.Message?>?) {}
    override fun onClearMessages(conversation: Conversation?) {}
    override fun onUpdateExtra(extra: String?) {}

    /**
     * 加入黑名单
     */
    fun blockUser() {
        // Blocking yourself is refused with only a warning. Any other target must parse to a
        // Fellow, because the cast below throws for other Identifiable kinds.
        val isMe: Boolean = IDFactory.fromString(targetId) is Me
        if (isMe) {
            KLog.warn(tag, "addBlockList error ! targetId = $targetId")
            return
        }
        CIM.getService(BlacklistService::class.java).block(IDFactory.fromString(targetId) as Fellow,
                object : CIM.Completion {
                    override fun onSuccess() {
                        // blacklistedData changes only on success; a failed block leaves it as it
                        // was.
                        blacklistedData.setValue(true)
                    }

                    override fun onFailed(err: CIM.Error?) {
                    }
                })
    }

    /**
     * 从黑名单中移除
     */
    fun unblockUser() {
        // The analytics event is sent before the self-check, so it fires even when the call
        // returns early.
        HiidoUtils.sendEvent("13001", "0004")
        val isMe: Boolean = IDFactory.fromString(targetId) is Me
        if (isMe) {
            KLog.warn(tag, "removeBlackList error ! targetId = $targetId")
            return
        }
        CIM.getService(BlacklistService::class.java).unblock(IDFactory.fromString(targetId) as Fellow,
                object : CIM.Completion {
                    override fun onSuccess() {
                        blacklistedData.setValue(false)
                    }

                    override fun onFailed(err: CIM.Error?) {
                    }
                })
    }

    /**
     * 判断当前会话用户是否在黑名单
     */
    fun checkBlacklist() {
        // The service is looked up anew for each check. A null service or null list ends the check
        // with only a log line and leaves blacklistedData unchanged.
        if (null == CIM.getService(BlacklistService::class.java)) {
            AppLog.log(tag, "checkBlackList blacklistService == null")
            return
        }
        if (CIM.getService(BlacklistService::class.java).blackList() == null) {
            AppLog.log(tag, "checkBlackList blackList == null")
            return
        }
        val list: List<Fellow> = CIM.getService(BlacklistService::class.java).blackList()
        // Entries are matched by numeric id. The loop posts true on the first match and stops.
        // When nothing matches, nothing is posted, so in this class false comes only from
        // unblockUser. Example: blacklist ids 7 and 9 with target 9 posts true on the second pass.
        for (fellow in list) {
            val id: Long = fellow.getId()
            val target: Identifiable = IDFactory.fromString(targetId)
            if (id == target.getId()) {
                blacklistedData.setValue(true)
                return
            }
        }
    }
}
