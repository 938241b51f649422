/*
 * Builds string keys by joining a game name and an id or version with underscores, then adding a
 * suffix for the kind of entry. A null or empty game name always gives null.
 */
package com.fentezo.hagotv.game.cache;

import android.text.TextUtils;

public class ResourceKeyUtils {
    /**
     * Example: ("chess", "c7", 2) gives "chess_c7_2_len". An empty cacheId gives "chess_2_len". A
     * payloadVersion of 0 or less gives null.
     */
    public static String buildLengthKey(String gameName, String cacheId, int payloadVersion) {
        String primaryKey = joinKey(gameName, cacheId);
        if (TextUtils.isEmpty(primaryKey) || payloadVersion <= 0) {
            return null;
        }
        return primaryKey + "_" + payloadVersion + "_len";
    }

    public static String buildUnzipKey(String gameName, String cacheId, int payloadVersion) {
        String lengthKey = joinKey(gameName, cacheId);
        if (TextUtils.isEmpty(lengthKey) || payloadVersion <= 0) {
            return null;
        }
        return lengthKey + "_" + payloadVersion + "_unzip";
    }

    /**
     * The version always turns into a non-empty string and is never range-checked here. For
     * example, ("chess", -1) gives "chess_-1_json".
     */
    public static String buildJsonKey(String gameName, int version) {

        String nameVersion = joinKey(gameName, String.valueOf(version));
        if (TextUtils.isEmpty(nameVersion)) {
            return null;
        }
        return nameVersion + "_json";
    }

    private static String joinKey(String first, String second) {
        if (TextUtils.isEmpty(first)) {
            return null;
        }
        if (TextUtils.isEmpty(second)) {
            return first;
        }
        return first + "_" + second;
    }
}
