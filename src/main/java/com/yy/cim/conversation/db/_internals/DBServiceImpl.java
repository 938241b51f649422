/*
 * Runs database actions on the work queue against a per-user SQLite file opened through ORMLite,
 * and acts as the DaoSet those actions use. openService builds the helper and reports completion
 * from onOpen; execute queues an action, passes it the helper and this object, and maps its
 * outcome to a completion; closeService clears the DAO cache and closes the helper. DAOs live in a
 * static map keyed by table name or model class name and are dropped when a table is dropped or
 * the service closes.
 */
package com.yy.cim.conversation.db._internals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.yy.cim.CIM;
import com.yy.cim._internals.PostFailure;
import com.yy.cim._internals.PostSuccess;
import com.yy.cim.conversation.db.DBService;
import com.yy.cim.services.UserService;
import com.yy.cim.shared.DispatchQueue;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import junit.framework.Assert;

public final class DBServiceImpl implements DBService, DBService.DaoSet {

    private final static String TAG = "DBService";
    /**
     * Passed to the helper as the schema version; onUpgrade only logs, so raising it changes no
     * tables.
     */
    private static int DB_VERSION = 1;

    private final static DispatchQueue workQueue = DispatchQueue.work;
    /**
     * Shared by every instance; openService asserts it is empty, so the previous session must have
     * been closed through closeService first.
     */
    private final static Map<String, Dao> cachedDao = new HashMap<>();

    private XDBHelper dbHelper;

    /**
     * Builds the cache key, preferring the table name: a config named "msg" gives "table|msg",
     * while a null or nameless config with class com.example.Foo gives "model|com.example.Foo";
     * when both are missing the assertion fails.
     */
    private <T> String daoName(DatabaseTableConfig<T> tableConfig, Class<T> modelClass) {
        if (tableConfig == null || tableConfig.getTableName() == null) {
            Assert.assertNotNull("如果没有明确的表名，则应提供可以确定表名的Bean类型", modelClass);
            return "model|" + modelClass.getName();
        } else {
            return "table|" + tableConfig.getTableName();
        }
    }

    @Override
    public void closeService() {
        // Runs on the work queue, where execute and openService also use cachedDao and dbHelper.
        DispatchQueue.work.async(new Runnable() {
            @Override
            public void run() {
                cachedDao.clear();
                if (dbHelper != null) {
                    dbHelper.close();
                    dbHelper = null;
                }
            }
        });
    }

