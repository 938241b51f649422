package com.fentezo.hagotv.im.service

import android.arch.lifecycle.LiveData
import android.text.TextUtils
import com.fentezo.hagotv.im.api.IIMService
import com.fentezo.hagotv.im.bean.ConversationExtraHelper
import com.fentezo.hagotv.im.util.RedPointManager
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.yy.cim.CIM
import com.yy.cim.builtin.TextChatMessage
import com.yy.cim.conversation.ConversationService
import com.yy.cim.id.Fellow
import com.yy.cim.services.chat.ChatService
import org.json.JSONObject
import tv.athena.annotation.ServiceRegister
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog

@ServiceRegister(serviceInterface = IIMService::class)
class ImServiceImpl : IIMService {
    companion object {
        private const val TAG = "IMService"
    }

    override fun init() {
        RedPointManager.register()
    }

    override fun isCimOpened(): Boolean {
        return if (CIM.state() == CIM.State.Opened) {
            KLog.info(TAG, "CIM is opened")
            true
        } else {
            KLog.info(TAG, "CIM is close")
            false
        }
    }

    override fun getImRedPointLiveData(): LiveData<Boolean> {
        return RedPointManager.getRedPointState()
    }

    override fun sendMsg(targetUser: UserInfo, msg: String) {
        // Null or empty text stops here, before anything is built, sent or stored.
        if (TextUtils.isEmpty(msg)) {
            KLog.info(TAG, "content cannot be null")
            return
        }
        // The receiver is addressed by uid. The sender is the current CIM identity.
        val receiver = Fellow(targetUser.uid)
        val textChatMessage = TextChatMessage(msg)
        textChatMessage.receiver = receiver
        textChatMessage.sender = CIM.me()
        textChatMessage.extension = buildExtensionJson(targetUser)
        // The conversation is looked up before sending, so both outcomes store the message in the
        // same conversation.
        val conversation =
            CIM.getService(
                ConversationService::class.java
            ).getConversation(receiver)
        CIM.getService(ChatService::class.java)
            .send(
                textChatMessage,
                object : CIM.Completion {
                    // The message is saved whether sending succeeds or fails. The result of the
                    // save is not acted on.
                    override fun onSuccess() {
                        ConversationExtraHelper.saveMessage(
                            conversation,
                            textChatMessage,
                            object : CIM.Completion {
                                override fun onSuccess() {
                                }

                                override fun onFailed(err: CIM.Error?) {
                                }

                            })
                    }

                    override fun onFailed(err: CIM.Error?) {
                        KLog.debug(
                            TAG,
                            "send msg fail, code:" + err?.code + ", desc: " +
                                    err?.desc
                        )
                        ConversationExtraHelper.saveMessage(
                            conversation,
                            textChatMessage,
                            object : CIM.Completion {
                                override fun onSuccess() {
                                }

                                override fun onFailed(err: CIM.Error?) {
                                }

                            })
                    }
                })
    }

    /**
     * Produces {"receiver": ..., "sender": ...} from each user's pbBase64Stream, with a missing
     * user or field giving "". If IPersonalCenter cannot be resolved, no JSON is built.
     */
    private fun buildExtensionJson(info: UserInfo?): String {
        val center = Axis.getService(IPersonalCenter::class.java)
        center?.let {
            // Only cached profile data is used. A null result leaves the sender field empty.
            val me = center.getUserInfoFromCache(AuthManager.getUid())
            val json = JSONObject()
            json.put("receiver", info?.pbBase64Stream ?: "")
            json.put("sender", me?.pbBase64Stream ?: "")
            return json.toString()
        }
        return ""
    }
}
