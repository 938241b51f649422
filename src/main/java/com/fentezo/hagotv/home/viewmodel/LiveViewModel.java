/*
 * Loads the live list through LiveListApi and publishes results through LiveData. refresh resets
 * the API and posts to refreshData, and also sends the raw wrapper to discoverData from
 * onDataBack. loadMore posts the next page to loadMoreData. One state value blocks overlapping
 * requests, and every callback returns it to idle. buildItems turns sections into recycler beans
 * and pairs recommendation entries into two-entry rows; an unpaired entry left at the end sets
 * pendingHeader, which makes the next page's first non-empty section feed firstItemData instead of
 * becoming a row. markInvisible and isRefreshNeeded decide whether two minutes away call for a
 * refresh.
 */
package com.fentezo.hagotv.home.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.fentezo.hagotv.framework.bean.DiscoverInfo;
import com.fentezo.hagotv.framework.bean.DiscoverInfoWrapper;
import com.fentezo.hagotv.framework.util.LiveInfoConverter;
import com.fentezo.hagotv.home.control.LiveListApi;
import com.yy.mobile.framework.adapter.BaseRecycleBean;
import com.yy.mobile.framework.service.ApiCallbackWrapper;
import com.yy.mobile.framework.service.DisplayBean;
import com.yy.mobile.framework.service.ErrorBean;

import java.util.ArrayList;
import java.util.List;

import tv.athena.klog.api.KLog;
import tv.athena.util.FP;

public class LiveViewModel extends ViewModel {
    /**
     * Result codes posted here: 0 with items, -1 network error, -2 failure, 1 empty, and -4 when a
     * request was already running.
     */
    public MutableLiveData<DisplayBean<List<BaseRecycleBean<Object>>>> loadMoreData;
    /**
     * Result codes posted here: 0 with items, -1 network error, -3 for error code -15, -2 for
     * other failures, and 1 empty.
     */
    public MutableLiveData<DisplayBean<List<BaseRecycleBean<Object>>>> refreshData;
    public MutableLiveData<DiscoverInfoWrapper> discoverData;
    public MutableLiveData<Object> firstItemData;
    private LiveListApi dataController;

    /**
     * Set when the previous buildItems ended with an unpaired recommendation. It is cleared by
     * refresh and after one section has been diverted.
     */
    private boolean pendingHeader = false;
    /**
     * 0 means markInvisible has never been called.
     */
    private long invisibleTimeMillis = 0;

    //3: 空闲, 2: 加载更多中, 1: 刷新中
    private int state = 3;

    public LiveViewModel() {
        loadMoreData = new MutableLiveData<>();
        refreshData = new MutableLiveData<>();
        discoverData = new MutableLiveData<>();
        firstItemData = new MutableLiveData<>();
        dataController = new LiveListApi();
    }


    public void loadMore() {
        // A busy state still posts -4, so loadMoreData observers always get an answer even though
        // no second request starts.
        if (state != 3) {
            KLog.info("LiveViewModel", "loadMore invalide mState=" + state);
            this.loadMoreData.setValue(new DisplayBean<>(-4));
            return;
        }

        state = 2;
        dataController.requestLive(new ApiCallbackWrapper<DiscoverInfoWrapper>() {
            // On load-more the raw wrapper is not forwarded; only the items built in onSuccess are
            // posted.
            @Override
            public void onDataBack(DiscoverInfoWrapper data) {
            }

            @Override
            public void onSuccess(DiscoverInfoWrapper data) {
                // State is reset before setValue, so an observer that starts another load from
                // inside its LiveData callback is not rejected.
                state = 3;
                loadMoreData.setValue(new DisplayBean<>(buildItems(data.getIndexViewList()), 0));
            }

            @Override
            public void onNetworkError() {
                loadMoreData.setValue(new DisplayBean<>(-1));
                state = 3;
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                state = 3;
                loadMoreData.setValue(new DisplayBean<>(-2));
            }

            @Override
            public void onEmpty() {
                state = 3;
                loadMoreData.setValue(new DisplayBean<>(1));
            }
        });
    }

