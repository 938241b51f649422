/*
 * Database action that stores one message in its conversation's table and reports through a
 * boolean whether a new row was inserted.
 */
package com.yy.cim.conversation._internals;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.yy.cim.CIM;
import com.yy.cim.conversation.Conversation;
import com.yy.cim.conversation.db.DBService;

import java.sql.SQLException;
import java.util.Locale;

public final class ActAddMessage implements DBService.Action {
    private final Conversation conversation;
    private final CIM.Message message;
    private final Completion completion;

    ActAddMessage(Conversation conversation, CIM.Message message, Completion completion) {
        this.conversation = conversation;
        this.message = message;
        this.completion = completion;
    }

    @Override
    public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet set) throws SQLException {
        // The timestamp is taken when the action runs, not when the message was created.
        final BeanMessage mssg = BeanMessage.fromMessage(this.message, System.currentTimeMillis());
        final String mssgID = mssg.key;

        DatabaseTableConfig<BeanMessage> tableConfig = BeanMessage.conversationConfig(conversation.getTarget());
        // When the key already exists, only the content column is rewritten. The ts and deleted
        // columns keep their old values, so a row flagged deleted stays deleted. The completion
        // then receives false.
        if (set.create(tableConfig, null).idExists(mssgID)) {
            String sql = String.format(Locale.US, "UPDATE %s SET %s=? WHERE key=?",
                    tableConfig.getTableName(),
                    BeanMessage.FieldContent
            );
            set.create(tableConfig, null).updateRaw(sql, mssg.content, mssg.key);
            completion.onSuccess(false);
            return;
        }

        set.create(tableConfig, null).create(mssg);
        // true means a new row was created, with deleted set to false by the BeanMessage
        // constructor.
        completion.onSuccess(true);
    }

    public interface Completion {
        void onSuccess(boolean flag);
    }
}
