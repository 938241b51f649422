package com.yy.mobile.framework.revenuesdk.gift;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo;
import com.yy.mobile.framework.revenuesdk.gift.protocol.GetPropsByAppIdResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The gift lists of one app id, by used channel and live category, with the md5 version of each.
 * Lists are kept in memory and, with a context, saved to shared preferences (written on the work
 * handler) so a restart can show them before the server answers.
 */
class GiftCache {

    private static final String TAG = "GiftCache";

    private final int appId;
    private final Context context;
    private final Handler workHandler;
    private final Map<String, List<GiftInfo>> giftLists = new ConcurrentHashMap<>();
    private final Map<String, String> md5Hashes = new ConcurrentHashMap<>();

    GiftCache(int appId, Context context, Handler workHandler, int usedChannel) {
        this.appId = appId;
        this.context = context;
        this.workHandler = workHandler;
        loadGiftListFromCache(usedChannel, 0);
    }

    private static String key(int usedChannel, int liveCategoryId) {
        return usedChannel + "_" + liveCategoryId;
    }

    private SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences("revenue_gift_cache_" + appId, Context.MODE_PRIVATE);
    }

    /**
     * The cached list, or null when nothing is cached for the channel and category.
     */
    List<GiftInfo> getGiftList(int usedChannel, int liveCategoryId) {
        List<GiftInfo> list = giftLists.get(key(usedChannel, liveCategoryId));
        if (list == null) {
            loadGiftListFromCache(usedChannel, liveCategoryId);
            list = giftLists.get(key(usedChannel, liveCategoryId));
        }
        return list;
    }

    /**
     * The md5 version of the cached list, "" when nothing is cached.
     */
    String getLastMd5Hash(int usedChannel, int liveCategoryId) {
        String md5 = md5Hashes.get(key(usedChannel, liveCategoryId));
        return md5 == null ? "" : md5;
    }

    void updateGiftList(int usedChannel, int liveCategoryId, List<GiftInfo> list, String urlPrefix,
                        String compressData, String md5Version) {
        final String key = key(usedChannel, liveCategoryId);
        giftLists.put(key, list != null ? list : new ArrayList<GiftInfo>());
        md5Hashes.put(key, md5Version == null ? "" : md5Version);
        final SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        final JSONObject saved = new JSONObject();
        try {
            saved.put("urlPrefix", urlPrefix);
            saved.put("data", compressData);
            saved.put("md5", md5Version);
        } catch (JSONException e) {
            RLog.error(TAG, "updateGiftList save error", e);
            return;
        }
        Runnable write = () -> prefs.edit().putString(key, saved.toString()).apply();
        if (workHandler != null) {
            workHandler.post(write);
        } else {
            write.run();
        }
    }

    /**
     * Puts the saved list for the channel and category (if any) back in memory.
     */
    void loadGiftListFromCache(int usedChannel, int liveCategoryId) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        String key = key(usedChannel, liveCategoryId);
        String text = prefs.getString(key, null);
        if (text == null) {
            return;
        }
        try {
            JSONObject saved = new JSONObject(text);
            List<GiftInfo> list = GetPropsByAppIdResponse.parsePropsList(saved.optString("data"), saved.optString("urlPrefix"));
            giftLists.put(key, list);
            md5Hashes.put(key, list.isEmpty() ? "" : saved.optString("md5"));
        } catch (JSONException e) {
            RLog.error(TAG, "loadGiftListFromCache error", e);
        }
    }

    /**
     * The first cached gift with giftId, in any channel; null when none.
     */
    GiftInfo findGiftById(int giftId) {
        for (List<GiftInfo> list : giftLists.values()) {
            for (GiftInfo info : list) {
                if (info.propsId == giftId) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * The cached gift with giftId in a list of usedChannel; null when none.
     */
    GiftInfo findGiftById(int giftId, int usedChannel) {
        String prefix = usedChannel + "_";
        for (Map.Entry<String, List<GiftInfo>> entry : giftLists.entrySet()) {
            if (!entry.getKey().startsWith(prefix)) {
                continue;
            }
            for (GiftInfo info : entry.getValue()) {
                if (info.propsId == giftId) {
                    return info;
                }
            }
        }
        return null;
    }
}
