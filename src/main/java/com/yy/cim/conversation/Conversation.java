/*
 * Describes a conversation tied to one target identity. It carries an extra string and holds
 * messages that are added, removed and fetched asynchronously, each with an optional completion.
 * Listeners get the extra updates and paired before/after callbacks around message additions and
 * removals, plus a separate callback for clearing.
 */
package com.yy.cim.conversation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.yy.cim.CIM;
import com.yy.cim.id.Identifiable;

import java.util.List;

public interface Conversation {
    Identifiable getTarget();

    String getExtra();

    void setExtra(String extra, @Nullable CIM.Completion completion);

    void addListener(ConversationListener listener);

    void removeListener(ConversationListener listener);

    void add(@NonNull CIM.Message message, @Nullable CIM.Completion completion);

    /**
     * The clauses choose one message, a list of messages, or all of them. All is encoded as a null
     * list inside RemovingClauses.
     */
    void removeBy(@NonNull RemovingClauses clauses, @Nullable CIM.Completion completion);

    /**
     * The clauses can bound the fetch by anchor messages on either side and by a row limit.
     */
    void fetchBy(@NonNull FetchingClauses clauses, @Nullable CIM.ArgCompletion<List<CIM.Message>> completion);

    interface ConversationListener {
        void onUpdateExtra(String extra);

        void beforeAddingMessage(Conversation conversation, CIM.Message message);

        void afterAddingMessage(Conversation conversation, CIM.Message message);

        void beforeRemovingMessages(Conversation conversation, List<CIM.Message> list);

        void afterRemovingMessages(Conversation conversation, List<CIM.Message> list);

        void onClearMessages(Conversation conversation);
    }
}
