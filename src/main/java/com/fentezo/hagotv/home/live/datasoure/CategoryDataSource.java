/*
 * Pages the live entries of one category from the igameIndex service into the Android Paging
 * library, and reports screen state through a LiveData of PageState. loadInitial and loadAfter
 * both call loadData, which builds the request, parses the reply with DiscoverDataTransform and
 * passes the list to an ICallBack. pageIndex and loadedCount are shared across loads: pageIndex
 * builds the string page keys and loadedCount is the offset of the next request. loadInitial
 * blocks its calling thread on a lock and condition until its callback calls signalLoad, so the
 * first page is delivered before it returns.
 */
package com.fentezo.hagotv.home.live.datasoure;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PageKeyedDataSource;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.nano.MessageNano;
import com.fentezo.hagotv.framework.bean.DiscoverInfo;
import com.fentezo.hagotv.framework.bean.LiveInfo;
import com.fentezo.hagotv.framework.widget.PageState;
import com.fentezo.hagotv.home.control.CountryChooseControl;
import com.yy.igame.index.pojo.proto.nano.IgameIndex;
import com.yy.mobile.framework.service.HagoSvcReq;
import com.yy.mobile.framework.service.ProtocolService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import tv.athena.klog.api.KLog;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.util.FP;
import tv.athena.util.NetworkUtil;

public class CategoryDataSource extends PageKeyedDataSource<String, LiveInfo> {

    private Application application;
    /**
     * Running total of delivered items, sent by loadAfter as the offset; a first page of 20 items
     * makes the next request start at offset 20.
     */
    private int loadedCount = 0;

    private MutableLiveData<PageState> pageState = new MutableLiveData<>();
    /**
     * Source of the page keys: loadInitial resets it to 0, and each non-empty page takes the
     * current value and then advances it, so the first page is keyed "page0" and the next "page1".
     */
    private int pageIndex;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private int categoryId;

    private Lock lock = new ReentrantLock();
    private Condition loadedCondition = lock.newCondition();
    /**
     * Guarded by lock; signalLoad sets it once the initial request has reported back, and
     * awaitLoad waits for it.
     */
    private boolean loaded;

    public CategoryDataSource(Application application, int categoryId) {
        this.application = application;
        this.categoryId = categoryId;
    }

