/*
 * Opens or creates the SQLite file through an SQLiteOpenHelper and makes sure a two-column table
 * with a quoted name exists. Every read and write goes through table() for that name. Until init
 * succeeds, and after destroy, the database is null, and each operation then does nothing or
 * returns null or 0. Order is based on rowid, which setItem keeps stable by updating in place.
 */
package com.yy.webgame.runtime.none;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.cocos2dx.lib.Log;
import org.cocos2dx.lib.js.Cocos2dxHelper;

/**
 * The game's localStorage: one key/value table in a SQLite file under the app's databases.
 * Keys are kept in insertion order so getKey(index) is stable between writes.
 */
public class LocalStorageDatabase {
    private static final String TAG = "LocalStorageDatabase";
    private static final int DATABASE_VERSION = 1;

    /**
     * All three are null before init and after destroy, and the database stays null if opening
     * fails.
     */
    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    private String tableName;

    public boolean init(String dbName, String tableName) {
        // The activity only serves to reach the application context, which is what the helper
        // keeps.
        Context context = Cocos2dxHelper.getActivity();
        if (context == null || dbName == null || tableName == null) {
            Log.e(TAG, "init: no activity or name");
            return false;
        }
        this.tableName = tableName;
        // The name is quoted as an identifier, with embedded double quotes doubled: my"t becomes
        // "my""t". table() builds the same form.
        final String createSql = "CREATE TABLE IF NOT EXISTS \"" + tableName.replace("\"", "\"\"")
                + "\" (key TEXT PRIMARY KEY, value TEXT)";
        // Version 1 with an empty onUpgrade, so the version never triggers any migration.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(createSql);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        try {
            database = helper.getWritableDatabase();
            // onCreate runs only when the file is new, so this statement also creates the table
            // when an existing file lacks this table name.
            database.execSQL(createSql);
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "init failed: " + e);
            database = null;
            return false;
        }
    }

    public void destroy() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        database = null;
    }

    private String table() {
        return "\"" + tableName.replace("\"", "\"\"") + "\"";
    }

    public void setItem(String key, String value) {
        if (database == null || key == null) return;
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // Updates first and inserts only when no row matched. An update keeps the row's rowid, so
        // the key keeps its place in getKey order, which a replace-on-insert would lose.
        if (database.update(table(), values, "key = ?", new String[]{key}) == 0) {
            database.insertWithOnConflict(table(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public String getItem(String key) {
        if (database == null || key == null) return null;
        Cursor cursor = database.rawQuery("SELECT value FROM " + table() + " WHERE key = ?", new String[]{key});
        try {
            // Null both for a missing key and for a key stored with a null value.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public void removeItem(String key) {
        if (database == null || key == null) return;
        database.delete(table(), "key = ?", new String[]{key});
    }

    public void clear() {
        if (database == null) return;
        database.delete(table(), null, null);
    }

    public String getKey(int index) {
        if (database == null || index < 0) return null;
        // rowid order gives the insertion order, so index 0 is the oldest key. Removing a key
        // shifts later indices down by one, and an index past the end gives null.
        Cursor cursor = database.rawQuery("SELECT key FROM " + table() + " ORDER BY rowid LIMIT 1 OFFSET ?",
                new String[]{String.valueOf(index)});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public int getLength() {
        if (database == null) return 0;
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM " + table(), null);
        try {
            // Row count of the table; 0 if the query returns no row.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
