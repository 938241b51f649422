/*
 * Connects the SDK's pay interface to an in-app billing client. It starts purchases, reports their
 * outcome through a stored callback, and later finds and consumes purchases left pending ("hang"
 * jobs). Most entry points first connect the client if it is not ready, then run a private step
 * that does the work. A successful purchase is written to a properties file in the cache
 * directory. hasHangPayJob reads that file back before asking the client, and consuming deletes
 * it. The fields uid, application and payCallback are shared by all calls, and each requestPay
 * overwrites them.
 */
package com.yy.mobile.framework.revenue.gppay;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.GoogleApiAvailability;
import com.yy.mobile.framework.revenue.gppay.billingclient.api.BillingClient;
import com.yy.mobile.framework.revenue.gppay.billingclient.api.BillingClientStateListener;
import com.yy.mobile.framework.revenue.gppay.billingclient.api.BillingFlowParams;
import com.yy.mobile.framework.revenue.gppay.billingclient.api.Purchase;
import com.yy.mobile.framework.revenue.gppay.billingclient.api.PurchasesUpdatedListener;
import com.yy.mobile.framework.revenuesdk.baseapi.IResult;
import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;
import com.yy.mobile.framework.revenuesdk.baseapi.utils.Singleton;
import com.yy.mobile.framework.revenuesdk.baseapi.utils.ThreadPool;
import com.yy.mobile.framework.revenuesdk.payapi.IPayCallback;
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo;
import com.yy.mobile.framework.revenuesdk.payapi.bean.PurchaseInfo;
import com.yy.mobile.framework.revenuesdk.payapi.payservice.IPayMethod;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * PayMethod Impl
 *
 */
public class PayMethodImpl implements PurchasesUpdatedListener, IPayMethod {

    private static final String TAG = "PayMethodImpl";

    /**
     * Keys of the properties file that save writes and read parses. SAVE_FILE is that file's name
     * under the application cache directory.
     */
    private static final String PURCHASE_DATA = "data";
    private static final String PURCHASE_UID = "uid";
    private static final String PURCHASE_SIGN = "sign";
    private static final String SAVE_FILE = "purchase.info";

    /**
     * Set by requestPay. It is attached to the PurchaseInfo passed to the pay callback and saved
     * to disk, and to each result of clearAllHangPayJobInternal.
     */
    private long uid;
    /**
     * The lazy client factory and the three file helpers read this. The file helpers return
     * without doing anything while it is null.
     */
    private Application application;
    /**
     * Holds the callback from the latest requestPay. While it is null, onPurchasesUpdated drops
     * every event.
     */
    private IPayCallback<PurchaseInfo> payCallback;

