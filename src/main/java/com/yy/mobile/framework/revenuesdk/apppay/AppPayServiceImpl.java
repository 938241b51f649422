/*
 * Each server request registers its callback in mPending under the request seq. onResponseData or
 * onRequestError later removes that entry and completes it, so every server step is asynchronous
 * and ends in one of those two methods. A full payment chains four steps: a currency order, the
 * store purchase for the returned order id, a purchase report, and the store's doHangJob once the
 * server accepts the report. Internal callbacks run on whichever thread delivers the data, and
 * only the final calls to callers are posted. Pay methods are created once per PayType and reused.
 */
package com.yy.mobile.framework.revenuesdk.apppay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.framework.revenuesdk.RevenueConfig;
import com.yy.mobile.framework.revenuesdk.RevenueConfigCenter;
import com.yy.mobile.framework.revenuesdk.baseapi.IResult;
import com.yy.mobile.framework.revenuesdk.baseapi.data.IRevenueDataReceiver;
import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;
import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.PSCIMessageBroadcast;
import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.PSCIMessageResponse;
import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.PSCIMessageUnicast;
import com.yy.mobile.framework.revenuesdk.baseapi.utils.SeqUtil;
import com.yy.mobile.framework.revenuesdk.payapi.IAppPayService;
import com.yy.mobile.framework.revenuesdk.payapi.IAppPayServiceListener;
import com.yy.mobile.framework.revenuesdk.payapi.IPayCallback;
import com.yy.mobile.framework.revenuesdk.payapi.PayType;
import com.yy.mobile.framework.revenuesdk.payapi.bean.ConsumeConfirmMessage;
import com.yy.mobile.framework.revenuesdk.payapi.bean.CurrencyChargeMessage;
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo;
import com.yy.mobile.framework.revenuesdk.payapi.bean.PurchaseInfo;
import com.yy.mobile.framework.revenuesdk.payapi.callbackresult.ProductListResult;
import com.yy.mobile.framework.revenuesdk.payapi.payservice.IPayMethod;
import com.yy.mobile.framework.revenuesdk.payapi.request.ChargeCurrencyReqParams;
import com.yy.mobile.framework.revenuesdk.payapi.request.PayReqParams;
import com.yy.mobile.framework.revenuesdk.payapi.request.QueryCurrencyReqParams;
import com.yy.mobile.framework.revenuesdk.payapi.request.ReportPurchaseReqParams;
import com.yy.mobile.framework.revenuesdk.util.UnicastMsgParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-app payment of one app id. The order and the report go to the revenue server through the
 * config's data sender; the purchase itself goes through the store's IPayMethod (found by the
 * class the PayType names). Results and pushes are delivered on the main thread.
 */
public class AppPayServiceImpl implements IAppPayService, IRevenueDataReceiver {

    private static final String TAG = "AppPayServiceImpl";

    /** Unicast uris of the payment pushes. */
    public static final long URI_CURRENCY_CHARGE = 4041410403L;
    /**
     * onUnicastData matches pushes by exact uri against this constant and the one above; pushes
     * with any other uri are dropped.
     */
    public static final long URI_CONSUME_CONFIRM = 4041411171L;

    private final int mAppId;
    private final int mUsedChannel;
    /**
     * Bound to the main looper, so everything sent through post runs on the UI thread, whatever
     * thread the call came from.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled lazily by payMethodOf. A failed lookup is not stored, so it is tried again on the
     * next call.
     */
    private final Map<PayType, IPayMethod> mPayMethods = new ConcurrentHashMap<>();
    /**
     * Server callbacks keyed by request seq. The first response or request error for a seq removes
     * the entry, so each callback is completed at most once through those two methods.
     */
    private final Map<String, IResult<PayResponse>> mPending = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so the main-thread loops in onUnicastData can iterate while listeners are
     * added or removed on other threads.
     */
    private final List<IAppPayServiceListener> mListeners = new CopyOnWriteArrayList<>();

    public AppPayServiceImpl(int appId, int usedChannel) {
        this.mAppId = appId;
        this.mUsedChannel = usedChannel;
    }

    /**
     * The store of payType, or null when its class is not in the app.
     */
    private IPayMethod payMethodOf(PayType payType) {
        if (payType == null) {
            return null;
        }
        IPayMethod method = mPayMethods.get(payType);
        // On a cache miss the class named by the PayType is loaded and built with its no-argument
        // constructor. Any failure is caught and logged, and null is returned: the class is
        // absent, has no usable constructor, or is not an IPayMethod. Two threads that miss at the
        // same moment may each build an instance, and the later put replaces the earlier.
        if (method == null) {
            try {
                method = (IPayMethod) Class.forName(payType.getPayMethodClass()).newInstance();
                mPayMethods.put(payType, method);
            } catch (Exception e) {
                RLog.error(TAG, "no pay method for " + payType, e);
                return null;
            }
        }
        return method;
    }