    public void refresh() {
        // Unlike loadMore, a refresh attempted while busy posts nothing.
        if (state != 3) {
            KLog.info("LiveViewModel", "refresh invalid because  mState=" + state);
            return;
        }
        state = 1;
        // The API is reset and pendingHeader cleared before requesting, so a leftover pair from
        // the old list cannot divert the first section of the new one.
        dataController.reset();
        pendingHeader = false;
        dataController.requestLive(new ApiCallbackWrapper<DiscoverInfoWrapper>() {
            @Override
            public void onDataBack(DiscoverInfoWrapper data) {
                state = 3;
                discoverData.setValue(data);
            }

            @Override
            public void onSuccess(DiscoverInfoWrapper data) {
                state = 3;
                refreshData.setValue(new DisplayBean<>(buildItems(data.getIndexViewList()), 0));
            }

            @Override
            public void onNetworkError() {
                state = 3;
                refreshData.setValue(new DisplayBean<>(-1));
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                state = 3;
                // Error code -15 gets its own result code, -3; every other failure maps to -2.
                if (errorBean.code == -15) {
                    refreshData.setValue(new DisplayBean<>(-3));
                } else {
                    refreshData.setValue(new DisplayBean<>(-2));
                }
            }

            @Override
            public void onEmpty() {
                state = 3;
                refreshData.setValue(new DisplayBean<>(1));
            }
        });
    }

    public void markInvisible() {
        invisibleTimeMillis = System.currentTimeMillis();
        KLog.info("LiveViewModel", "invisibleTime:" + invisibleTimeMillis);
    }

    public boolean isRefreshNeeded() {
        // A never-hidden screen always needs a refresh. Otherwise the threshold is 120000 ms:
        // hidden at t and checked at t + 90000 gives false.
        if (invisibleTimeMillis == 0) return true;
        long durTime = System.currentTimeMillis() - invisibleTimeMillis;
        KLog.info("LiveViewModel", "durTime:" + durTime);
        return durTime >= 120000L;
    }

    /**
     * Example with pendingHeader false: sections [empty, type 1 A, type 1 B, type 0 banner, type 7
     * C] give row [A,B], then the banner, then [C]; the trailing [C] sets pendingHeader.
     */
    private List<BaseRecycleBean<Object>> buildItems(List<DiscoverInfo> data) {
        List<BaseRecycleBean<Object>> items = new ArrayList<>();
        int startPos = 0;
        int viewType;
        BaseRecycleBean<Object> pendingBean = null;
        DiscoverInfo discoverInfo;
        int size = data.size();
        for (int i = 0; i < size; i++) {
            discoverInfo = data.get(i);

            // Empty sections are skipped but counted in startPos, so startPos == i holds only at
            // the first non-empty section.
            if (FP.empty(discoverInfo.listData)) {
                startPos++;
                continue;
            }

            // That first non-empty section is skipped whatever its type, but it reaches
            // firstItemData only for types 1 and 7.
            if (startPos == i && pendingHeader) {
                //头部推荐位
                if (discoverInfo.viewType == 1
                        || discoverInfo.viewType == 7) {
                    firstItemData.setValue(discoverInfo.listData.get(0));
                }
                pendingHeader = false;
                continue;
            }


            viewType = discoverInfo.viewType;
            // View types other than 0, 1 and 7 produce no item.
            switch (viewType) {
                case 0:
                    //横幅
                    if (pendingBean != null) {
                        items.add(pendingBean);
                    }
                    pendingBean = null;
                    BaseRecycleBean<Object> bannerBean = new BaseRecycleBean<>();
                    bannerBean.type = 1;
                    bannerBean.mDatas = discoverInfo.listData;
                    LiveInfoConverter.setBannerPageType(discoverInfo.listData, 1);
                    items.add(bannerBean);
                    break;
                case 1:
                case 7:
                    //推荐位，每两个合成一项
                    if (pendingBean == null) {
                        pendingBean = new BaseRecycleBean<>();
                        pendingBean.mDatas = new ArrayList<>();
                        pendingBean.type = 2;
                    }

                    if (pendingBean.mDatas.size() >= 2) {
                        continue;
                    }

                    // Only the first entry of each recommendation section is used.
                    pendingBean.mDatas.add(discoverInfo.listData.get(0));

                    if (pendingBean.mDatas.size() < 2) {
                        // `continue` here moves on to the next section and keeps the half-filled
                        // pair pending.
                        continue;
                    }

                    items.add(pendingBean);
                    pendingBean = null;
                    break;
            }
        }

        // A lone leftover entry is still shown as a one-entry row, and the next page's first
        // non-empty section will be diverted.
        if (pendingBean != null) {
            pendingHeader = true;
            items.add(pendingBean);
        }

        return items;
    }
}
