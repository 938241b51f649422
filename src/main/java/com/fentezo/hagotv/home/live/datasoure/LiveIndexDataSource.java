/*
 * Feeds the home live tab's paged list. The first page is built from the home index response, or,
 * on the process's first load, from a cached copy. Later pages come from the hot-live list API,
 * requested by offset. Both paths turn their data into LiveTabBean rows through the two build
 * methods, which share idCounter, titleAdded and the userIds set with filterDuplicateUsers, so row
 * ids, the single title row and per-user deduplication span every page. loadInitial resets that
 * shared state, and loadAfter then depends on the hotLiveOffset left by the previous load; every
 * outcome is published through pageState.
 */
package com.fentezo.hagotv.home.live.datasoure;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PageKeyedDataSource;
import android.support.annotation.NonNull;
import android.util.Log;

import com.fentezo.hagotv.framework.api.LiveIndexApi;
import com.fentezo.hagotv.framework.bean.BannerInfo;
import com.fentezo.hagotv.framework.bean.CategoryInfo;
import com.fentezo.hagotv.framework.bean.DataResult;
import com.fentezo.hagotv.framework.bean.HotLiveListInfo;
import com.fentezo.hagotv.framework.bean.LiveIndexInfo;
import com.fentezo.hagotv.framework.bean.LiveInfo;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.widget.PageState;
import com.fentezo.hagotv.home.live.viewmodel.LiveIndexViewModel;
import com.fentezo.hagotv.home.live.viewmodel.LiveTabBean;
import com.yy.mobile.framework.urlprovider.HomeUrlPrivider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import tv.athena.core.axis.Axis;
import tv.athena.http.api.IHttpService;
import tv.athena.http.api.IResponse;
import tv.athena.klog.api.KLog;
import tv.athena.util.FP;
import tv.athena.util.NetworkUtil;

/**
 * 首页tab直播数据加载
 */
public class LiveIndexDataSource extends PageKeyedDataSource<String, LiveTabBean> {
    private static final String TAG = "HomeDataSource";
    /**
     * Static, so only the first loadInitial in the whole process tries the cached index; every
     * later instance or refresh goes to the network.
     */
    private static boolean firstLoad = true;
    /**
     * Written with postValue, so states can be set from the thread running loadInitial and from
     * the Rx callbacks alike.
     */
    private MutableLiveData<PageState> pageState;
    /**
     * Suffix of the page keys handed to the paging callbacks ("page0", "page1", ...); loadAfter
     * only logs the key, and a non-null key is what keeps further pages coming.
     */
    private int pageIndex;
    /**
     * Count of hot-live entries received so far, taken before deduplication, and sent as the
     * offset of the next hot-list request. Example: the index returns 10 entries and the next page
     * returns 20, so the two loadAfter requests use offsets 10 and then 30.
     */
    private int hotLiveOffset = 0;
    private Application application;
    /**
     * True once a title row has been emitted, so the header appears once whether the hot list
     * starts in the index response or in a later page.
     */
    private boolean titleAdded = false;
    /**
     * Source of row ids; it is reset to 0 on each initial load, so the first row gets id 1.
     */
    private AtomicInteger idCounter = new AtomicInteger();
    /**
     * uids already shown since the last initial load; a user seen on an earlier page is dropped
     * from later ones.
     */
    private Set<Long> userIds = new HashSet<>();

