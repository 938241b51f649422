/*
 * Service contract for sending a chat message with an optional completion and for adding or
 * removing listeners. Listeners get separate hooks around sending and around receiving.
 */
package com.yy.cim.services.chat;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.yy.cim.CIM;

public interface ChatService extends CIM.Service {
    void addListener(Listener listener);
    void removeListener(Listener listener);
    void send(@NonNull ChatMessage message, @Nullable CIM.Completion completion);

    interface Listener {
        void beforeSendingChatMessage(ChatMessage message);
        void afterSendingChatMessage(ChatMessage message);

        void beforeReceivingChatMessage(ChatMessage message);
        void afterReceivingChatMessage(ChatMessage message);
    }
}
