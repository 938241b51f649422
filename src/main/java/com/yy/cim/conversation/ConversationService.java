/*
 * Declares the service that owns the set of conversations. It creates conversations, looks them
 * up, adds them and removes them by target identity. Registered listeners are told about bulk
 * updates, single additions and single removals.
 */
package com.yy.cim.conversation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.yy.cim.CIM;
import com.yy.cim.id.Identifiable;

import java.util.List;

public interface ConversationService extends CIM.Service {
    void addListener(@NonNull ConversationServiceListener listener);

    void removeListener(@NonNull ConversationServiceListener listener);

    /**
     * Creation reports through a required completion, whereas getConversation returns its answer
     * directly.
     */
    void createConversation(@NonNull Identifiable identifiable, @NonNull CIM.ArgCompletion<Conversation> completion);

    Conversation getConversation(@NonNull Identifiable identifiable);

    void addConversation(@NonNull Conversation conversation, @Nullable CIM.Completion completion);

    void removeConversation(@NonNull Conversation conversation, @Nullable CIM.Completion completion);

    List<Conversation> allConversations();

    interface ConversationServiceListener {
        void onUpdateConversations(@NonNull List<Conversation> conversations);

        void onAddConversation(@NonNull Conversation conversation);

        void onRemoveConversation(@NonNull Conversation conversation);
    }
}