    /**
     * Pages are only appended, which is why loadInitial passes null as the previous key.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<String> params, @NonNull LoadCallback<String, LiveInfo> callback) {
        // Do nothing
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<String> params, @NonNull final LoadInitialCallback<String, LiveInfo> callback) {
        Log.d("CategoryDataSource", String.format("loadInitial[%d]", params.requestedLoadSize));
        pageIndex = 0;
        // Offline, no request is sent and the load ends at once with an empty list and next key
        // "page0". NO_NETWORK is posted through mainHandler because setValue must run on the main
        // thread, and loadInitial may be running on another thread.
        if (!NetworkUtil.isNetworkAvailable(application)) {
            mainHandler.post(this::setRefreshingState);
            callback.onResult(new ArrayList<>(), null, "page" + pageIndex);
            return;
        }

        loadData(0, params.requestedLoadSize, new ICallBack() {
            @Override
            public void onSuccess(List<LiveInfo> list) {
                // An empty first page gets a null next key, which tells the Paging library not to
                // call loadAfter.
                if (FP.isEmpty(list)) {
                    callback.onResult(list, null, null);
                    pageState.setValue(PageState.EMPTY);
                } else {
                    String pageKeyLoaded = "page" + (pageIndex++);
                    pageState.setValue(PageState.SUCCESS);
                    callback.onResult(list, null, pageKeyLoaded);
                    loadedCount += list.size();
                }
                signalLoad();
            }

            @Override
            public void onError(Exception e) {
                KLog.info("CategoryDataSource", "loadInitial error =" + e.getMessage());
                // postValue rather than setValue, because onError can arrive straight from
                // onMessageFail without going through mainHandler, and LiveData accepts postValue
                // from any thread.
                pageState.postValue(PageState.ERROR);
                signalLoad();
            }
        });
        // Blocks until the request above reports back through signalLoad().
        awaitLoad();
    }

    private void setRefreshingState() {
        pageState.setValue(PageState.NO_NETWORK);
    }

    /**
     * The while loop re-checks loaded after each wake-up, so a spurious wake-up cannot end the
     * wait early. An interrupt also ends the wait, and loadInitial then returns.
     */
    private void awaitLoad() {
        lock.lock();
        try {
            while (!loaded) {
                loadedCondition.await();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Setting loaded under the same lock that awaitLoad holds while it checks the flag means the
     * signal cannot slip in between the check and the await.
     */
    private void signalLoad() {
        lock.lock();
        try {
            loaded = true;
            loadedCondition.signal();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void loadAfter(@NonNull LoadParams<String> params, @NonNull final LoadCallback<String, LiveInfo> callback) {
        Log.d("CategoryDataSource", String.format("loadAfter[%d,%s,%d]", params.requestedLoadSize, params.key, loadedCount));
        // The offline key is built left to right as a string, so a pageIndex of 1 gives "page11".
        if (!NetworkUtil.isNetworkAvailable(application)) {
            mainHandler.post(this::setAppendingState);
            callback.onResult(new ArrayList<>(), "page" + pageIndex + "1");
            return;
        }

        loadData(loadedCount, params.requestedLoadSize, new ICallBack() {
            @Override
            public void onSuccess(List<LiveInfo> list) {
                Log.d("CategoryDataSource", "loadAfter onSuceess list size = " + list.size());
                // A null next key ends paging, and the state becomes NO_MORE.
                if (FP.isEmpty(list)) {
                    callback.onResult(list, null);
                    pageState.setValue(PageState.NO_MORE);
                } else {
                    String pageKeyLoaded = "page" + (pageIndex++);
                    callback.onResult(list, pageKeyLoaded);
                    loadedCount += list.size();
                }
            }

            @Override
            public void onError(Exception e) {
                pageState.setValue(PageState.ERROR);
            }
        });
    }

    private void setAppendingState() {
        pageState.setValue(PageState.NO_NETWORK);
    }

    /**
     * offset and limit are sent to the server as they are. The result reaches callBack on the main
     * thread on success and on a bad or missing reply.
     */
    private void loadData(int offset, final int limit,
                          final ICallBack callBack) {
        Log.d("CategoryDataSource", String.format("loadData[%d,%s]", offset, limit));
        IgameIndex.GetDiscoverLiveInfosByCategoryIdReq pageReq = new IgameIndex.GetDiscoverLiveInfosByCategoryIdReq();
        pageReq.categoryId = categoryId;
        pageReq.limit = limit;
        pageReq.offset = offset;
        // The bucket is set only when one is available; otherwise the request keeps its default
        // bucket.
        String bucket = CountryChooseControl.getBucket();
        if (!TextUtils.isEmpty(bucket)) {
            pageReq.bucket = bucket;
        }
        HagoSvcReq req = new HagoSvcReq();
        req.mFunctionName = "getDiscoverLiveInfosByCategoryId";
        req.mServerName = "igameIndex";
        req.mReqParam = pageReq;
        ProtocolService.sendMsg(req, new ProtocolService.CallBack() {
            @Override
            public MessageNano get() {
                return new IgameIndex.GetDiscoverLiveInfosByCategoryIdResp();
            }

            @Override
            public void onMessageSuccess(MessageResponse response) {
                KLog.debug("CategoryDataSource", "SvcResultCallBack onSuccess:offset="
                        + offset + "， page=" + pageIndex);
                if (response != null && response.getMessage() != null) {
                    MessageNano localRsp = (MessageNano) response.getMessage();
                    IgameIndex.GetDiscoverLiveInfosByCategoryIdResp obj = (IgameIndex.GetDiscoverLiveInfosByCategoryIdResp) localRsp;
                    if (obj.code == 0) {
                        List discoverList = DiscoverDataTransform.parseDiscoverInfos(obj.data);
                        final List list;
                        // Only the first parsed DiscoverInfo is used, and its listData becomes the
                        // page; with no items or no listData the page is empty.
                        if (discoverList.size() > 0) {
                            DiscoverInfo discoverInfo = (DiscoverInfo) discoverList.get(0);
                            list = !FP.isEmpty(discoverInfo.listData) ? (ArrayList) discoverInfo.listData : new ArrayList();
                        } else {
                            list = new ArrayList();
                        }
                        // Posted to the main thread so the callbacks can call setValue and the
                        // Paging callbacks from there.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dispatchResult(callBack, list);
                            }
                        });
                        return;
                    }
                }
                // Reached when the response or its message is missing or the code is non-zero.
                mainHandler.post(() -> callBack.onError(new Exception("getDiscoverLiveInfosByCategoryId failed")));
            }

            @Override
            public void onMessageFail(final ServiceFailResult result, final Exception ex) {
                // Unlike the other outcomes, this failure is not posted and reaches onError on
                // whatever thread the service calls back on.
                KLog.error("CategoryDataSource", "onError code %d error.", ex, result.getResultCode());
                if (callBack != null) {
                    callBack.onError(ex);
                }
            }
        });
    }

    private static void dispatchResult(ICallBack callback, List list) {
        callback.onSuccess(list);
    }

    /**
     * Returns the same LiveData for the life of this source; it carries EMPTY, SUCCESS, ERROR,
     * NO_MORE or NO_NETWORK.
     */
    public MutableLiveData<PageState> getPageState() {
        return pageState;
    }

    interface ICallBack {
        void onSuccess(List<LiveInfo> list);

        void onError(Exception ex);
    }
}
