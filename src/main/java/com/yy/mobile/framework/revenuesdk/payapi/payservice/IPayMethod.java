/*
 * Describes one store channel as the pay service sees it: starting purchases, finding, reporting
 * or consuming purchases the store still holds, and looking up past purchases by product id.
 * Results come back through IResult or IPayCallback with PurchaseInfo. Status holds the pay
 * service's own failure codes, each paired with a message.
 */
package com.yy.mobile.framework.revenuesdk.payapi.payservice;

import android.app.Activity;

import com.yy.mobile.framework.revenuesdk.baseapi.IResult;
import com.yy.mobile.framework.revenuesdk.payapi.IPayCallback;
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo;
import com.yy.mobile.framework.revenuesdk.payapi.bean.PurchaseInfo;

/**
 * One store (payment channel): buying, and the purchases it still holds unconsumed.
 */
public interface IPayMethod {

    boolean hasHangPayJob(Activity activity, IResult<PurchaseInfo> result);

    boolean doHangJob(PurchaseInfo purchaseInfo);

    boolean isSupported(Activity activity);

    /**
     * This overload takes a whole ProductInfo; the next one takes only the product id string. Both
     * carry uid and payload alongside.
     */
    void requestPay(Activity activity, long uid, ProductInfo productInfo, String payload, IPayCallback<PurchaseInfo> callback);

    void requestPay(Activity activity, long uid, String productId, String payload, IPayCallback<PurchaseInfo> callback);

    boolean queryHistoryPurchaseByProductId(String productId, IResult<PurchaseInfo> result);

    /**
     * Unlike the other hang-job methods, this one takes no Activity and returns nothing.
     */
    void clearHangPayJob(IResult<PurchaseInfo> result);

    /**
     * Failure codes of the pay service itself.
     */
    enum Status {
        /**
         * The codes are negative and consecutive: -101, -102 and -103.
         */
        NOT_SUPPORT(-101, "the payment method is not supported on this device"),
        ORDER_FAIL(-102, "the server could not create the order"),
        REPORT_FAIL(-103, "the purchase could not be reported");

        private final int code;
        private final String message;

        Status(int code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * The code is fixed per constant.
         */
        public int getCode() {
            return code;
        }

        /**
         * The message is fixed English text for each constant.
         */
        public String getMessage() {
            return message;
        }
    }
}