    public LiveIndexDataSource(Application application) {
        pageState = new MutableLiveData<>();
        this.application = application;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<String> params, @NonNull LoadInitialCallback<String, LiveTabBean> callback) {
        // Resets all cross-page state first; without it a refresh would keep filtering out users
        // seen before and would continue the old row ids.
        pageIndex = 0;
        idCounter.set(0);
        userIds.clear();
        titleAdded = false;
        // An empty or missing cache falls through to the network request below.
        if (firstLoad) {
            firstLoad = false;
            LiveIndexInfo liveIndexInfo = LiveIndexViewModel.getCachedIndexInfo();
            if (liveIndexInfo != null) {
                List<LiveTabBean> liveTabBeans = buildLiveIndexItems(liveIndexInfo);
                if (!FP.empty(liveTabBeans)) {
                    KLog.i(TAG, "首页数据从缓存获取");
                    pageState.postValue(PageState.successState);
                    // A null previous key means nothing loads before this page; the next key is
                    // "page0", after which pageIndex is 1.
                    callback.onResult(liveTabBeans, null, "page" + pageIndex++);
                    HiidoUtils.sendEvent(new String[]{"10101", "0001"});
                    return;
                }
            }
        }

        // When offline, only the network error state is posted and the callback is not called.
        if (!NetworkUtil.isNetworkAvailable(application)) {
            KLog.i(TAG, "getLiveIndex NETWORKERROR");
            pageState.postValue(PageState.netWorkErrorState);
            return;
        }

        // The offset starts at 0 and is replaced by the index's hot-list size in
        // buildLiveIndexItems when that list is non-empty.
        hotLiveOffset = 0;
        LiveIndexApi api = Axis.getService(IHttpService.class).create(LiveIndexApi.class);
        // execute() blocks until the response is available, so the request runs on whatever thread
        // calls loadInitial.
        IResponse<DataResult<LiveIndexInfo>> response = api.getLiveIndex(HomeUrlPrivider.INSTANCE.getHOME_URL()).execute();
        if (response == null) {
            KLog.i(TAG, "response 为空");
            pageState.postValue(PageState.unknownErrorState);
            return;
        }
        DataResult<LiveIndexInfo> dataResult = response.getResult();
        if (dataResult != null && dataResult.isSuccees()) {
            // A success without payload, or a payload with nothing to show, yields an empty list
            // with a null next key, which ends paging.
            if (dataResult.data == null) {
                pageState.postValue(PageState.dataEmptyState);
                callback.onResult(Collections.emptyList(), null, null);
                return;
            }

            List<LiveTabBean> liveTabBeans = buildLiveIndexItems(dataResult.data);
            if (FP.empty(liveTabBeans)) {
                pageState.postValue(PageState.dataEmptyState);
                callback.onResult(Collections.emptyList(), null, null);
                return;
            }

            pageState.postValue(PageState.successState);
            callback.onResult(liveTabBeans, null, "page" + pageIndex++);
            HiidoUtils.sendEvent(new String[]{"10101", "0001"});
            return;
        }

        // Reached when dataResult is null or not successful.
        KLog.i(TAG, "首页异常=" + dataResult + ", " + response.toString());
        pageState.postValue(PageState.serverErrorState);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<String> params, @NonNull LoadCallback<String, LiveTabBean> callback) {

    }

    /**
     * 从LiveIndexInfo中构建出LiveTabBean
     */
    private List<LiveTabBean> buildLiveIndexItems(LiveIndexInfo indexInfo) {
        // Rows are appended in display order: banner, category, title, then pairs of hot lives;
        // each group is skipped when its list is empty.
        List<LiveTabBean> result = new ArrayList<>();
        if (indexInfo == null) {
            return result;
        }

        List<BannerInfo> banners = indexInfo.banners;
        List<CategoryInfo> category = indexInfo.categorys;
        List<LiveInfo> liveInfos = indexInfo.hotLiveInfos;
        // 类型 0:轮播 1:分类 2:标题 3:一行两个直播
        if (!FP.empty(banners)) {
            result.add(new LiveTabBean(0, banners, idCounter.incrementAndGet()));
        }

        if (!FP.empty(category)) {
            result.add(new LiveTabBean(1, category, idCounter.incrementAndGet()));
        }

        if (!FP.empty(liveInfos)) {
            titleAdded = true;
            result.add(new LiveTabBean(2, "标题", idCounter.incrementAndGet()));
            // Uses the raw size, before duplicates are removed, because this value is the server
            // offset.
            hotLiveOffset = liveInfos.size();
            KLog.i(TAG, "首页直播列表长度=" + liveInfos.size());
            List<LiveInfo> filtered = filterDuplicateUsers(liveInfos);
            // Makes (n+1)/2 rows of up to two; for 5 filtered entries that is 3 rows holding
            // indices [0,1], [2,3] and [4]. subList returns a view over filtered, not a copy.
            for (int i = 0; i < (filtered.size() + 1) / 2; i++) {
                List<LiveInfo> items = filtered.subList(2 * i, Math.min(2 * i + 2, filtered.size()));
                result.add(new LiveTabBean(3, items, idCounter.incrementAndGet()));
            }
        }

        return result;
    }

