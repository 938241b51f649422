/*
 * Declares a database service that runs an Action asynchronously, optionally posting a completion
 * on a given queue; each Action receives the open helper and a DaoSet that caches one DAO per
 * table or model class.
 */
package com.yy.cim.conversation.db;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.yy.cim.CIM;
import com.yy.cim.shared.DispatchQueue;

import java.sql.SQLException;

public interface DBService extends CIM.Service {

    interface DaoSet {
        /**
         * 创建 Dao
         */
        <T, ID> Dao<T, ID> create(DatabaseTableConfig<T> tableConfig, Class<T> modelClass);

        /**
         * 移除 Dao
         */
        <T> void remove(DatabaseTableConfig<T> tableConfig, Class<T> modelClass);
    }

    interface Action {
        void process(OrmLiteSqliteOpenHelper openHelper, DaoSet daoSet) throws SQLException;
    }

    /**
     * Extends SQLException so a step can stop a batch through process's declared throws clause
     * while carrying the error to report.
     */
    class CIMSQLBreakByGuard extends SQLException {
        public final CIM.Error err;

        public CIMSQLBreakByGuard(CIM.Error err) {
            this.err = err;
        }
    }

    <Act extends Action> void execute(@NonNull Act action);

    <Act extends Action> void execute(@NonNull Act action, @Nullable DispatchQueue completionQueue, @Nullable CIM.Completion completion);
}
