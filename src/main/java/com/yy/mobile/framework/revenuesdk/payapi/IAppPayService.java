package com.yy.mobile.framework.revenuesdk.payapi;

import android.app.Activity;

import com.yy.mobile.framework.revenuesdk.baseapi.IResult;
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo;
import com.yy.mobile.framework.revenuesdk.payapi.bean.PurchaseInfo;
import com.yy.mobile.framework.revenuesdk.payapi.callbackresult.ProductListResult;
import com.yy.mobile.framework.revenuesdk.payapi.request.ChargeCurrencyReqParams;
import com.yy.mobile.framework.revenuesdk.payapi.request.QueryCurrencyReqParams;
import com.yy.mobile.framework.revenuesdk.payapi.request.ReportPurchaseReqParams;

/**
 * In-app purchase of currency for one app id. Results come on the main thread.
 */
public interface IAppPayService {

    boolean isSupported(Activity activity, PayType payType);

    /**
     * Looks for a store purchase that the server has not credited yet. onSuccess gets the uid that
     * made it; onFail with code 0 means there is none.
     */
    void hasHangPayJob(Activity activity, PayType payType, IResult<Long> result);

    /**
     * Orders productInfo from the server, buys it in the store and reports the purchase. A report
     * that gets no answer is retried retryCount times, intervalMs apart, for at most timeoutMs.
     * onSuccess gets the order id.
     */
    void payWithProductInfo(Activity activity, ChargeCurrencyReqParams params, ProductInfo productInfo, PayType payType,
                            int retryCount, int intervalMs, int timeoutMs, IPayCallback<String> callback);

    /**
     * Buys productInfo in the store for an order the server already made (chOrderId) and reports
     * the purchase.
     */
    void payWithProductId(Activity activity, ProductInfo productInfo, ChargeCurrencyReqParams params, String chOrderId,
                          PayType payType, IPayCallback<String> callback);

    /**
     * Reports the pending store purchase to the server and, once credited, consumes it.
     */
    void doHangJob(Activity activity, ReportPurchaseReqParams params, PayType payType, IResult<String> result);

    /**
     * Consumes every pending store purchase without reporting it.
     */
    void clearHangJob(Activity activity, PayType payType, IResult<PurchaseInfo> result);

    void queryProductList(QueryCurrencyReqParams params, IResult<ProductListResult> result);

    void addPayListener(IAppPayServiceListener listener);

    void removePayListener(IAppPayServiceListener listener);
}