    /**
     * 从分页加载出来的直播列表中构建LiveTabBean
     */
    private List<LiveTabBean> buildHotLiveItems(HotLiveListInfo hotLiveListInfo) {
        List<LiveTabBean> result = new ArrayList<>();
        if (hotLiveListInfo == null) {
            return result;
        }

        List<LiveInfo> liveInfos = hotLiveListInfo.hotLiveInfos;
        if (!FP.empty(liveInfos)) {
            KLog.i(TAG, "首页翻页列表长度=" + liveInfos.size());
            // Adds the title here when the index response had no hot lives, so the first non-empty
            // page carries the header.
            if (!titleAdded) {
                result.add(new LiveTabBean(2, "标题", idCounter.incrementAndGet()));
                titleAdded = true;
            }
            List<LiveInfo> filtered = filterDuplicateUsers(liveInfos);
            for (int i = 0; i < (filtered.size() + 1) / 2; i++) {
                List<LiveInfo> items = filtered.subList(2 * i, Math.min(2 * i + 2, filtered.size()));
                result.add(new LiveTabBean(3, items, idCounter.incrementAndGet()));
            }
        }

        return result;
    }

    /**
     * 去重一个用户在首页只显示一个直播间
     */
    private List<LiveInfo> filterDuplicateUsers(List<LiveInfo> liveInfos) {
        // Null entries are dropped, and entries without a user are always kept because they have
        // no uid to compare. The first entry for a uid wins, and that uid goes into userIds, so
        // later pages skip it too.
        List<LiveInfo> filtered = new ArrayList<>();
        if (!FP.empty(liveInfos)) {
            for (LiveInfo liveInfo : liveInfos) {
                if (liveInfo == null) {
                    continue;
                }

                if (liveInfo.user != null) {
                    if (userIds.contains(liveInfo.user.uid)) {
                        KLog.i(TAG, "首页重复项=" + liveInfo);
                        continue;
                    }
                    filtered.add(liveInfo);
                    userIds.add(liveInfo.user.uid);
                } else {
                    filtered.add(liveInfo);
                }
            }
        }
        return filtered;
    }

    @Override
    public void loadAfter(@NonNull LoadParams<String> params, @NonNull LoadCallback<String, LiveTabBean> callback) {
        // The requested size and the key are only logged; the request is driven by hotLiveOffset
        // with a fixed count of 20.
        Log.d(TAG, String.format("loadAfter[%d,%s]", params.requestedLoadSize, params.key));
        Log.d(TAG, String.format("offset=%d,count=%d]", hotLiveOffset, 20));
        // The request runs on the io scheduler and its result is handled on the main thread; on
        // error the failure is logged and the server error state is posted.
        LiveIndexApi api = Axis.getService(IHttpService.class).create(LiveIndexApi.class);
        //分页获取 hotList
        api.getHotLiveList(HomeUrlPrivider.INSTANCE.getHOT_LIVE_LIST_URL(), hotLiveOffset, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onHotLiveListResult(callback, result), error -> {
                    onHotLiveListError(error);
                    pageState.postValue(PageState.serverErrorState);
                });
    }

    private void onHotLiveListResult(@NonNull LoadCallback callback, DataResult<HotLiveListInfo> dataResult) throws Exception {
        KLog.i(TAG, "getHotLiveList result " + dataResult);
        if (dataResult != null && dataResult.isSuccees()) {
            // A successful but empty page returns no rows and a null next key, which ends paging,
            // and the state goes back to idle.
            if (dataResult.data == null || FP.empty(dataResult.data.hotLiveInfos)) {
                callback.onResult(Collections.emptyList(), null);
                pageState.postValue(PageState.idleState);
            } else {
                // The key is taken before pageIndex increments. hotLiveOffset grows by the raw
                // page size before the rows are built, so entries removed as duplicates still
                // advance the offset.
                String nextPage = "page" + pageIndex++;
                pageState.postValue(PageState.successState);
                hotLiveOffset += dataResult.data.hotLiveInfos.size();
                List<LiveTabBean> items = buildHotLiveItems(dataResult.data);
                callback.onResult(items, nextPage);
                HiidoUtils.sendEvent(new String[]{"10101", "0001"});
            }
        } else {
            // A failed result only posts the server error state.
            KLog.i(TAG, "getHotLiveList error");
            pageState.postValue(PageState.serverErrorState);
        }
    }

    /**
     * Errors are only logged here; the caller posts the error page state.
     */
    private static void onHotLiveListError(Throwable error) throws Exception {
        KLog.e(TAG, "getHotLiveList error=" + error);
    }

    public MutableLiveData<PageState> getPageState() {
        return pageState;
    }
}
