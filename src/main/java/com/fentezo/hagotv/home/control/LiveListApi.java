/*
 * Fetches the home discover feed page by page and hands each page to a callback with repeated
 * rooms and banners removed. requestLive builds the paging URL from offset, the stored user id and
 * the preferred bucket. It runs the HTTP call on an IO thread and handles the response on the main
 * thread. The handler advances offset by the raw page size, then parses each entry's JSON viewData
 * and drops live rooms and banner lists already shown since the last reset. Call reset before
 * reloading from the first page, so that paging and both seen-sets start empty.
 */
package com.fentezo.hagotv.home.control;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.fentezo.hagotv.framework.bean.BannerInfo;
import com.fentezo.hagotv.framework.bean.DiscoverInfo;
import com.fentezo.hagotv.framework.bean.DiscoverInfoWrapper;
import com.fentezo.hagotv.framework.bean.LiveInfo;
import com.fentezo.hagotv.home.api.IHomeService;
import com.yy.mobile.framework.service.ApiCallbackWrapper;
import com.yy.mobile.framework.service.ErrorBean;
import com.yy.mobile.framework.urlprovider.HomeUrlPrivider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import tv.athena.core.axis.Axis;
import tv.athena.http.api.IHttpService;
import tv.athena.klog.api.KLog;
import tv.athena.util.ContextHolder;
import tv.athena.util.FP;
import tv.athena.util.NetworkUtil;
import tv.athena.util.pref.CommonPref;

public class LiveListApi {

    /**
     * Advanced by the raw size of each non-empty page, duplicates included, so paging follows the
     * server's count: a page of 20 holding 3 repeats moves offset from 0 to 20, while onSuccess
     * gets 17 entries.
     */
    private int offset = 0;

    private int totalCount;

    private Gson gson = new Gson();

    /**
     * Hash codes of banner lists shown since the last reset; two lists with equal hash codes count
     * as the same banner set.
     */
    private HashSet<Integer> bannerHashes = new HashSet<>();

    /**
     * Channel sids shown since the last reset, so a room that appears again on a later page is
     * dropped.
     */
    private HashSet<Long> channelSids = new HashSet<>();

    private DoubleShowHelper feedState = new DoubleShowHelper(20);

    private boolean isFirstPage = false;

    /**
     * Clears paging and both seen-sets so any room or banner can show again; feedState is kept,
     * and the next request recomputes isFirstPage. Returns this for chaining, as in
     * reset().requestLive(cb).
     */
    public LiveListApi reset() {
        offset = 0;
        totalCount = 0;
        bannerHashes = new HashSet<>();
        channelSids = new HashSet<>();
        return this;
    }

