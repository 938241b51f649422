/*
 * Database maintenance action that walks every row of the conversation index. Each row whose name
 * cannot be parsed back into an identity is deleted, together with its message table. For every
 * valid row, the action makes sure the conversation's message table exists. All SQL errors are
 * swallowed, so the repair is best effort and never fails the caller.
 */
package com.yy.cim.conversation._internals;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;
import com.yy.cim.conversation.db.DBService;
import com.yy.cim.id.IDFactory;
import com.yy.cim.id.Identifiable;

import java.sql.SQLException;
import java.util.List;

public final class ActFixConversationsIfNeeded implements DBService.Action {
    @Override
    public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet set) {
        final Dao<BeanConversation, String> convDao = set.create(null, BeanConversation.class);

        List<BeanConversation> loadedConvs;
        try {
            // If the index itself cannot be read, nothing is repaired.
            loadedConvs = convDao.queryForAll();
        } catch (SQLException ignored) {
            return;
        }

        for (BeanConversation conv : loadedConvs) {
            Identifiable target = IDFactory.fromString(conv.name);
            if (null == target) {
                dropIllegalConversation(helper, set, conv);
            } else {
                recoverMissingMessageTable(helper, set, target);
            }
        }
    }

    /**
     * The table name is built from the raw stored name because no identity exists to pass to
     * conversationConfig. It still matches the conversation_ prefix that conversationConfig uses.
     */
    private void dropIllegalConversation(OrmLiteSqliteOpenHelper helper, DBService.DaoSet set, BeanConversation conv) {
        try {
            set.create(null, BeanConversation.class).deleteById(conv.name);
        } catch (SQLException ignored) {
        }

        try {
            DatabaseTableConfig<BeanMessage> config = new DatabaseTableConfig<>();
            config.setTableName("conversation_" + conv.name);
            config.setDataClass(BeanMessage.class);

            TableUtils.dropTable(helper.getConnectionSource(), config, true);
            // Clears ORMLite's DAO cache so that no cached DAO for the dropped table is reused.
            DaoManager.clearCache();
        } catch (SQLException ignored) {
        }
    }

    private void recoverMissingMessageTable(OrmLiteSqliteOpenHelper helper, DBService.DaoSet set, Identifiable target) {
        DatabaseTableConfig<BeanMessage> tableConfig = BeanMessage.conversationConfig(target);

        try {
            // A one-row query serves as a probe. Any SQLException is treated as a missing table,
            // and createTableIfNotExists is harmless if the table is in fact present.
            GenericRawResults<String[]> probe = set.create(tableConfig, null).queryRaw("SELECT * FROM " + tableConfig.getTableName() + " LIMIT 1");
            try {
                // The raw results are closed at once because only the success or failure of the
                // query matters.
                probe.close();
            } catch (Exception ignored) {
            }
        } catch (SQLException e) {
            // table not found
            try {
                TableUtils.createTableIfNotExists(helper.getConnectionSource(), tableConfig);
            } catch (SQLException ignored) {
            }

            // Clears the DAO cache so later DAO lookups see the newly created table.
            DaoManager.clearCache();
        }
    }
}
