/*
 * Database action that reads the non-deleted messages of one conversation within the bounds given
 * by FetchingClauses. The rows always come back in ascending rowId order.
 */
package com.yy.cim.conversation._internals;

import android.support.annotation.NonNull;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.yy.cim.CIM;
import com.yy.cim.conversation.Conversation;
import com.yy.cim.conversation.FetchingClauses;
import com.yy.cim.conversation.db.DBService;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ActFetchMessages implements DBService.Action {
    private final Conversation conversation;
    private final FetchingClauses clauses;
    /**
     * Filled in by process, and null until process has run.
     */
    List<CIM.Message> results;

    ActFetchMessages(@NonNull Conversation conversation, @NonNull FetchingClauses clauses) {
        this.conversation = conversation;
        this.clauses = clauses;
    }

    @Override
    public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet set) throws SQLException {
        DatabaseTableConfig<BeanMessage> tableConfig = BeanMessage.conversationConfig(conversation.getTarget());
        String tableName = tableConfig.getTableName();

        /*
        指定了topAnchor时按rowId正序查询，否则按倒序查询，
        倒序查询的结果在返回前反转为正序
        */
        boolean asc = null != clauses.topAnchor;

        QueryBuilder<BeanMessage, ?> queryBuilder = set.create(tableConfig, null).queryBuilder();

        // Rows carrying the deleted flag are always excluded. The anchor conditions below are
        // joined to this one with and.
        Where<BeanMessage, ?> where = queryBuilder.where();
        where.ne(BeanMessage.FieldDelFlag, true);

        // Each anchor becomes a subquery that turns the anchor's key into its rowId. If the key is
        // not in the table, the subquery yields NULL and the comparison matches no rows.
        if (null != clauses.topAnchor || null != clauses.bottomAnchor) {
            where.and();

            if (null != clauses.topAnchor) {
                BeanMessage.DBMessageData anchor = BeanMessage.shared.encode(clauses.topAnchor);
                where.raw(
                        String.format(Locale.US, "rowId > (SELECT rowId FROM %s WHERE key='%s')", tableName, quoteLiteral(anchor.key))
                );
            }

            //如果下面条件为true，表示同时指定了topAnchor和bottomAnchor
            if (null != clauses.topAnchor && null != clauses.bottomAnchor) {
                where.and();
            }

            if (null != clauses.bottomAnchor) {
                BeanMessage.DBMessageData anchor = BeanMessage.shared.encode(clauses.bottomAnchor);
                where.raw(
                        String.format(Locale.US, "rowId < (SELECT rowId FROM %s WHERE key='%s')", tableName, quoteLiteral(anchor.key))
                );
            }
        }

        //同时指定topAnchor和bottomAnchor，表示要精确在范围内捞取数据，此时就不能加limit
        boolean skipLimit = (null != clauses.topAnchor && null != clauses.bottomAnchor);

        // The limit is counted from the anchor side. For example, topAnchor with a limit of 20
        // returns the 20 rows right after the anchor. With only bottomAnchor, or with no anchor,
        // it returns the newest 20 rows: they are read in descending order and reversed below.
        if (!skipLimit && null != clauses.limitCount) {
            queryBuilder.limit(clauses.limitCount);
        }

        String orderBy = "rowId " + (asc ? "ASC" : "DESC");
        queryBuilder.orderByRaw(orderBy);

        // Reversing the descending result gives the same ascending order that the topAnchor case
        // already has.
        results = BeanMessage.toMessages(queryBuilder.query());
        if (!asc) {
            Collections.reverse(results);
        }
    }

    /**
     * Doubles each single quote so the key fits inside a SQL string literal; for example a'b
     * becomes a''b. String.valueOf turns a null key into the text null.
     */
    private static String quoteLiteral(String value) {
        return String.valueOf(value).replace("'", "''");
    }
}
