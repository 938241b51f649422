package com.fentezo.hagotv.im.util;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fentezo.hagotv.im.bean.ConversationExtraHelper;
import com.fentezo.hagotv.im.bean.RedPointWrapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.cim.CIM;
import com.yy.cim.conversation.Conversation;
import com.yy.cim.conversation.ConversationService;
import com.yy.cim.services.chat.ChatMessage;
import com.yy.cim.services.chat.ChatService;

import java.util.HashMap;
import java.util.List;

import tv.athena.klog.api.KLog;
import tv.athena.util.pref.CommonPref;

/**
 * Unread marks of the private chats. For each peer uid it keeps the time of the newest message the
 * user has seen (saved in the shared preferences); a conversation whose last message is newer, or
 * whose peer has no saved time, is unread. {@link #getRedPointState()} is true while any
 * conversation is unread. A received message becomes its conversation's last message (the extra
 * that {@link ConversationExtraHelper} reads), once the conversation exists.
 */
public class RedPointManager {

    private static final String TAG = "RedPointManager";
    private static final String PREF_KEY = "im_red_point_read_times";

    public static final RedPointManager instance = new RedPointManager();

    private final MutableLiveData<Boolean> redPointState = new MutableLiveData<>();
    private RedPointWrapper wrapper;
    private boolean registered = false;
    /** Received messages whose conversation is still being created, by peer uid. */
    private final HashMap<Long, ChatMessage> pendingLastMessages = new HashMap<>();

    private final ConversationService.ConversationServiceListener conversationListener =
            new ConversationService.ConversationServiceListener() {
                @Override
                public void onUpdateConversations(@NonNull List<Conversation> conversations) {
                    instance.refreshState();
                }

                @Override
                public void onAddConversation(@NonNull Conversation conversation) {
                    ChatMessage pending = conversation.getTarget() == null ? null
                            : instance.pendingLastMessages.remove(conversation.getTarget().getId());
                    if (pending != null) {
                        instance.saveLastMessage(conversation, pending);
                    }
                    instance.refreshState();
                }

                @Override
                public void onRemoveConversation(@NonNull Conversation conversation) {
                    instance.refreshState();
                }
            };

    private final ChatService.Listener chatListener = new ChatService.Listener() {
        @Override
        public void beforeSendingChatMessage(ChatMessage message) {
        }

        @Override
        public void afterSendingChatMessage(ChatMessage message) {
        }

        @Override
        public void beforeReceivingChatMessage(ChatMessage message) {
        }

        /**
         * Runs on the main thread. The conversation of a first message from a peer is created
         * afterwards; its message is kept until onAddConversation.
         */
        @Override
        public void afterReceivingChatMessage(ChatMessage message) {
            if (message == null || message.getSender() == null) {
                return;
            }
            ConversationService service = CIM.getService(ConversationService.class);
            Conversation conversation = service == null ? null : service.getConversation(message.getSender());
            if (conversation != null) {
                instance.saveLastMessage(conversation, message);
            } else {
                instance.pendingLastMessages.put(message.getSender().getId(), message);
            }
        }
    };

    /**
     * Starts following the conversations and the received messages, once; later calls only
     * recompute the state.
     */
    public static void register() {
        if (!instance.registered) {
            ConversationService service = CIM.getService(ConversationService.class);
            ChatService chatService = CIM.getService(ChatService.class);
            if (service != null && chatService != null) {
                service.addListener(instance.conversationListener);
                chatService.addListener(instance.chatListener);
                instance.registered = true;
            }
        }
        instance.refreshState();
    }

    public static LiveData<Boolean> getRedPointState() {
        return instance.redPointState;
    }

    /**
     * Records that the chat with {@code uid} has been read up to {@code timestamp}. An older time
     * than the saved one changes nothing.
     */
    public static void markConversationRead(long uid, long timestamp) {
        HashMap<Long, Long> datas = instance.loadRedPointWrapper().getDatas();
        Long readTime = datas.get(uid);
        if (readTime == null || readTime < timestamp) {
            datas.put(uid, timestamp);
            instance.save();
        }
        instance.refreshState();
    }

    /**
     * The saved read times, loaded once from the preferences.
     */
    public synchronized RedPointWrapper loadRedPointWrapper() {
        if (wrapper == null) {
            HashMap<Long, Long> datas = null;
            try {
                CommonPref pref = CommonPref.getSharedInstance();
                String json = pref == null ? null : pref.getString(PREF_KEY);
                if (!TextUtils.isEmpty(json)) {
                    datas = new Gson().fromJson(json, new TypeToken<HashMap<Long, Long>>() {
                    }.getType());
                }
            } catch (Exception e) {
                KLog.error(TAG, "load read times failed", e);
            }
            wrapper = new RedPointWrapper(datas == null ? new HashMap<Long, Long>() : datas);
        }
        return wrapper;
    }

    private synchronized void save() {
        CommonPref pref = CommonPref.getSharedInstance();
        if (pref != null) {
            pref.putString(PREF_KEY, new Gson().toJson(loadRedPointWrapper().getDatas()));
        }
    }

    private void saveLastMessage(Conversation conversation, ChatMessage message) {
        ConversationExtraHelper.saveMessage(conversation, message, new CIM.Completion() {
            @Override
            public void onSuccess() {
                refreshState();
            }

            @Override
            public void onFailed(CIM.Error err) {
                KLog.error(TAG, "save last message failed: " + err);
            }
        });
    }

    private void refreshState() {
        boolean unread = false;
        ConversationService service = CIM.getService(ConversationService.class);
        List<Conversation> conversations = service == null ? null : service.allConversations();
        if (conversations != null) {
            HashMap<Long, Long> datas = loadRedPointWrapper().getDatas();
            for (Conversation conversation : conversations) {
                ConversationExtraHelper.ExtraInfo extra = ConversationExtraHelper.instance.parseExtra(conversation);
                if (extra == null || conversation.getTarget() == null) {
                    continue;
                }
                Long readTime = datas.get(conversation.getTarget().getId());
                if (readTime == null || readTime < extra.timestamp) {
                    unread = true;
                    break;
                }
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            redPointState.setValue(unread);
        } else {
            redPointState.postValue(unread);
        }
    }
}