    /**
     * Built once, on the first get(), with this object as the purchase listener. Because create()
     * reads application, the first get() must come after requestPay or hasHangPayJob has set it.
     */
    private Singleton<BillingClient> billingClient = new Singleton<BillingClient>() {
        @Override
        protected BillingClient create() {
            return BillingClient.newBuilder(application)
                    .setListener(PayMethodImpl.this)
                    .build();
        }
    };

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        if (payCallback == null) {
            return;
        }
        RLog.info(TAG, "onPurchasesUpdated responseCode = %d", responseCode);
        // 300: the billing flow has started
        if (responseCode == 300) {
            payCallback.onPayStart();
        } else if (responseCode == 0) {
            if (purchases == null || purchases.size() <= 0) {
                payCallback.onFail(GPInAppBillingStatus.UNKNOWN.getCode(), GPInAppBillingStatus.UNKNOWN.getMessage());
            } else {
                PurchaseInfo purchaseInfo = new PurchaseInfo(purchases.get(0).getOriginalJson(),
                            purchases.get(0).getSignature(), uid);
                // save writes on a disk thread, so the file may appear after onSuccess has run. It
                // keeps the purchase so that hasHangPayJob can recover it if it is never consumed.
                save(purchaseInfo);
                payCallback.onSuccess(purchaseInfo);
            }
        } else {
            GPInAppBillingStatus status = GPInAppBillingStatus.valueOf(responseCode);
            payCallback.onFail(responseCode, status.getMessage());
        }
    }

    @Override
    public boolean hasHangPayJob(Activity activity, IResult<PurchaseInfo> result) {
        RLog.info(TAG, "---hasHangPayJob---");
        // Must be set before read() and before the first billingClient.get(), since both depend on
        // it.
        application = activity.getApplication();
        ThreadPool.getDefault()
                .diskIO()
                .execute(() -> {
                    PurchaseInfo purchaseInfo = read();
                    if (purchaseInfo != null) {
                        // A saved purchase is reported even if the client also holds other pending
                        // purchases.
                        result.onSuccess(purchaseInfo);
                    } else if (!billingClient.get().isReady()) {
                        //start connection
                        billingClient.get().startConnection(new BillingClientStateListener() {
                            @Override
                            public void onBillingSetupFinished(int billingResponseCode) {
                               // Runs whatever billingResponseCode is; the setup result is not
                               // checked before querying.
                               hasHangPayJobInternal(result);
                            }

                            @Override
                            public void onBillingServiceDisconnected() {
                                result.onFail(GPInAppBillingStatus.SERVICE_DISCONNECTED.code,
                                        GPInAppBillingStatus.SERVICE_DISCONNECTED.getMessage());
                            }
                        });
                    } else {
                        hasHangPayJobInternal(result);
                    }

                });
        return true;
    }

    @Override
    public boolean doHangJob(@NonNull PurchaseInfo purchaseInfo) {
        if (!billingClient.get().isReady()) {
            //start connection
            billingClient.get().startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(int billingResponseCode) {
                    doHangJobInternal(purchaseInfo);
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }else {
            doHangJobInternal(purchaseInfo);
        }
        return true;
    }

    @Override
    public boolean isSupported(Activity activity) {
        // Returns true only when the availability check yields 0; any other status returns false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)==0;
    }


    @Override
    public void requestPay(Activity activity, long uid,ProductInfo productInfo, String payload, IPayCallback<PurchaseInfo> callback) {
        // Forwards productInfo.productId, so productInfo must not be null.
        this.requestPay(activity,uid, productInfo.productId, payload, callback);
    }

    /**
     * @param act
     * @param uid     支付相关人uid
     * @param payload
     * @param callback 支付结果回调
     */
    @Override
    public void requestPay(Activity act, long uid, String productId, String payload, IPayCallback<PurchaseInfo> callback) {
        if (callback == null) {
            return;
        }
        this.uid = uid;
        payCallback = callback;
        application = act.getApplication();

        RLog.info(TAG, String.format(Locale.ENGLISH, "---requestPay uid = %d," +
                "productId = %s, payload = %s---", uid, productId, payload));

        if (!billingClient.get().isReady()) {
            //start connection
            billingClient.get().startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(int billingResponseCode) {
                    requestPayInternal(act, productId, payload);
                }

                @Override
                public void onBillingServiceDisconnected() {
                    callback.onFail(GPInAppBillingStatus.SERVICE_DISCONNECTED.code,
                            GPInAppBillingStatus.SERVICE_DISCONNECTED.getMessage());
                }
            });
        }else {
            requestPayInternal(act, productId, payload);
        }

    }

    @Override
    public boolean queryHistoryPurchaseByProductId(String productId,
                                @NonNull IResult<PurchaseInfo> result) {
        billingClient.get().queryPurchaseHistoryAsync("inapp",
                (responseCode, purchasesList) -> {
                    if (responseCode == 0) {
                        if (purchasesList != null) {
                            for (Purchase purchase : purchasesList) {
                                if (productId.equals(purchase.getSku())) {
                                    PurchaseInfo purchaseInfo = new PurchaseInfo(purchase.getOriginalJson(), purchase.getSignature());
                                    result.onSuccess(purchaseInfo);
                                    return;
                                }
                            }
                        }
                    }
                    result.onFail(responseCode, "query fail!");
                });
        return false;
    }

    /**
     * Builds "inapp" flow parameters with the product id and payload, and returns the launch code,
     * which neither caller uses.
     */
    private int requestPayInternal(Activity activity,String productId,String payload){
        //launch payment
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSku(productId)
                .setType("inapp")
                .setPayload(payload)
                .build();
        return billingClient.get().launchBillingFlow(activity, params);
    }

    /**
     * 执行挂账流程
     */
    private void doHangJobInternal(PurchaseInfo purchaseInfo) {
        try {
            Purchase purchase = new Purchase(purchaseInfo.data, purchaseInfo.signature);
            billingClient.get().consumeAsync(purchase.getPurchaseToken(), (responseCode, purchaseToken) -> {
                RLog.info(TAG, String.format(Locale.ENGLISH, "onConsumeResponse responseCode = %d,purchaseToken=%s",
                        responseCode, purchaseToken));
                delete();
            });
        } catch (Exception e) {
            RLog.error(TAG, "onPaySuccess errorMsg = " + e.getMessage());
        }
    }

    /**
     * Queries synchronously on the caller's thread: the disk IO thread in hasHangPayJob, or the
     * client's setup callback after connecting.
     */
    final boolean hasHangPayJobInternal(@NonNull IResult<PurchaseInfo> result){

        Purchase.PurchasesResult purchasesResult = billingClient.get().queryPurchases("inapp");
        return onHasHangPayJobInternal(purchasesResult,result);
    }

    /**
     * If the code is 0 and the list is empty, it reports onFail(0, "no hang pay job") and returns
     * true. If the code is 0 and the list has items, it reports only the first purchase; with two
     * pending purchases, the second is not reported. If the code is not 0, it reports onFail with
     * that code and returns false.
     */
    private boolean onHasHangPayJobInternal(Purchase.PurchasesResult purchasesResult,
                                                  @NonNull IResult<PurchaseInfo> result) {
        if (purchasesResult.getResponseCode() == 0) {
            List<Purchase> list = purchasesResult.getPurchasesList();
            if (list == null|| list.size()<=0) {
                result.onFail(0, "no hang pay job");
            } else {
                onHasHangPayJobInternal(list.get(0),result);
            }
            return true;
        } else {
            result.onFail(purchasesResult.getResponseCode(), "query fail!");
        }
        return false;
    }

    /**
     * Applies the same rules as the overload above, but takes the response code and purchase list
     * as separate arguments instead of a PurchasesResult.
     */
    private boolean onHasHangPayJobInternal(int responseCode,
                                                  List<Purchase> purchases,
                                                  @NonNull IResult<PurchaseInfo> result) {
        if (responseCode == 0) {
            if (purchases == null||purchases.size()<=0) {
                result.onFail(0, "no hang pay job");
            } else {
                onHasHangPayJobInternal(purchases.get(0),result);
            }
            return true;
        } else {
            result.onFail(responseCode, "query fail!");
        }
        return false;
    }

    /**
     * Builds the result with uid 0, because purchases from the client carry no uid.
     */
    private void onHasHangPayJobInternal(Purchase purchase,
                                         @NonNull IResult<PurchaseInfo>result){
        String info = purchase.getOriginalJson();
        String signature = purchase.getSignature();
        result.onSuccess(new PurchaseInfo(info, signature,0L));
    }

    /**
     *
     * 清除所有挂起的订单
     */
    @Override
    public void clearHangPayJob(@NonNull IResult<PurchaseInfo> iResult) {
        if (!billingClient.get().isReady()) {
            //start connection
            billingClient.get().startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(int billingResponseCode) {
                    clearAllHangPayJobInternal(iResult);
                }

                @Override
                public void onBillingServiceDisconnected() {
                    iResult.onFail(GPInAppBillingStatus.SERVICE_DISCONNECTED.code,
                            GPInAppBillingStatus.SERVICE_DISCONNECTED.getMessage());
                }
            });
        }else {
            clearAllHangPayJobInternal(iResult);
        }
    }

    /**
     * A non-zero query code fails with that code, and an empty or null list fails with -1.
     * Otherwise the saved file is deleted first and every purchase is consumed. result.onSuccess
     * fires once per consume callback, whatever its responseCode, so three pending purchases give
     * three onSuccess calls. Each result uses the current uid field, not a per-purchase value.
     */
    private void clearAllHangPayJobInternal(@NonNull IResult<PurchaseInfo> result){
        //消费未消费的订单
        Purchase.PurchasesResult purchasesResult = billingClient.get().queryPurchases("inapp");
        if (purchasesResult.getResponseCode() != 0) {
            result.onFail(purchasesResult.getResponseCode(), "BillingResponse not ok");
            return;
        }
        List<Purchase> unConsumes = purchasesResult.getPurchasesList();
        if (unConsumes==null|| unConsumes.isEmpty()){
            result.onFail(-1, "no unConsume pay");
            return;
        }
        delete();
        try {
            for (Purchase purchase : unConsumes) {
                // Rebuilt from the JSON and signature to read its purchase token. The lambda
                // captures this copy, so each callback reports its own purchase.
                Purchase newPurchase = new Purchase(purchase.getOriginalJson(), purchase.getSignature());
                billingClient.get().consumeAsync(newPurchase.getPurchaseToken(), (responseCode, purchaseToken) -> {
                    RLog.info(TAG, String.format(Locale.ENGLISH, "onConsumeResponse responseCode = %d,purchaseToken=%s",
                            responseCode, purchaseToken));
                    PurchaseInfo purchaseInfo = new PurchaseInfo(newPurchase.getOriginalJson(),
                            newPurchase.getSignature(), uid);
                    result.onSuccess(purchaseInfo);
                });
            }
        } catch (Exception e) {
            RLog.error(TAG, "onPaySuccess errorMsg = " + e.getMessage());
        }
    }


    private void save(PurchaseInfo purchaseInfo) {
        // Returns without writing when application, purchaseInfo or the cache directory is
        // missing.
        if (application == null || purchaseInfo == null||application.getCacheDir()==null) {
            return;
        }

        ThreadPool.getDefault()
                .diskIO()
                .execute(() -> {
                    // Only one purchase is kept. Any existing file is deleted before the new
                    // properties are stored, so each save replaces the previous one.
                    String path = application.getCacheDir().getAbsolutePath() + File.separator + SAVE_FILE;
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }

                    Properties properties = new Properties();
                    properties.setProperty(PURCHASE_UID, String.valueOf(purchaseInfo.uid));
                    properties.setProperty(PURCHASE_DATA, purchaseInfo.data);
                    properties.setProperty(PURCHASE_SIGN, purchaseInfo.signature);
                    FileOutputStream outputStream = null;
                    try {
                        outputStream = new FileOutputStream(file);
                        properties.store(outputStream, "purchase info");
                        RLog.info(TAG, "save purchase success ");
                    } catch (Exception e) {
                        RLog.error(TAG, "save purchase fail err: %d", e.getMessage());
                    } finally {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                RLog.error(TAG, "close purchase fail err: %d", e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Runs synchronously, so callers must invoke it off the main thread; hasHangPayJob does this
     * from its disk IO task. It returns null when there is no application or cache directory, when
     * the file is missing or unreadable, or when loading or parsing throws.
     */
    private PurchaseInfo read() {
        if (application == null||application.getCacheDir()==null) {
            return null;
        }

        String path = application.getCacheDir().getAbsolutePath() + File.separator + SAVE_FILE;
        File file = new File(path);

        if (!file.exists() || !file.canRead()) {
            RLog.error(TAG, "read purchase fail file exist or file can't read");
            return null;
        }

        PurchaseInfo purchaseInfo = null;
        FileInputStream inputStream = null;
        Properties properties = new Properties();

        try {
            inputStream = new FileInputStream(file);
            properties.load(inputStream);
            purchaseInfo = new PurchaseInfo(properties.getProperty(PURCHASE_DATA), properties.getProperty(PURCHASE_SIGN));
            // The uid is parsed separately. A value that is not a number throws into the catch
            // block, which discards the whole result, not just the uid.
            purchaseInfo.uid = Long.valueOf(properties.getProperty(PURCHASE_UID));
            RLog.info(TAG, "read purchase success data=%s,uid=%d", purchaseInfo.data, purchaseInfo.uid);
        } catch (Exception e) {
            RLog.error(TAG, "read purchase fail err: %d", e.getMessage());
            purchaseInfo = null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    RLog.error(TAG, "close purchase fail err: %d", e.getMessage());
                }
            }
        }

        return purchaseInfo;
    }

    private void delete() {
        // Deletes the file asynchronously on a disk thread and only logs the outcome, so a read()
        // that starts before the task runs can still find the file.
        if (application == null||application.getCacheDir()==null) {
            return;
        }
        ThreadPool.getDefault()
                .diskIO()
                .execute(() -> {
                    String path = application.getCacheDir().getAbsolutePath() + File.separator + SAVE_FILE;
                    File file = new File(path);
                    if (file.exists()) {
                        boolean result = file.delete();
                        if (result) {
                            RLog.info(TAG, "delete purchase info success");
                        } else {
                            RLog.info(TAG, "delete purchase info fail");
                        }
                    } else {
                        RLog.info(TAG, "delete purchase info fail file not found");
                    }
                });
    }

}
