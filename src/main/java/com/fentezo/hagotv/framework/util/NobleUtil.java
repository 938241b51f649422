/*
 * Turns noble membership records into display data. It drops null or expired entries, picks the
 * highest-level active one, and resolves a level number to a display name. Names come from the
 * static levelNames map once the server has filled it, and otherwise from string resources for
 * levels 100 to 500. getNobleName and initMultiLanguageMap share that map. While the map is empty,
 * getNobleName sends the language request and answers with the local name, and only the success
 * callback fills the map for later calls.
 */
package com.fentezo.hagotv.framework.util;

import android.text.TextUtils;

import com.fentezo.hagotv.framework.R;
import com.fentezo.hagotv.personalcenter.api.bean.NobleMessage;
import com.yy.igame.vip.pojo.proto.nano.IgameVip;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.service.HagoSvcReq;
import com.yy.mobile.framework.service.ProtocolService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;
import tv.athena.klog.api.KLog;

import tv.athena.service.api.ServiceFailResult;
import tv.athena.util.FP;

public class NobleUtil {
    // level -> (language key -> noble name), filled from the server
    private static LinkedHashMap<String, LinkedHashMap<String, String>> levelNames = new LinkedHashMap<>();
    /**
     * Counts as expired once the current millisecond time reaches expireTime, so a message
     * expiring exactly now is already expired.
     */
    public static boolean isExpired(long expireTime) {
        return System.currentTimeMillis() - expireTime >= 0;
    }
    /**
     * Gives whole hours left, cut down by integer division. With 90 minutes left, 5,400,000 ms
     * becomes 5400 s, then 90 min, then 1 hour. After expiry the value turns negative, but
     * anything less than an hour past still truncates to 0.
     */
    public static long hoursUntil(long expireTime) {
        return (expireTime - System.currentTimeMillis()) / 1000 / 60 / 60;
    }
    /**
     * Builds on hoursUntil, so truncation happens twice: 47 hours left gives 47 / 24 = 1 day.
     */
    public static long daysUntil(long expireTime) {
        return hoursUntil(expireTime) / 24;
    }
    /**
     * A null array gives an empty list rather than null. Null and expired entries are dropped, and
     * the rest keep their array order.
     */
    public static List<NobleMessage> getValidMessages(NobleMessage[] nobleMessages) {
        List<NobleMessage> result = new ArrayList<NobleMessage>();
        if (nobleMessages == null) {
            return result;
        }
        for (NobleMessage item : nobleMessages) {
            if (item == null) {
                continue;
            }
            if (isExpired(item.getExpireTime())) {
                continue;
            }
            result.add(item);
        }
        return result;
    }
    /**
     * Returns null for a null array, or when no entry is both non-null and unexpired. Starting
     * level at -1 lets any level of 0 or more win the first comparison. The strict greater-than
     * keeps the earliest of equal levels, so for levels 200, 300 (expired), 200 the first 200 is
     * returned.
     */
    public static NobleMessage getHighestLevelMessage(NobleMessage[] nobleMessages) {
        if (nobleMessages == null) {
            return null;
        }
        int level = -1;
        NobleMessage finalNoble = null;
        for (NobleMessage item : nobleMessages) {
            if (item == null) {
                continue;
            }
            if (isExpired(item.getExpireTime())) {
                continue;
            }
            if (item.getNobleDetailLevel() > level) {
                level = item.getNobleDetailLevel();
                finalNoble = item;
            }
        }
        return finalNoble;
    }

    /**
     * Gives 0 when there is no active message, including for a null array.
     */
    public static int getHighestLevel(NobleMessage[] nobleMessages) {
        NobleMessage nobleMessage = getHighestLevelMessage(nobleMessages);
        if (nobleMessage != null) {
            return nobleMessage.getNobleDetailLevel();
        }
        return 0;
    }
    /**
     * Looks up the level as a string key, so level 300 reads levelNames["300"]. In that level's
     * map, the first language key in insertion order that is contained in the current locale
     * string wins, e.g. key "en" inside "en_US". A missing level entry, an empty locale string or
     * no matching key all fall back to the resource name.
     */
    public static String getNobleName(int level) {
        KLog.info("NobleUtil", "level is：" + level);
        if (!FP.empty(levelNames)) {
            if (levelNames.containsKey(level + "")) {
                LinkedHashMap<String, String> levelName = levelNames.get(level + "");
                String languageVal = LocaleUtils.INSTANCE.getLocaleString();
                if (!FP.empty(levelName) && !TextUtils.isEmpty(languageVal)) {
                    for (Map.Entry<String, String> entry : levelName.entrySet()) {
                        if (languageVal.contains(entry.getKey())) {
                            KLog.info("NobleUtil", "key:" + entry.getKey() + "value:" + entry.getValue());
                            return entry.getValue();
                        }
                    }
                }
            }
            return getLocalNobleName(level);
        } else {
            // Each call made while the map is still empty sends a new request. The reply reaches
            // levelNames only through the callback, so this call still returns the local name.
            initMultiLanguageMap();
            return getLocalNobleName(level);
        }
    }

