/*
 * Exposes one static LocalStorageDatabase to native callers through static methods with a JNI
 * suffix. initJNI must run first: it creates and initializes the database once. destroyJNI
 * releases it and clears the field so a later initJNI can build a new one. Every item method
 * checks the field first. When the field is null, the method logs an error and returns null, 0 or
 * nothing instead of touching the database.
 */
package org.cocos2dx.lib.js;

import com.yy.webgame.runtime.none.LocalStorageDatabase;

import org.cocos2dx.lib.Log;

public class Cocos2dxLocalStorage
{
    private static final String logTag = "Cocos2dxLocalStorage";
    /**
     * Shared by all methods; null means never initialized or already destroyed.
     */
    private static LocalStorageDatabase database = null;

    /**
     * Returns the database's own init result only on the first call. While the field is set, later
     * calls return false without re-initializing. The field stays set even if init fails, so false
     * does not always mean the store is unusable.
     */
    public static boolean initJNI(String dbName, String tableName)
    {
        if (database == null) {
            Log.i(logTag, "Cocos2dxLocalStorage.init: dbName: " + dbName + ", tableName: " + tableName);
            database = new LocalStorageDatabase();
            return database.init(dbName, tableName);
        }
        Log.w(logTag, "Cocos2dxLocalStorage was initialized, no need to initialize it again!");
        return false;
    }

    public static void destroyJNI()
    {
        Log.i(logTag, "Cocos2dxLocalStorage.destroy ...");
        if (database != null)
        {
            database.destroy();
            // Clearing the field is what lets initJNI create a fresh database afterwards.
            database = null;
        }
    }

    public static void setItemJNI(String key, String value)
    {
        if (database != null)
        {
            database.setItem(key, value);
        }
        else
        {
            Log.e(logTag, "setItemJNI, Cocos2dxLocalStorage wasn't initialized!");
        }
    }

    public static String getItemJNI(String key)
    {
        if (database != null)
        {
            return database.getItem(key);
        }
        else
        {
            Log.e(logTag, "getItemJNI, Cocos2dxLocalStorage wasn't initialized!");
        }
        return null;
    }

    public static void removeItemJNI(String key)
    {
        if (database != null)
        {
            database.removeItem(key);
        }
        else
        {
            Log.e(logTag, "removeItemJNI, Cocos2dxLocalStorage wasn't initialized!");
        }
    }

    public static void clearJNI()
    {
        if (database != null)
        {
            database.clear();
        }
        else
        {
            Log.e(logTag, "clearJNI, Cocos2dxLocalStorage wasn't initialized!");
        }
    }

    public static String getKeyJNI(int index)
    {
        if (database != null)
        {
            return database.getKey(index);
        }
        else
        {
            Log.e(logTag, "getKey, Cocos2dxLocalStorage wasn't initialized!");
        }
        return null;
    }

    public static int getLengthJNI()
    {
        if (database != null)
        {
            return database.getLength();
        }
        else
        {
            Log.e(logTag, "getLength, Cocos2dxLocalStorage wasn't initialized!");
        }
        // An uninitialized store reports length 0, the same as an empty one.
        return 0;
    }

}