    /**
     * Returns the cached DAO for the key, or builds one from the current helper's connection
     * source; a checked SQLException is rethrown unchanged through sneakyThrow, so it reaches the
     * SQLException catch in execute even though this method declares none.
     */
    @Override
    public <T, ID> Dao<T, ID> create(DatabaseTableConfig<T> tableConfig, Class<T> modelClass) {
        try {
            String daoName = daoName(tableConfig, modelClass);
            Dao<T, ?> dao = (Dao<T, ?>) cachedDao.get(daoName);
            if (dao == null) {
                // DaoManager's cache is reset before and after the dao is built
                DaoManager.clearCache();
                if (tableConfig == null || tableConfig.getTableName() == null) {
                    dao = (Dao<T, ?>) DaoManager.createDao(dbHelper.getConnectionSource(), modelClass);
                } else {
                    dao = (Dao<T, ?>) DaoManager.createDao(dbHelper.getConnectionSource(), tableConfig);
                }
                DaoManager.clearCache();
                Assert.assertNotNull(dao);
                cachedDao.put(daoName, dao);
            }
            return (Dao<T, ID>) dao;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public <Act extends Action> void execute(@NonNull Act action) {
        execute(action, null, null);
    }

    @Override
    public <Act extends Action> void execute(@NonNull final Act act, @Nullable final DispatchQueue completionQueue, @Nullable final CIM.Completion completion) {
        // A completion can only be given together with a queue to post it on.
        Assert.assertTrue(completion == null || completionQueue != null);
        workQueue.async(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.i(TAG, Trace.once().method("execute").msg(act));
                    // The action runs on the work queue, so its query callbacks and run steps
                    // execute there too.
                    act.process(dbHelper, DBServiceImpl.this);
                    if (completionQueue != null) {
                        completionQueue.async(new PostSuccess(completion));
                    }
                } catch (CIMSQLBreakByGuard breakByGuard) {
                    if (completionQueue != null) {
                        if (breakByGuard.err == null) {
                            completionQueue.async(new PostSuccess(completion));
                        } else {
                            completionQueue.async(new PostFailure(completion, breakByGuard.err));
                        }
                    }
                } catch (SQLException e) {
                    // Logs the cause when there is one, otherwise the exception itself; the caller
                    // receives a generic error with code 1003 that wraps the exception.
                    Log.e(TAG, Trace.once().method("execute").msg((e.getCause() != null ? e.getCause() : e).toString()));
                    if (completionQueue != null) {
                        CIM.Error error = new CIM.Error(1003, "数据库访问异常", e);
                        completionQueue.async(new PostFailure(completion, error));
                    }
                }
            }
        });
    }

    @Override
    public Class[] inherentDynamicDependencies() {
        // Declares UserService as a dependency; openService reads the current user's id through
        // CIM.me().
        return new Class[]{UserService.class};
    }

    @Override
    public void initService() {

    }

    @Override
    public void openService(final CIM.Environment env, final CIM.Completion completion) {
        DispatchQueue.work.async(new Runnable() {
            @Override
            public void run() {
                Assert.assertTrue("资源清理异常", cachedDao.isEmpty());
                // Gives each app, environment and user its own file: appId 5, type "dev", name "a"
                // and user id 42 give "hmr_5_dev_a_42.db".
                String name = String.format(Locale.US, "hmr_%d_%s_%s_%d.db", CIM.appId(), env.type, env.name, CIM.me().getId());
                Log.i(TAG, Trace.once().method("openService").info("VERSION", DB_VERSION).info("DB", name));
                dbHelper = new XDBHelper(CIM.appContext(), name, DB_VERSION, completion);
                // Opening the writable database triggers onCreate for a new file and then onOpen,
                // which posts the completion; it is not called from here.
                dbHelper.getWritableDatabase();
            }
        });
    }

    @Override
    public Class[] plantingDynamicDependencies() {
        return null;
    }

    /**
     * 移除 Dao
     */
    @Override
    public <T> void remove(DatabaseTableConfig<T> tableConfig, Class<T> modelClass) {
        // Only forgets the cached DAO; the next create for the same key builds a new one.
        cachedDao.remove(daoName(tableConfig, modelClass));
    }

    @Override
    public Class[] staticDependencies() {
        return null;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static class XDBHelper extends OrmLiteSqliteOpenHelper {
        private static final String TAG = "XDBHelper";
        /**
         * Held weakly, so if nothing else keeps the completion reachable, onOpen passes null to
         * the post.
         */
        private final WeakReference<CIM.Completion> completion;

        XDBHelper(Context context, String databaseName, int databaseVersion, CIM.Completion completion) {
            super(context, databaseName, null, databaseVersion);
            this.completion = new WeakReference<>(completion);
        }

        /**
         * Adds no tables; tables come from createTableIfNeeded steps run later through execute.
         */
        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            Log.i(TAG, Trace.once().method("onCreate"));
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            Log.i(TAG, Trace.once().method("onOpen").info("isOpen", db.isOpen()).info("readonly", db.isReadOnly()));
            // Success needs an open and writable database; either outcome is posted to the work
            // queue rather than run inline.
            if (db.isOpen() && !db.isReadOnly()) {
                DispatchQueue.work.async(new PostSuccess(completion.get()));
            } else {
                DispatchQueue.work.async(new PostFailure(completion.get(), new CIM.Error(1003, "Couldn't open database")));
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
            Log.i(TAG, Trace.once().method("onUpgrade"));
        }
    }
}
