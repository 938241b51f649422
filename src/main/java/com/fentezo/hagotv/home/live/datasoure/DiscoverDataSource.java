/*
 * Loads the whole discover view from the igameIndex service as a single page for the Paging
 * library, and reports its state through a LiveData of PageState. loadInitial resets its fields,
 * calls loadData, and blocks on a lock and condition until the callback has delivered the list and
 * called signalLoad. loadBefore and loadAfter do nothing, so no further pages are fetched.
 * loadData parses the reply with DiscoverDataTransform and passes the list to an ICallBack,
 * posting successes to the main thread.
 */
package com.fentezo.hagotv.home.live.datasoure;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PageKeyedDataSource;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.fentezo.hagotv.framework.bean.DiscoverInfo;
import com.fentezo.hagotv.framework.widget.PageState;
import com.fentezo.hagotv.home.control.CountryChooseControl;
import com.yy.igame.index.pojo.proto.nano.IgameIndex;
import com.yy.mobile.framework.service.HagoSvcReq;
import com.yy.mobile.framework.service.ProtocolService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import tv.athena.klog.api.KLog;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.util.FP;

public class DiscoverDataSource extends PageKeyedDataSource<String, DiscoverInfo> {

    private Application application;
    private int loadedCount = 0;

    private MutableLiveData<PageState> pageState = new MutableLiveData<>();
    private int pageIndex;

    private boolean loading = false;

    private static boolean isFirstLoad = true;
    private AtomicInteger requestSeq = new AtomicInteger();
    private Set<Long> requestedIds = new HashSet<>();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Lock lock = new ReentrantLock();
    private Condition loadedCondition = lock.newCondition();
    private boolean loadDone = false;

    public DiscoverDataSource(Application application) {
        this.application = application;
    }

    @Override
    public void loadBefore(@NonNull LoadParams<String> params, @NonNull LoadCallback<String, DiscoverInfo> callback) {
        // Do nothing
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<String> params, @NonNull final LoadInitialCallback<String, DiscoverInfo> callback) {
        // Resetting the fields lets a repeated loadInitial on the same instance start again;
        // without loadDone = false, awaitLoad would return at once and not wait for the new
        // request.
        pageIndex = 0;
        requestSeq.set(0);
        requestedIds.clear();
        loading = false;
        loadedCount = 0;
        loadDone = false;
        loadData(0, params.requestedLoadSize, new ICallBack() {
            @Override
            public void onSuccess(List<DiscoverInfo> list) {
                KLog.info("DiscoverDataSource", "onSuccess " + list.size());
                // An empty result gets a null next key and sets EMPTY.
                if (FP.isEmpty(list)) {
                    callback.onResult(list, null, null);
                    pageState.setValue(PageState.EMPTY);
                } else {
                    // The first page is keyed "page0", but loadAfter never uses the key.
                    String pageKeyLoaded = "page" + (pageIndex++);
                    pageState.setValue(PageState.SUCCESS);
                    callback.onResult(list, null, pageKeyLoaded);
                    loadedCount += list.size();
                }
                signalLoad();
            }

            @Override
            public void onError(Exception e) {
                KLog.info("DiscoverDataSource", "loadInitial error =" + e.getMessage());
                // postValue is used because onError can be called straight from the response
                // callbacks, off the main thread.
                pageState.postValue(PageState.ERROR);
                signalLoad();
            }
        });
        // Blocks until the request above reports back through signalLoad().
        awaitLoad();
    }

    private void awaitLoad() {
        lock.lock();
        try {
            // The loop guards against spurious wake-ups, and an interrupt ends the wait early.
            while (!loadDone) {
                loadedCondition.await();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    private void signalLoad() {
        lock.lock();
        try {
            loadDone = true;
            loadedCondition.signal();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Because this is empty, the list from loadInitial is the whole data set even when a next key
     * was given.
     */
    @Override
    public void loadAfter(@NonNull LoadParams<String> params, @NonNull final LoadCallback<String, DiscoverInfo> callback) {
        // Do nothing
    }

    /**
     * offset and limit appear only in the log; the request carries just the optional bucket.
     */
    private void loadData(int offset, final int limit,
                          final ICallBack callBack) {
        KLog.info("DiscoverDataSource", String.format("loadData[%d,%s]", offset, limit));
        IgameIndex.GetDiscoverViewV2Req pageReq = new IgameIndex.GetDiscoverViewV2Req();

        String bucket = CountryChooseControl.getBucket();
        if (!TextUtils.isEmpty(bucket)) {
            pageReq.bucket = bucket;
        }

        HagoSvcReq req = new HagoSvcReq();
        req.mFunctionName = "getDiscoverViewV2";
        req.mServerName = "igameIndex";
        req.mReqParam = pageReq;

        ProtocolService.sendMsg(req, new ProtocolService.CallBack() {

            @Override
            public MessageNano get() {
                return new IgameIndex.GetDiscoverViewV2Resp();
            }

            @Override
            public void onMessageSuccess(MessageResponse response) {
                KLog.debug("DiscoverDataSource", "SvcResultCallBack onSuccess:offset=" + offset + "， page=" + pageIndex);
                if (response != null && response.getMessage() != null) {
                    MessageNano localRsp = (MessageNano) response.getMessage();
                    IgameIndex.GetDiscoverViewV2Resp rsp = (IgameIndex.GetDiscoverViewV2Resp) localRsp;

                    if (rsp.code == 0) {
                        // Parsed here on the response thread; only the delivery is posted to the
                        // main thread, where onSuccess calls setValue.
                        final List list = DiscoverDataTransform.parseDiscoverInfos(rsp.data);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dispatchResult(callBack, list);
                            }
                        });
                    } else if (callBack != null) {
                        // Non-zero codes, and a missing response below, call onError directly on
                        // the response thread rather than through mainHandler.
                        callBack.onError(new Exception("code " + rsp.code));
                    }
                } else if (callBack != null) {
                    callBack.onError(new Exception("empty response"));
                }
            }

            @Override
            public void onMessageFail(final ServiceFailResult result, final Exception ex) {
                KLog.error("DiscoverDataSource", "onError code %d error.", ex, result.getResultCode());
                if (callBack != null) {
                    // Passes on the service's own exception and is not posted to the main thread.
                    callBack.onError(ex);
                }
            }
        });
    }

    private static void dispatchResult(ICallBack callback, List list) {
        callback.onSuccess(list);
    }

    public MutableLiveData<PageState> getPageState() {
        return pageState;
    }

    interface ICallBack {
        void onSuccess(List<DiscoverInfo> list);

        void onError(Exception ex);
    }
}
