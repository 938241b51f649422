/*
 * Turns the discover service's JSON text into DiscoverInfo items for the data sources.
 * parseDiscoverInfos deserializes the array with Gson and drops null and illegal items through
 * removeIllegalItems. It then drops repeated banners through removeDuplicateBanners, numbers the
 * rest, and decodes each item's nested viewData into a typed listData chosen by viewType. Both
 * cleanup helpers change the given list in place.
 */
package com.fentezo.hagotv.home.live.datasoure;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fentezo.hagotv.framework.bean.BannerInfo;
import com.fentezo.hagotv.framework.bean.DiscoverInfo;
import com.fentezo.hagotv.framework.bean.LiveInfo;
import com.fentezo.hagotv.framework.bean.RankComponentInfo;

import java.util.ArrayList;
import java.util.List;

import tv.athena.klog.api.KLog;
import tv.athena.util.FP;

public class DiscoverDataTransform {

    public static List parseDiscoverInfos(String json) {
        // Returns an empty list rather than null, so callers can call size() on it straight away.
        if (FP.isEmpty(json)) {
            return new ArrayList<>();
        }

        try {
            Gson gson = new Gson();
            List<DiscoverInfo> result = gson.fromJson(json,
                    new TypeToken<List<DiscoverInfo>>() {
                    }.getType());
            // Illegal items are removed first, so the duplicate check and the numbering only see
            // items that are kept.
            removeIllegalItems(result);
            removeDuplicateBanners(result);
            if (result.size() > 0) {
                KLog.info("DiscoverDataTransform", "forDiscoverData result size = " + result.size()
                        + " , " + result.get(0));
                // Ids start at 1 and are given after the removals, so they stay contiguous: four
                // parsed items with one illegal one get ids 1, 2 and 3.
                int id = 1;
                for (DiscoverInfo discoverInfo : result) {
                    discoverInfo.id = id++;
                    // An item with no viewData still gets an id but keeps whatever listData Gson
                    // gave it.
                    if (FP.isEmpty(discoverInfo.viewData)) {
                        continue;
                    }
                    // viewType 2 decodes to BannerInfo, types 3 to 6 to LiveInfo, and type 8 to
                    // RankComponentInfo; any other type leaves listData unchanged.
                    switch (discoverInfo.viewType) {
                        case 2:
                            discoverInfo.listData = gson.fromJson(discoverInfo.viewData, new TypeToken<
                                    List<BannerInfo>>() {
                            }.getType());
                            break;
                        case 3:
                            discoverInfo.listData = gson.fromJson(discoverInfo.viewData, new TypeToken<
                                    List<LiveInfo>>() {
                            }.getType());
                            break;
                        case 4:
                            discoverInfo.listData = gson.fromJson(discoverInfo.viewData, new TypeToken<
                                    List<LiveInfo>>() {
                            }.getType());
                            break;
                        case 5:
                            discoverInfo.listData = gson.fromJson(discoverInfo.viewData, new TypeToken<
                                    List<LiveInfo>>() {
                            }.getType());
                            break;
                        case 6:
                            discoverInfo.listData = gson.fromJson(discoverInfo.viewData, new TypeToken<
                                    List<LiveInfo>>() {
                            }.getType());
                            break;
                        case 8:
                            discoverInfo.listData = gson.fromJson(discoverInfo.viewData, new TypeToken<
                                    List<RankComponentInfo>>() {
                            }.getType());
                            break;
                        default:
                            break;
                    }
                }
            }
            return result;
        } catch (JsonSyntaxException jse) {
            KLog.error("DiscoverDataTransform", jse.getMessage(), jse);
            return new ArrayList<>();
        }
    }

    /**
     * Among items of viewType 2, the first one with a given viewData is kept and later ones with
     * equal viewData are removed. For banners A(x), B(y) and C(x), C is removed.
     */
    public static void removeDuplicateBanners(List<DiscoverInfo> result) {
        if (FP.isEmpty(result) || result.size() == 0) {
            return;
        }

        List<DiscoverInfo> bannerList = new ArrayList<>();
        List<DiscoverInfo> duplicateList = new ArrayList<>();
        for (DiscoverInfo discoverInfo : result) {
            if (2 == discoverInfo.viewType) {
                boolean isDuplicate = false;
                for (DiscoverInfo info : bannerList) {
                    // A banner with empty viewData is never counted as a duplicate, so every such
                    // banner is kept.
                    if (FP.isEmpty(discoverInfo.viewData)) {
                        continue;
                    }
                    if (FP.isEqual(info.viewData, discoverInfo.viewData)) {
                        isDuplicate = true;
                        duplicateList.add(discoverInfo);
                        break;
                    }
                }
                if (!isDuplicate) {
                    bannerList.add(discoverInfo);
                }
            }
        }

        // Removal happens after the loop because removing from result while iterating over it with
        // for-each would throw ConcurrentModificationException.
        for (DiscoverInfo duplicate : duplicateList) {
            result.remove(duplicate);
        }
    }

    /**
     * Removes null entries, such as null elements in the JSON array, and entries whose isIllegal()
     * returns true.
     */
    public static void removeIllegalItems(List<DiscoverInfo> result) {
        if (FP.isEmpty(result) || result.size() == 0) {
            return;
        }

        List<DiscoverInfo> illegalList = new ArrayList<>();
        for (DiscoverInfo info : result) {
            if (info == null || info.isIllegal()) {
                illegalList.add(info);
            }
        }

        // Removal is deferred for the same iteration reason as in removeDuplicateBanners.
        for (DiscoverInfo illegalItem : illegalList) {
            result.remove(illegalItem);
        }
    }
}
