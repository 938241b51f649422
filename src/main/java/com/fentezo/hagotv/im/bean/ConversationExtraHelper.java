/*
 * Stores each conversation's last text message as JSON in the conversation's extra field and reads
 * it back for display and sorting. saveMessage writes the content, timestamp and state under three
 * keys, and parseExtra reads the same keys, so the two must change together. A save is skipped
 * when the stored extra or an earlier pending save already holds a newer message.
 */
package com.fentezo.hagotv.im.bean;

import com.yy.cim.CIM;
import com.yy.cim.builtin.TextChatMessage;
import com.yy.cim.conversation.Conversation;
import com.yy.cim.services.chat.ChatMessageStateFactory;
import com.yy.cim.services.chat.ChatMessageStates;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.WeakHashMap;

public class ConversationExtraHelper {
    public static ConversationExtraHelper instance = new ConversationExtraHelper();
    /**
     * The time of the newest message saved as each conversation's last one, set when the save is
     * asked for (on the main thread): the stored extra changes only when its update has run.
     */
    private static final Map<Conversation, Long> newestSaved = new WeakHashMap<>();

    /**
     * Returns null for a null conversation, a missing extra, text that is not JSON, or an absent
     * key, because getString and getLong throw JSONException when a key is missing. The adapter
     * treats null as having no last message.
     */
    public ExtraInfo parseExtra(Conversation conversation) {
        if (conversation == null) return null;

        try {
            String extra = conversation.getExtra();
            if (extra == null) return null;
            JSONObject jsonObject = new JSONObject(extra);
            String msgContent = jsonObject.getString("cim_msgContent");
            long timestamp = jsonObject.getLong("cim_timestamp");
            String stateString = jsonObject.getString("cim_state");
            ChatMessageStates.State state = ChatMessageStateFactory.fromString(stateString);
            return new ExtraInfo(msgContent, timestamp, state);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void saveMessage(Conversation conversation, CIM.Message message, CIM.Completion completion) {
        if (conversation == null) return;

        try {
            if (message instanceof TextChatMessage) {
                TextChatMessage tmpMessage = (TextChatMessage) message;
                // A sent message is saved when its send completes, which can be after a newer
                // message has arrived and been saved: the newer one stays the last message.
                ExtraInfo stored = instance.parseExtra(conversation);
                Long newest = newestSaved.get(conversation);
                // Example: with a stored timestamp of 500, a message at 400 skips the write but
                // still reports success, while a message at 600 goes ahead. An equal timestamp is
                // written again.
                if ((stored != null && stored.timestamp > tmpMessage.getTimestamp())
                        || (newest != null && newest > tmpMessage.getTimestamp())) {
                    completion.onSuccess();
                    return;
                }
                // The timestamp is recorded before the asynchronous write, so a second save issued
                // before this one completes already sees it.
                newestSaved.put(conversation, tmpMessage.getTimestamp());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("cim_msgContent", tmpMessage.getText());
                jsonObject.put("cim_timestamp", tmpMessage.getTimestamp());
                jsonObject.put("cim_state", ChatMessageStateFactory.toString(tmpMessage.getState()));

                // The caller's completion is passed on only when the conversation confirms or
                // rejects the write.
                conversation.setExtra(jsonObject.toString(), new CIM.Completion() {
                    @Override
                    public void onSuccess() {
                        completion.onSuccess();
                    }

                    @Override
                    public void onFailed(CIM.Error error) {
                        completion.onFailed(error);
                    }
                });
            } else {
                // Non-text messages leave the extra unchanged but still report success.
                completion.onSuccess();
            }
        } catch (JSONException e) {
            return;
        }
    }

    /**
     * Inner, non-static class, so each instance keeps a reference to the helper that created it.
     */
    public class ExtraInfo {
        public String msgContent;
        public long timestamp;
        public ChatMessageStates.State state;

        public ExtraInfo(String msgContent, long timestamp, ChatMessageStates.State state) {
            this.msgContent = msgContent;
            this.timestamp = timestamp;
            this.state = state;
        }
    }
}