    @SuppressLint("MissingPermission")
    public void requestLive(ApiCallbackWrapper<DiscoverInfoWrapper> wrapper) {
        // An offline call reports onNetworkError and sends nothing, leaving all state as it was.
        if (!NetworkUtil.isNetworkConnected(ContextHolder.getAppContext())) {
            if (wrapper != null) {
                wrapper.onNetworkError();
            }
            return;
        }

        String baseUrl = Axis.AxisServiceLocator.getService(IHomeService.class).getHomeDomain(HomeUrlPrivider.INSTANCE.getHOME_DOMAIN());
        StringBuilder builder = new StringBuilder();
        builder.append(baseUrl);

        // Locale.ENGLISH keeps the offset in ASCII digits whatever the device locale; the '?' here
        // lets each later parameter start with '&'.
        builder.append(String.format(Locale.ENGLISH, "/5.0/index/getIndexView?offset=%d&count=20", offset));
        // Must run while the URL is built, because the response handler moves offset on.
        updateFirstPageFlag();
        String url = appendPreferBucket(appendUid(builder.toString()));

        KLog.info("LiveApi", "requestLive url=" + url);
        // The request runs on an IO thread and both handlers run on the main thread, where all
        // paging and seen-set state is changed.
        Axis.AxisServiceLocator.getService(IHttpService.class).create(ILiveRequest.class).getLive(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.isSuccees()) {
                        if (wrapper != null) {
                            // The same data object later goes to onSuccess, after its list is
                            // replaced by the filtered one.
                            wrapper.onDataBack(result.data);
                        }
                        List<DiscoverInfo> indexViewList = result.data.getIndexViewList();
                        accumulateCount(indexViewList);
                        updateFeedState(indexViewList);
                        if (indexViewList != null && !FP.empty(indexViewList)) {
                            if (wrapper != null) {
                                // Filtering, and with it the seen-sets and feedState, runs only
                                // when a wrapper is given. A page made only of repeats or
                                // unreadable entries reports onEmpty, yet offset has already moved
                                // past it.
                                List<DiscoverInfo> list = filterDuplicates(indexViewList);
                                if (list.isEmpty()) {
                                    wrapper.onEmpty();
                                } else {
                                    //过滤出有效的数据
                                    result.data.setIndexViewList(list);
                                    wrapper.onSuccess(result.data);
                                }
                            }
                            KLog.info("LiveApi", "requestLive result success size=" + indexViewList.size());
                        } else {
                            if (wrapper != null) {
                                wrapper.onEmpty();
                            }
                            KLog.info("LiveApi", "requestLive result empty");
                        }
                    } else {
                        KLog.info("LiveApi", "requestLive result fail");
                        if (wrapper != null) {
                            wrapper.onFailure(new ErrorBean(result.code, ""));
                        }
                    }
                }, throwable -> {
                    if (wrapper != null) {
                        wrapper.onFailure(new ErrorBean(-1, ""));
                    }
                    KLog.info("LiveApi", "requestLive error: " + throwable.getMessage());
                    throwable.printStackTrace();
                });
    }

    @NonNull
    private String appendUid(String url) {
        long uid = CommonPref.getSharedInstance().getLong("LOGIN_UID");
        StringBuilder builder = new StringBuilder();
        builder.append(url);
        // A uid of 123 gives &hintonIpDenyWhiteUid=123&uid=123, while a uid of 0 or less gives
        // only the uid parameter.
        if (uid > 0) {
            builder.append("&hintonIpDenyWhiteUid=").append(uid);
        }
        builder.append("&uid=").append(uid);
        url = builder.toString();
        return url;
    }

    // 有国家偏好时追加 preferBucket 参数
    private String appendPreferBucket(String url) {
        String bucket = CountryChooseControl.getBucket();
        if (!TextUtils.isEmpty(bucket)) {
            url = url + "&preferBucket=" + bucket;
        }
        return url;
    }

    /**
     * Keeps, in their original order, entries whose viewData is present and parses, and stores the
     * parsed objects in listData on each live or banner entry it reads. A null list returns empty
     * without touching feedState.
     */
    private List<DiscoverInfo> filterDuplicates(List<DiscoverInfo> list) {
        List<DiscoverInfo> value = new ArrayList<>();//有效的列表数据
        if (list == null) {
            return value;
        }
        for (DiscoverInfo discoverInfo : list) {
            if (FP.empty(discoverInfo.viewData)) {
                //when data null do nothing
                continue;
            }

            // Only view types 7, 1 and 0 can be kept; an entry of any other type is left out.
            switch (discoverInfo.viewType) {
                case 7:
                case 1:

                    LiveInfo liveInfo;
                    try {
                        liveInfo = gson.fromJson(discoverInfo.viewData, new TypeToken<LiveInfo>() {
                        }.getType());
                    } catch (JsonParseException e) {
                        KLog.info("LiveApi", "parseData live viewData malformed: " + e.getMessage());
                        continue;
                    }

                    discoverInfo.listData = new ArrayList<>();
                    discoverInfo.listData.add(liveInfo);

                    // Entries without channel info are logged and dropped. The first entry with a
                    // given sid is kept, and any later one with that sid is skipped until reset.
                    if (liveInfo != null && liveInfo.channelInfo != null) {
                        if (!channelSids.contains(liveInfo.channelInfo.sid)) {
                            value.add(discoverInfo);
                            channelSids.add(liveInfo.channelInfo.sid);
                        } else {
                            KLog.info("LiveApi", "duplicates:" + liveInfo.channelInfo.sid);
                        }
                    } else if (discoverInfo.viewType == 1) {
                        KLog.info("LiveApi", "parseData DiscoverInfo.INDEX_HOTLIVE channelinfo==null");
                    } else {
                        KLog.info("LiveApi", "parseData DiscoverInfo.INDEX_VOICE_ROOM channelInfo==null");
                    }

                    break;
                case 0:
                    List<BannerInfo> listBanner;
                    try {
                        listBanner = gson.fromJson(discoverInfo.viewData, new TypeToken<List<BannerInfo>>() {
                        }.getType());
                    } catch (JsonParseException e) {
                        KLog.info("LiveApi", "parseData banner viewData malformed: " + e.getMessage());
                        continue;
                    }

                    discoverInfo.listData = listBanner;
                    if (discoverInfo.listData != null) {
                        if (!bannerHashes.contains(discoverInfo.listData.hashCode())) {
                            value.add(discoverInfo);
                            bannerHashes.add(discoverInfo.listData.hashCode());
                        }
                    } else {
                        KLog.info("LiveApi", "parseData  DiscoverInfo.INDEX_BANNER null");
                    }
                    break;
                default:
                    break;
            }

        }
        // feedState gets the kept entries, the raw page size and the first-page flag that was set
        // when the request was built.
        feedState.onDataLoaded(value, list.size(), isFirstPage);
        return value;
    }

    private void updateFeedState(List<DiscoverInfo> list) {
        if (list == null) {
            return;
        }

        // Only an empty, non-null page reaches prependLastOne.
        if (FP.empty(list)) {
            feedState.prependLastOne(list, isFirstPage);
        }
    }

    private void accumulateCount(List<DiscoverInfo> list) {
        if (list != null && !FP.empty(list)) {
            offset += list.size();
            totalCount += list.size();
        }
    }

    private void updateFirstPageFlag() {
        if (offset == 0) {
            isFirstPage = true;
        } else {
            isFirstPage = false;
        }
    }

}
