/*
 * Wraps one SharedPreferences file with typed getters and setters; each write opens its own editor
 * and applies it, so writes of several keys are separate edits.
 */
package tv.athena.util.pref;

import android.content.SharedPreferences;

/**
 * Typed access to one SharedPreferences file. Writes are applied asynchronously. Reads without a
 * default give null for strings, -1 for ints and 0 for longs.
 */
public class BasePreferences {
    private final SharedPreferences preferences;

    public BasePreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public boolean contain(String key) {
        return preferences.contains(key);
    }

    public String get(String key) {
        // Same as getString(key).
        return getString(key);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once, so a get right after sees the value, and
        // writes the file in the background without reporting failure.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        // A stored -1 and a missing key both read as -1; use contain to tell them apart.
        return preferences.getInt(key, -1);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        // Removes every key in the file, including those written by other users of the same file.
        preferences.edit().clear().apply();
    }
}