    /**
     * Only levels 100, 200, 300, 400 and 500 have resource names; any other level returns an empty
     * string.
     */
    private static String getLocalNobleName(int level) {
        String name = "";
        switch (level) {
            case 100:
                name = BasicConfig.getInstance().getAppContext().getString(R.string.vip_level_100);
                break;
            case 200:
                name = BasicConfig.getInstance().getAppContext().getString(R.string.vip_level_200);
                break;
            case 300:
                name = BasicConfig.getInstance().getAppContext().getString(R.string.vip_level_300);
                break;
            case 400:
                name = BasicConfig.getInstance().getAppContext().getString(R.string.vip_level_400);
                break;
            case 500:
                name = BasicConfig.getInstance().getAppContext().getString(R.string.vip_level_500);
                break;
        }
        KLog.info("NobleUtil", "getVipByLevalInLocal vip:" + name);
        return name;
    }

    /**
     * Asks the igameVip server's getMultiLanguageMap function for the name table, using an empty
     * request body. Results are written to levelNames only in the success callback.
     */
    public static void initMultiLanguageMap() {
        KLog.info("NobleUtil", "initMutilLanguageMap");
        com.yy.igame.vip.pojo.proto.nano.IgameVip.GetMultiLanguageMapReq body = new com.yy.igame.vip.pojo.proto.nano.IgameVip.GetMultiLanguageMapReq();
        HagoSvcReq hagoSvcReq = new HagoSvcReq();
        hagoSvcReq.mFunctionName = "getMultiLanguageMap";
        hagoSvcReq.mServerName = "igameVip";
        hagoSvcReq.mReqParam = body;

        ProtocolService.sendMsg(hagoSvcReq, new ProtocolService.CallBack<IgameVip.GetMultiLanguageMapResp>() {
            // Supplies a fresh response object of the expected type for the reply.
            @NotNull
            @Override
            public IgameVip.GetMultiLanguageMapResp get() {
                return new IgameVip.GetMultiLanguageMapResp();
            }

            @Override
            public void onMessageSuccess(@NotNull tv.athena.service.api.MessageResponse<IgameVip.GetMultiLanguageMapResp> response) {
                // Uses the reply only when the result code is 0 and languageMap is non-empty;
                // other replies leave levelNames untouched. The names sit under the "nobleNames"
                // key as a JSON string.
                if (response.getMessage().result == 0) {
                    if (!FP.empty(response.getMessage().languageMap)) {
                        KLog.info("NobleUtil", "initMutilLanguageMap onMessageSuccess" + response.getMessage().toString());
                        String mutilLanguauge = response.getMessage().languageMap.get("nobleNames");
                        if (mutilLanguauge == null) {
                            return;
                        }
                        try {
                            // The expected shape is level -> (language key -> name), e.g.
                            // {"100":{"en":"X"}} becomes levelNames["100"] = {"en":"X"}. Each
                            // level's value is parsed again as its own JSON object. Levels are
                            // stored one at a time, so a repeated reply overwrites those levels
                            // and keeps the others. A JSONException partway through leaves the
                            // levels already stored in place.
                            JSONObject allMutilLanguages = new JSONObject(mutilLanguauge);

                            Iterator<String> iterator = allMutilLanguages.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                JSONObject levelLanguage = new JSONObject(allMutilLanguages.getString(key));
                                LinkedHashMap<String, String> allLevelLanguage = new LinkedHashMap<>();
                                Iterator<String> levelIterator = levelLanguage.keys();
                                while (levelIterator.hasNext()) {
                                    String levelKey = levelIterator.next();
                                    String value = levelLanguage.getString(levelKey);
                                    allLevelLanguage.put(levelKey, value);
                                }
                                levelNames.put(key, allLevelLanguage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onMessageFail(@NotNull ServiceFailResult serviceFailResult, @NotNull Exception e) {
                // A failure is only logged. levelNames stays as it was, so while it is empty the
                // next getNobleName call asks again.
                KLog.info("NobleUtil", "initMutilLanguageMap onMessageFail" + serviceFailResult.toString() + "e:" + e.toString());
            }
        });
    }
}