    private void post(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    /**
     * The failure is posted to the main thread; a null result is skipped.
     */
    private <T> void fail(IResult<T> result, int code, String msg) {
        if (result != null) {
            post(() -> result.onFail(code, msg));
        }
    }

    private void fail(IPayCallback<String> callback, int code, String msg) {
        if (callback != null) {
            post(() -> callback.onFail(code, msg));
        }
    }

    /**
     * Sends request and waits for its answer; retry is the wait before each resend.
     */
    private void send(PayRequest request, ArrayList<Integer> retry, IResult<PayResponse> result) {
        // Without a config or sender, the failure is returned at once on the calling thread,
        // without posting, and nothing is put into mPending.
        RevenueConfig config = RevenueConfigCenter.getConfig(mAppId);
        if (config == null || config.getDataSender() == null) {
            RLog.error(TAG, "send: no data sender for appId = %d", mAppId);
            result.onFail(-1, "revenue not initialised");
            return;
        }
        // The callback is registered before sendData, so a reply that arrives during or right
        // after the send still finds it.
        mPending.put(request.seq, result);
        config.getDataSender().sendData(mAppId, request.seq, retry, request.marshall());
    }

    /**
     * Fills appId and usedChannel only where the caller left them at 0, changing the caller's
     * params object in place. Nonzero values are kept, so a caller can target another app id or
     * channel.
     */
    private PayReqParams withDefaults(PayReqParams params) {
        if (params.getAppId() == 0) {
            params.setAppId(mAppId);
        }
        if (params.getUsedChannel() == 0) {
            params.setUsedChannel(mUsedChannel);
        }
        return params;
    }

    @Override
    public boolean isSupported(Activity activity, PayType payType) {
        // False both when the PayType has no usable class and when the store reports it
        // unsupported for this activity.
        IPayMethod method = payMethodOf(payType);
        return method != null && method.isSupported(activity);
    }

    @Override
    public void hasHangPayJob(Activity activity, PayType payType, IResult<Long> result) {
        IPayMethod method = payMethodOf(payType);
        if (method == null) {
            fail(result, IPayMethod.Status.NOT_SUPPORT.getCode(), IPayMethod.Status.NOT_SUPPORT.getMessage());
            return;
        }
        method.hasHangPayJob(activity, new IResult<PurchaseInfo>() {
            @Override
            public void onSuccess(PurchaseInfo purchaseInfo) {
                // Only the uid of the pending purchase is passed on, posted to the main thread.
                post(() -> result.onSuccess(purchaseInfo.uid));
            }

            @Override
            public void onFail(int code, String failReason) {
                fail(result, code, failReason);
            }
        });
    }

    @Override
    public void payWithProductInfo(Activity activity, ChargeCurrencyReqParams params, ProductInfo productInfo,
                                   PayType payType, int retryCount, int intervalMs, int timeoutMs,
                                   IPayCallback<String> callback) {
        IPayMethod method = payMethodOf(payType);
        if (method == null) {
            fail(callback, IPayMethod.Status.NOT_SUPPORT.getCode(), IPayMethod.Status.NOT_SUPPORT.getMessage());
            return;
        }
        withDefaults(params);
        // The same retry list is reused for the order request and for the later report.
        final ArrayList<Integer> retry = retryStrategy(retryCount, intervalMs, timeoutMs);
        PayRequest order = PayRequest.chargeCurrency(SeqUtil.increaseSeqId(), params, productInfo.productId, productInfo.srcAmount);
        RLog.info(TAG, "payWithProductInfo: order productId = %s", productInfo.productId);
        send(order, retry, new IResult<PayResponse>() {
            @Override
            public void onSuccess(PayResponse response) {
                // The server's order id ties the store purchase and the report to this order.
                buyAndReport(activity, method, params, productInfo, response.getOrderId(), params.getFrom(), retry, callback);
            }

            @Override
            public void onFail(int code, String failReason) {
                fail(callback, code, failReason);
            }
        });
    }

    @Override
    public void payWithProductId(Activity activity, ProductInfo productInfo, ChargeCurrencyReqParams params,
                                 String chOrderId, PayType payType, IPayCallback<String> callback) {
        IPayMethod method = payMethodOf(payType);
        if (method == null) {
            fail(callback, IPayMethod.Status.NOT_SUPPORT.getCode(), IPayMethod.Status.NOT_SUPPORT.getMessage());
            return;
        }
        withDefaults(params);
        // Skips the server order: the caller's chOrderId becomes the order id, and the report is
        // sent with no retry list.
        buyAndReport(activity, method, params, productInfo, chOrderId, params.getFrom(), null, callback);
    }

    /**
     * Buys the product in the store for orderId, reports the purchase and consumes it once the
     * server has credited it.
     */
    private void buyAndReport(Activity activity, IPayMethod method, PayReqParams params, ProductInfo productInfo,
                              String orderId, int from, ArrayList<Integer> retry, IPayCallback<String> callback) {
        // A store failure is posted to the caller without any server request; onPayStart is posted
        // on to the caller as it arrives.
        method.requestPay(activity, params.getUid(), productInfo, orderId, new IPayCallback<PurchaseInfo>() {
            @Override
            public void onSuccess(PurchaseInfo purchaseInfo) {
                report(method, params, orderId, purchaseInfo, from, retry, new IResult<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (callback != null) {
                            post(() -> callback.onSuccess(result));
                        }
                    }

                    @Override
                    public void onFail(int code, String failReason) {
                        fail(callback, code, failReason);
                    }
                });
            }

            @Override
            public void onFail(int code, String failReason) {
                RLog.info(TAG, "requestPay fail code = %d, reason = %s", code, failReason);
                fail(callback, code, failReason);
            }

            @Override
            public void onPayStart() {
                if (callback != null) {
                    post(callback::onPayStart);
                }
            }
        });
    }

    private void report(IPayMethod method, PayReqParams params, String orderId, PurchaseInfo purchaseInfo, int from,
                        ArrayList<Integer> retry, IResult<String> result) {
        // Carries the store's purchase data and signature together with orderId and from, under a
        // new seq.
        PayRequest request = PayRequest.reportPurchase(SeqUtil.increaseSeqId(), params, orderId,
                purchaseInfo.data, purchaseInfo.signature, from);
        send(request, retry, new IResult<PayResponse>() {
            @Override
            public void onSuccess(PayResponse response) {
                // doHangJob runs only after the server has accepted the report; a failed report
                // never calls it.
                method.doHangJob(purchaseInfo);
                // The server's order id wins, and an empty one falls back to the passed orderId.
                // That orderId is itself empty when called from doHangJob, so the result can be an
                // empty string.
                String id = response.getOrderId().isEmpty() ? orderId : response.getOrderId();
                result.onSuccess(id);
            }

            @Override
            public void onFail(int code, String failReason) {
                result.onFail(code, failReason);
            }
        });
    }

    /**
     * Adds one interval per allowed retry while the summed wait stays within timeoutMs. Example:
     * retryCount 3, intervalMs 1000 and timeoutMs 2500 give [1000, 1000], since a third interval
     * would bring the total to 3000. A retryCount of 0, or an intervalMs above timeoutMs, gives an
     * empty list.
     */
    private static ArrayList<Integer> retryStrategy(int retryCount, int intervalMs, int timeoutMs) {
        ArrayList<Integer> retry = new ArrayList<>();
        int total = 0;
        for (int i = 0; i < retryCount && total + intervalMs <= timeoutMs; i++) {
            retry.add(intervalMs);
            total += intervalMs;
        }
        return retry;
    }

    @Override
    public void doHangJob(Activity activity, ReportPurchaseReqParams params, PayType payType, IResult<String> result) {
        IPayMethod method = payMethodOf(payType);
        if (method == null) {
            fail(result, IPayMethod.Status.NOT_SUPPORT.getCode(), IPayMethod.Status.NOT_SUPPORT.getMessage());
            return;
        }
        withDefaults(params);
        // Looks up a purchase left pending in the store and reports it with an empty order id and
        // no retry list. If the lookup fails, the failure is posted and nothing is sent.
        method.hasHangPayJob(activity, new IResult<PurchaseInfo>() {
            @Override
            public void onSuccess(PurchaseInfo purchaseInfo) {
                report(method, params, "", purchaseInfo, PayRequest.fromOf(params), null, new IResult<String>() {
                    @Override
                    public void onSuccess(String orderId) {
                        post(() -> result.onSuccess(orderId));
                    }

                    @Override
                    public void onFail(int code, String failReason) {
                        fail(result, code, failReason);
                    }
                });
            }

            @Override
            public void onFail(int code, String failReason) {
                fail(result, code, failReason);
            }
        });
    }

    @Override
    public void clearHangJob(Activity activity, PayType payType, IResult<PurchaseInfo> result) {
        IPayMethod method = payMethodOf(payType);
        if (method == null) {
            fail(result, IPayMethod.Status.NOT_SUPPORT.getCode(), IPayMethod.Status.NOT_SUPPORT.getMessage());
            return;
        }
        // The store's result is passed straight through to the main thread, with no server
        // request.
        method.clearHangPayJob(new IResult<PurchaseInfo>() {
            @Override
            public void onSuccess(PurchaseInfo purchaseInfo) {
                post(() -> result.onSuccess(purchaseInfo));
            }

            @Override
            public void onFail(int code, String failReason) {
                fail(result, code, failReason);
            }
        });
    }

    @Override
    public void queryProductList(QueryCurrencyReqParams params, IResult<ProductListResult> result) {
        withDefaults(params);
        send(PayRequest.queryProductList(SeqUtil.increaseSeqId(), params), null, new IResult<PayResponse>() {
            @Override
            public void onSuccess(PayResponse response) {
                // The product list is wrapped while still on the receiving thread; only the
                // delivery is posted.
                ProductListResult listResult = new ProductListResult(response.getProductList());
                post(() -> result.onSuccess(listResult));
            }

            @Override
            public void onFail(int code, String failReason) {
                fail(result, code, failReason);
            }
        });
    }

    @Override
    public void addPayListener(IAppPayServiceListener listener) {
        // Null and duplicate listeners are ignored, so each registered listener receives a push
        // once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void removePayListener(IAppPayServiceListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onResponseData(int appId, PSCIMessageResponse response) {
        // Only answers to the three payment cmds are handled here; any other cmd, heartbeat
        // replies included, is ignored.
        if (response.cmd != PayRequest.CMD_QUERY_PRODUCT_LIST && response.cmd != PayRequest.CMD_CHARGE_CURRENCY
                && response.cmd != PayRequest.CMD_REPORT_PURCHASE) {
            return;
        }
        PayResponse payResponse = new PayResponse(response.jsonMsg);
        // The seq inside the JSON body is preferred, and the envelope's seq is used only when the
        // body's is empty. A null seq, or one no request is waiting for, is logged and dropped. A
        // second answer for a seq that has already completed is one example.
        String seq = payResponse.getSeq().isEmpty() ? response.seq : payResponse.getSeq();
        IResult<PayResponse> pending = seq == null ? null : mPending.remove(seq);
        if (pending == null) {
            RLog.warn(TAG, "onResponseData: no request for seq = %s, cmd = %d", seq, response.cmd);
            return;
        }
        // Only a result of exactly 1 counts as success. Any other value is passed on as the
        // failure code, with the server's message.
        if (payResponse.getResult() == 1) {
            pending.onSuccess(payResponse);
        } else {
            RLog.error(TAG, "pay request fail cmd = %d, result = %d, reason = %s", response.cmd,
                    payResponse.getResult(), payResponse.getMessage());
            pending.onFail(payResponse.getResult(), payResponse.getMessage());
        }
    }

    @Override
    public void onUnicastData(int appId, PSCIMessageUnicast message) {
        if (message.getUri() == URI_CURRENCY_CHARGE) {
            // The message is parsed on the delivering thread, and all listeners are called in one
            // task posted to the main thread.
            CurrencyChargeMessage charge = UnicastMsgParser.parseCurrencyChargeMessage(message.getData());
            post(() -> {
                for (IAppPayServiceListener listener : mListeners) {
                    listener.onCurrencyChargeMessage(charge);
                }
            });
        } else if (message.getUri() == URI_CONSUME_CONFIRM) {
            ConsumeConfirmMessage confirm = UnicastMsgParser.parseConsumeConfirmMessage(message.getData());
            post(() -> {
                for (IAppPayServiceListener listener : mListeners) {
                    listener.onConsumeConfirmMessage(confirm);
                }
            });
        }
    }

    @Override
    public void onBroadcastData(int appId, PSCIMessageBroadcast message) {
    }

    @Override
    public void onRequestError(int appId, int errorCode, String seqId, String msg) {
        // Transport errors complete the waiting request by seq with the sender's error code; a
        // null or unknown seq is ignored.
        IResult<PayResponse> pending = seqId == null ? null : mPending.remove(seqId);
        if (pending != null) {
            pending.onFail(errorCode, msg);
        }
    }
}
