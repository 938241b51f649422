/*
 * Persists per-user message sequence IDs in SharedPreferences and mirrors them in memory for fast
 * reads. switchMe must run first: with a user it opens a preference file named from the app id,
 * environment and user id, reloads the personal ID and group 1's ID, and with null it drops
 * everything. Store methods only move values forward, commit synchronously and update the cache
 * even when the commit fails. Getters read only the cache. Every writer logs an error and does
 * nothing while no user is set.
 */
package com.yy.cim._internals;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.yy.cim.CIM;
import com.yy.cim.id.Me;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import junit.framework.Assert;

public final class Storage {
    public final static String TAG = "Storage";
    /**
     * Used as a suffix after the group ID: group 7 is stored under "7_group_sys_seqid".
     */
    private final static String KeyPrefixGroupSequenceID = "_group_sys_seqid";
    private final static String KeyPersonalLocalSequenceID = "local_sequence_id";

    private final static Storage instance = new Storage();

    public static Storage instance() {
        return instance;
    }

    /**
     * Null until switchMe receives a user, and null again after switchMe(null). Every writer
     * checks it first.
     */
    private SharedPreferences mPrefStorage = null;
    /**
     * Null means no stored personal ID. On disk, absence is read back as -1, so a real ID of -1
     * reloads as null.
     */
    private Long mSequenceId = null;
    /**
     * The concurrent map lets getGroupSequenceId run from any thread. Groups with no stored ID
     * simply have no entry.
     */
    private Map<Long, Long> mGroup2SysSeqId = new ConcurrentHashMap<>();

    private void restoreGroupSeqId(long groupId) {
        if (mPrefStorage == null) {
            com.yy.cim.shared.log.Log.e(TAG, Trace.once("Missing user context"));
            return;
        }

        String key = groupId + KeyPrefixGroupSequenceID;
        // -1 is the default for a missing key. A missing group leaves the map without an entry, so
        // the getter returns null.
        Long seqId = mPrefStorage.getLong(key, -1);
        if (seqId == -1) {
            Log.i(TAG, Trace.once().info("groupId", groupId).info("seqId", null));
            return;
        }
        Log.i(TAG, Trace.once().info("groupId", groupId).info("seqId", seqId));
        mGroup2SysSeqId.put(groupId, seqId);
    }

    private void restorePersonalSeqId() {
        if (mPrefStorage == null) {
            com.yy.cim.shared.log.Log.e(TAG, Trace.once("Missing user context"));
            return;
        }

        // Maps the -1 default to null so callers can tell "never stored" apart from a real ID.
        Long seqId = mPrefStorage.getLong(KeyPersonalLocalSequenceID, -1L);
        if (seqId == -1) {
            seqId = null;
        }
        Log.i(TAG, Trace.once().info("seqId", seqId));
        mSequenceId = seqId;
    }

    @SuppressLint("ApplySharedPref")
    public void clearGroupSequenceId(long groupId) {
        if (mPrefStorage == null) {
            com.yy.cim.shared.log.Log.e(TAG, Trace.once("Missing user context"));
            return;
        }

        Log.i(TAG, Trace.once());

        Long oldValue = mGroup2SysSeqId.get(groupId);
        String key = groupId + KeyPrefixGroupSequenceID;
        SharedPreferences.Editor editor = mPrefStorage.edit();
        editor.remove(key);
        // commit writes synchronously and blocks the caller until the value is on disk; that is
        // why the lint warning is suppressed.
        editor.commit();
        mGroup2SysSeqId.remove(groupId);
    }

    @SuppressLint("ApplySharedPref")
    public void clearPersonalSeqId() {
        if (mPrefStorage == null) {
            com.yy.cim.shared.log.Log.e(TAG, Trace.once("Missing user context"));
            return;
        }

        Log.i(TAG, Trace.once("%d -> null", mSequenceId));
        SharedPreferences.Editor editor = mPrefStorage.edit();
        editor.remove(KeyPersonalLocalSequenceID);
        editor.commit();
        mSequenceId = null;
    }

    /**
     * Returns null for an unknown group or before switchMe; it never touches disk.
     */
    public Long getGroupSequenceId(long groupId) {
        return mGroup2SysSeqId.get(groupId);
    }

    public Long getPersonalSeqId() {
        return mSequenceId;
    }

    public void storeGroupSequenceId(long groupId, long seqId) {
        if (mPrefStorage == null) {
            com.yy.cim.shared.log.Log.e(TAG, Trace.once("Missing user context"));
            return;
        }

        Long oldValue = mGroup2SysSeqId.get(groupId);
        // Equal IDs are accepted and rewritten, and only smaller ones are ignored. With old 10,
        // new 9 is dropped and new 10 is stored again.
        if (oldValue != null && seqId < oldValue) {
            Log.w(TAG, Trace.once("Ignored").info("old", oldValue).info("new", seqId));
            return;
        }

        // When no previous value exists, the log reads "null -> 12".
        Log.i(TAG, Trace.once().info("group", groupId).info("seqId", oldValue + " -> " + seqId));
        String key = groupId + KeyPrefixGroupSequenceID;
        SharedPreferences.Editor editor = mPrefStorage.edit();
        editor.putLong(key, seqId);
        if (editor.commit()) {
            Log.i(TAG, Trace.once("Success"));
        } else {
            Log.w(TAG, Trace.once("Failed"));
        }
        // The cache is updated even when commit fails, so memory can run ahead of disk until the
        // next switchMe reloads it.
        mGroup2SysSeqId.put(groupId, seqId);
    }

    public void storePersonalSeqId(long seqId) {
        if (mPrefStorage == null) {
            com.yy.cim.shared.log.Log.e(TAG, Trace.once("Missing user context"));
            return;
        }

        // Unlike the group rule, this is strictly increasing. With current 10, both 9 and 10 are
        // dropped and 11 is stored.
        if (mSequenceId != null && seqId <= mSequenceId) {
            Log.w(TAG, Trace.once("Pointless").info("seqId", seqId).info("current", mSequenceId));
            return;
        }

        SharedPreferences.Editor editor = mPrefStorage.edit();
        editor.putLong(KeyPersonalLocalSequenceID, seqId);
        if (editor.commit()) {
            Log.i(TAG, Trace.once("Success").info("seqId", seqId));
        } else {
            Log.e(TAG, Trace.once("Failed").info("seqId", seqId));
        }
        mSequenceId = seqId;
    }

    public void switchMe(Me me) {
        if (me == null) {
            mPrefStorage = null;
            mSequenceId = null;
            mGroup2SysSeqId.clear();
            Log.i(TAG, Trace.once("Me cleared"));
        } else {
            Log.i(TAG, Trace.once());
            CIM.Environment env = CIM.env();
            // Example: appId 3 and user 42 give "hmr_3_<type>_<name>_<region>_42". Each user and
            // environment gets a separate file, so switching users never mixes IDs.
            String pref_name = String.format(
                    Locale.US, "hmr_%d_%s_%s_%s_%d",
                    CIM.appId(), env.type, env.name, env.region, me.getId()
            );

            mPrefStorage = CIM.appContext().getSharedPreferences(pref_name, Context.MODE_PRIVATE);
            Assert.assertNotNull(mPrefStorage);

            restorePersonalSeqId();
            // Clears entries from the previous user before restoring. Only group 1 is reloaded
            // here; other groups stay absent until they are stored again.
            mGroup2SysSeqId.clear();
            restoreGroupSeqId(1L);
        }
    }
}
