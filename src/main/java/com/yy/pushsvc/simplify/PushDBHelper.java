/*
 * Keeps the push SDK's local state in one SQLite database with four tables: a single-row device
 * registration, received message ids for duplicate checks, statistics awaiting report keyed by
 * message id and stat, and string key/value settings. A single process-wide instance is built from
 * the application context. Every public data method is synchronized on it, so calls from the
 * report threads do not interleave. Writes use insert-with-conflict: REPLACE for the device row,
 * settings and statistics, and IGNORE for received messages.
 */
package com.yy.pushsvc.simplify;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yy.pushsvc.util.PushLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push SDK's database: this device's push registration, received message ids (to drop
 * duplicates), statistics not yet reported to the push server, and string settings.
 */
public final class PushDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "yypush.db";
    private static final int DB_VERSION = 1;

    private static final String T_DEVICE = "device_info";
    private static final String T_RECV_MSG = "recv_msg";
    private static final String T_STATISTICS = "report_statistics";
    private static final String T_KEY_VALUE = "str_key_value";

    /**
     * Created lazily in getInstance under the class lock, then reused for the life of the process.
     */
    private static PushDBHelper instance;

    /** The user bound to this device. */
    public static class PushAccountInfo {
        public String mAccount = "";
    }

    /** This device's push registration. */
    public static class PushDeviceInfo {
        public String mToken = "";
        /**
         * Empty arrays instead of null, so callers can read a length without a null check.
         */
        public byte[] mMac = new byte[0];
        public byte[] mDeviceID = new byte[0];
    }

    /** A received message. */
    public static class PushRecvMsg {
        public final long msgId;
        public final String account;
        public final String tokenType;
        public final String token;

        public PushRecvMsg(long msgId, String account, String tokenType, String token) {
            this.msgId = msgId;
            this.account = account;
            this.tokenType = tokenType;
            this.token = token;
        }
    }

    private PushDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized PushDBHelper getInstance(Context context) {
        if (instance == null) {
            // Prefers the application context, so the long-lived singleton does not keep an
            // activity alive.
            instance = new PushDBHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The device table holds at most one row, since both the reader and the writer use id 1.
        db.execSQL("CREATE TABLE " + T_DEVICE + " (id INTEGER PRIMARY KEY, token TEXT, mac BLOB, device_id BLOB)");
        db.execSQL("CREATE TABLE " + T_RECV_MSG + " (msg_id INTEGER PRIMARY KEY, account TEXT, token_type TEXT, token TEXT, time INTEGER)");
        // The composite key allows one row per message and stat, so recording the same stat again
        // replaces the row instead of adding a second one.
        db.execSQL("CREATE TABLE " + T_STATISTICS + " (msg_id INTEGER, stat INTEGER, token_type TEXT, push_id INTEGER, token TEXT, PRIMARY KEY (msg_id, stat))");
        db.execSQL("CREATE TABLE " + T_KEY_VALUE + " (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized PushDeviceInfo getPushDeviceInfo() {
        // try-with-resources closes the cursor on every return path.
        try (Cursor c = getReadableDatabase().query(T_DEVICE, new String[]{"token", "mac", "device_id"},
                "id = 1", null, null, null, null)) {
            if (!c.moveToFirst()) {
                // Returns null, not an empty info, when no registration is stored, so callers must
                // check.
                return null;
            }
            PushDeviceInfo info = new PushDeviceInfo();
            // Null columns become empty values, so callers never see null fields.
            info.mToken = c.getString(0) == null ? "" : c.getString(0);
            info.mMac = c.getBlob(1) == null ? new byte[0] : c.getBlob(1);
            info.mDeviceID = c.getBlob(2) == null ? new byte[0] : c.getBlob(2);
            return info;
        }
    }

    public synchronized void savePushDeviceInfo(PushDeviceInfo info) {
        ContentValues values = new ContentValues();
        values.put("id", 1);
        values.put("token", info.mToken);
        values.put("mac", info.mMac);
        values.put("device_id", info.mDeviceID);
        // REPLACE on id 1 overwrites any earlier registration.
        getWritableDatabase().insertWithOnConflict(T_DEVICE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void removePushDeviceInfo() {
        // Deletes every row, which in practice is just the single device row.
        getWritableDatabase().delete(T_DEVICE, null, null);
    }

    public synchronized boolean hasStrKey(String key) {
        try (Cursor c = getReadableDatabase().query(T_KEY_VALUE, new String[]{"key"}, "key = ?",
                new String[]{key}, null, null, null)) {
            return c.moveToFirst();
        }
    }

    /** The value of a key, or "" when there is none. */
    public synchronized String getStrVal(String key) {
        try (Cursor c = getReadableDatabase().query(T_KEY_VALUE, new String[]{"value"}, "key = ?",
                new String[]{key}, null, null, null)) {
            // A stored null value reads the same as a missing key; hasStrKey tells the two apart.
            return c.moveToFirst() && c.getString(0) != null ? c.getString(0) : "";
        }
    }

    public synchronized void addOrUpdateStrKey2StrVal(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        getWritableDatabase().insertWithOnConflict(T_KEY_VALUE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void saveRecvMsg(PushRecvMsg msg) {
        ContentValues values = new ContentValues();
        values.put("msg_id", msg.msgId);
        values.put("account", msg.account);
        values.put("token_type", msg.tokenType);
        values.put("token", msg.token);
        values.put("time", System.currentTimeMillis());
        // IGNORE keeps the first row for a message id, including its first receipt time; a
        // repeated arrival changes nothing.
        getWritableDatabase().insertWithOnConflict(T_RECV_MSG, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public synchronized boolean isDuplicateMsg(long msgId) {
        try (Cursor c = getReadableDatabase().query(T_RECV_MSG, new String[]{"msg_id"}, "msg_id = ?",
                new String[]{String.valueOf(msgId)}, null, null, null)) {
            // True once saveRecvMsg has stored the id; no method here deletes from this table, so
            // the check covers every message saved so far.
            return c.moveToFirst();
        }
    }

    /** Keeps a message's statistic (stat: 2 arrived, 4 clicked, ...) until it is reported. */
    public synchronized void recordReportStatistics(String tokenType, long msgId, long pushId, int stat, String token) {
        ContentValues values = new ContentValues();
        values.put("msg_id", msgId);
        values.put("stat", stat);
        values.put("token_type", tokenType);
        values.put("push_id", pushId);
        values.put("token", token);
        // REPLACE means a repeat of the same msgId and stat overwrites token type, push id and
        // token with the latest values.
        getWritableDatabase().insertWithOnConflict(T_STATISTICS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void clearReportStatistics(long msgId, int stat) {
        // Removes only the row for this pair; other stats of the same message stay until reported.
        getWritableDatabase().delete(T_STATISTICS, "msg_id = ? AND stat = ?",
                new String[]{String.valueOf(msgId), String.valueOf(stat)});
    }

    /**
     * The statistics not yet reported, in the form the push server takes: type (1 Xiaomi, 2 Huawei,
     * 128 FCM), msgID, pushID, stat, thirdToken.
     */
    public synchronized JSONArray getUnReportedStatistics() {
        JSONArray result = new JSONArray();
        try (Cursor c = getReadableDatabase().query(T_STATISTICS,
                new String[]{"token_type", "msg_id", "push_id", "stat", "token"}, null, null, null, null, null)) {
            // Returns the whole table as one batch, in whatever order SQLite yields, since there
            // is no ORDER BY.
            while (c.moveToNext()) {
                JSONObject item = new JSONObject();
                // Token types other than the three known names, and null, become -1.
                item.put("type", channelType(c.getString(0)));
                item.put("msgID", c.getLong(1));
                item.put("pushID", c.getLong(2));
                item.put("stat", c.getInt(3));
                item.put("thirdToken", c.getString(4) == null ? "" : c.getString(4));
                result.put(item);
            }
        } catch (JSONException e) {
            // A JSON error ends the loop, and items added before it are still returned.
            PushLog.inst().log("PushDBHelper.getUnReportedStatistics exception:" + e);
        }
        return result;
    }

    private static int channelType(String tokenType) {
        if ("Xiaomi".equals(tokenType)) {
            return 1;
        } else if ("HUAWEI".equals(tokenType)) {
            return 2;
        } else if ("FCM".equals(tokenType)) {
            return 128;
        }
        return -1;
    }
}
