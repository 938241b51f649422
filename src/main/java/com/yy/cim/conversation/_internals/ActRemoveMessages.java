/*
 * Database action that removes messages from one conversation's table. A null message list clears
 * the table outright. An explicit list marks the matching rows as deleted with a single UPDATE, so
 * fetches skip them while the rows stay in place.
 */
package com.yy.cim.conversation._internals;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;
import com.yy.cim.CIM;
import com.yy.cim.conversation.Conversation;
import com.yy.cim.conversation.RemovingClauses;
import com.yy.cim.conversation.db.DBService;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import junit.framework.Assert;

public class ActRemoveMessages implements DBService.Action {
    private static final String TAG = "RemoveMessages";
    private final RemovingClauses clauses;
    private final Conversation conversation;

    ActRemoveMessages(@NonNull Conversation conversation, @NonNull RemovingClauses clauses) {
        this.clauses = clauses;
        this.conversation = conversation;
    }

    @Override
    public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet set) {
        try {
            Log.i(TAG, Trace.once(conversation.getTarget().toString()));
            DatabaseTableConfig<BeanMessage> tableConfig = BeanMessage.conversationConfig(conversation.getTarget());
            Assert.assertNotNull(tableConfig.getTableName());

            // Clearing deletes every row for real but keeps the table itself.
            if (null == this.clauses.messages) {
                TableUtils.clearTable(helper.getConnectionSource(), tableConfig);
                return;
            }

            // An empty list changes nothing.
            if (clauses.messages.size() <= 0) {
                return;
            }

            Dao<BeanMessage, String> dao = set.create(tableConfig, BeanMessage.class);

            // Holds one ? placeholder per message; for three messages the join below yields ?,?,?.
            List<String> irreversibleRemovals = new ArrayList<>();
            List<String> keys = new ArrayList<>();
            Iterator<CIM.Message> iter = clauses.messages.iterator();
            while (iter.hasNext()) {
                CIM.Message msg = iter.next();
                BeanMessage.DBMessageData data = BeanMessage.shared.encode(msg);
                irreversibleRemovals.add("?");
                // String.valueOf turns a null key into the text null, which matches no normal key.
                keys.add(String.valueOf(data.key));
            }
            String ids = TextUtils.join(",", irreversibleRemovals);

            String sql = String.format(Locale.US, "UPDATE %s SET %s=1 WHERE key IN (%s)",
                    tableConfig.getTableName(),
                    BeanMessage.FieldDelFlag,
                    ids
            );
            // The keys are bound in the same order as the placeholders. Keys that have no row are
            // simply left unmatched.
            dao.updateRaw(sql, keys.toArray(new String[0]));
        } catch (Throwable e) {
            // Rethrows the original throwable unchanged, even though process declares no checked
            // exception.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
