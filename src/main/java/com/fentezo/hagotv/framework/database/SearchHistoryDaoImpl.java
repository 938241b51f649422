/*
 * Implements SearchHistoryDao directly against a RoomDatabase. The constructor builds one
 * insertion adapter and one shared delete statement, and later calls reuse them. insert and
 * clearData each run inside their own transaction. getSearchHistory runs one read query and copies
 * the rows into new SearchHistory objects.
 */
package com.fentezo.hagotv.framework.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDaoImpl implements SearchHistoryDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;
    private final SharedSQLiteStatement __deleteAdapter;

    public SearchHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes below: index 1 is time and index 2
                // is text.
                return "INSERT OR REPLACE INTO `SearchHistory`(`time`,`text`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
                stmt.bindLong(1, value.time);
                // A null text is bound as SQL NULL rather than passed to bindString.
                if (value.text == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.text);
                }

            }
        };

        this.__deleteAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from SearchHistory";
            }
        };
    }

    @Override
    public void insert(SearchHistory searchHistory) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfSearchHistory.insert(searchHistory);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void clearData() {
        // The shared statement is acquired before the transaction and released in finally, so the
        // next call can reuse it even after a failure.
        SupportSQLiteStatement _stmt = this.__deleteAdapter.acquire();
        this.__db.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__deleteAdapter.release(_stmt);
        }

    }

    @Override
    public List<SearchHistory> getSearchHistory() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from  SearchHistory order by time desc limit 0,20 ", 0);
        Cursor _cursor = this.__db.query(_statement);

        List<SearchHistory> _result;
        try {
            int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
            // Sizing the list to the row count avoids regrowth, and the query caps that count at
            // 20. An empty table returns an empty list, never null.
            _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                SearchHistory _item = new SearchHistory();
                _item.time = _cursor.getLong(_cursorIndexOfTime);
                _item.text = _cursor.getString(_cursorIndexOfText);
                _result.add(_item);
            }
        } finally {
            // Closing the cursor and releasing the query in finally frees both even when a column
            // lookup throws.
            _cursor.close();
            _statement.release();
        }

        return _result;
    }
}
