package com.fentezo.hagotv.im.bean;

import com.yy.cim.conversation.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the conversation list. The conversation is replaced in place when a newer copy of the
 * same peer's conversation arrives.
 */
public class ConversationItem extends ConversationBase {

    public Conversation conversation;

    public ConversationItem(Conversation conversation) {
        this.conversation = conversation;
    }

    /**
     * One item per conversation, in the same order. A null list gives an empty one.
     */
    public static List<ConversationItem> fromConversations(List<Conversation> conversations) {
        List<ConversationItem> items = new ArrayList<>();
        if (conversations == null) {
            return items;
        }
        for (Conversation conversation : conversations) {
            if (conversation != null) {
                items.add(new ConversationItem(conversation));
            }
        }
        return items;
    }
}
