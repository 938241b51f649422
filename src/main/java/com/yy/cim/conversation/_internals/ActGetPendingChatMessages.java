/*
 * Database action that loads every row of the shared pending_chat_messages table. It decodes the
 * rows into chat messages and passes the complete list to an acceptor.
 */
package com.yy.cim.conversation._internals;

import android.support.annotation.NonNull;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.yy.cim.CIM;
import com.yy.cim.conversation.db.DBService;
import com.yy.cim.services.chat.ChatMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import junit.framework.Assert;

public class ActGetPendingChatMessages implements DBService.Action {
    private final Acceptor acceptor;

    ActGetPendingChatMessages(@NonNull Acceptor acceptor) {
        this.acceptor = acceptor;
    }

    @Override
    public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet set) {
        try {
            // Reads the whole pending table, with no filter on the deleted flag.
            List<BeanMessage> beanMessages = set.create(BeanMessage.pendingConfig(), null).queryForAll();

            List<ChatMessage> chatMessages = new ArrayList<>();
            Iterator<CIM.Message> iter = BeanMessage.toMessages(beanMessages).iterator();
            while (iter.hasNext()) {
                CIM.Message m = iter.next();

                // A decoded message that is not a ChatMessage fails the assertion. The resulting
                // error is caught below and rethrown.
                Assert.assertTrue(
                        "pending_chat_messages表中存入了错误的消息: " + m,
                        m instanceof ChatMessage
                );

                chatMessages.add((ChatMessage) m);
            }

            // The acceptor is called once with the full list, even when the list is empty.
            this.acceptor.onAcquired(chatMessages);
        } catch (Throwable e) {
            // Rethrows the original throwable unchanged, including a checked SQLException that
            // process does not declare.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    interface Acceptor {
        void onAcquired(List<ChatMessage> messages);
    }
}
