/*
 * Concrete Room database for AppDatabaseBuilder. Its open helper delegate creates, drops and
 * validates the SearchHistory table and handles open callbacks. It also registers that table with
 * the invalidation tracker, empties it on request and lazily creates a single
 * SearchHistoryDaoImpl. On open, the delegate stores the database and starts invalidation tracking
 * before any registered callbacks run.
 */
package tv.athena.database.impl;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.content.Context;

import com.fentezo.hagotv.framework.database.SearchHistoryDao;
import com.fentezo.hagotv.framework.database.SearchHistoryDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The implement of AppDatabaseBuilder
 */
public class AppDatabaseBuilder_Impl extends AppDatabaseBuilder{
    /**
     * Cached DAO; volatile so the lock-free first read in getSearchHistoryDao sees a fully
     * constructed object.
     */
    private volatile SearchHistoryDao searchHistoryDao;

    // 创建打开助手：建表、删表、打开时回调及校验SearchHistory表结构
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 matches the @Database version. The first string passed after the
        // delegate is the same identity_hash that createAllTables writes into room_master_table.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // text is the primary key, so each distinct search text occupies one row; time is
                // the only other column and cannot be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`time` INTEGER NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`text`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps room_master_table at a single row,
                // overwriting rather than duplicating it.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5f611c9289b21ce448e8982e239e79be\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only SearchHistory is dropped; room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callbacks were registered, so it is checked before
                // iterating.
                if(mCallbacks != null) {
                    for(int _i = 0; _i < mCallbacks.size(); ++_i) {
                        ((RoomDatabase.Callback)mCallbacks.get(_i)).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database and the invalidation tracker are set up before user onOpen
                // callbacks, so those callbacks run against an initialized instance.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if(mCallbacks != null) {
                    for(int _i = 0; _i < mCallbacks.size(); ++_i) {
                        ((RoomDatabase.Callback)mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(2);
                // Column arguments are name, type affinity, not-null and primary key position.
                // time has position 0, meaning it is not in the key; text has position 1, the only
                // key column.
                _columnsSearchHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
                _columnsSearchHistory.put("text", new TableInfo.Column("text", "TEXT", true, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
                TableInfo _infoSearchHistory = new TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                TableInfo _existingSearchHistory = TableInfo.read(_db, "SearchHistory");
                // Any mismatch with the table actually on disk (a missing table, a different
                // column type, nullability, key or index) throws. This stops the app from opening
                // a schema the DAO does not expect.
                if(!_infoSearchHistory.equals(_existingSearchHistory)) {
                    throw new IllegalStateException("Migration didn\'t properly handle SearchHistory(com.fentezo.hagotv.framework.database.SearchHistory).\n Expected:\n" + _infoSearchHistory + "\n Found:\n" + _existingSearchHistory);
                }
            }
        }, "5f611c9289b21ce448e8982e239e79be", "77d368d1ac5dbf8d326aa716fef359d9");
        Context context = configuration.context;
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(openHelperCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only SearchHistory is observed, so change notifications cover just that table.
        return new InvalidationTracker(this, new String[]{"SearchHistory"});
    }

    @Override
    public void clearAllTables() {
        // Empties every table in one transaction, then checkpoints and compacts the file.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `SearchHistory`");
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally commits the delete, or rolls it back if it failed;
            // the checkpoint and VACUUM run afterwards either way.
            super.endTransaction();
            // A full WAL checkpoint moves logged pages into the main file before compaction; the
            // returned cursor is closed immediately.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SearchHistoryDao getSearchHistoryDao() {
        // Fast path without locking once the DAO exists; the check inside the lock keeps a second
        // instance from being created.
        if (searchHistoryDao != null) {
            return searchHistoryDao;
        } else {
            synchronized(this) {
                if(searchHistoryDao == null) {
                    searchHistoryDao = new SearchHistoryDaoImpl(this);
                }
                return searchHistoryDao;
            }
        }
    }
}
