/*
 * Declares the recharge operations offered to the UI: product list, balance and activity-switch
 * queries answered through IResult or IGiftRequestCallback callbacks, two ways to start a payment,
 * heartbeats, a charge-success flag, and consuming or clearing pending purchase orders for an
 * Activity.
 */
package com.yy.mobile.revenu.ui.api;

import android.app.Activity;

import com.yy.igame.chargeactivity.pojo.proto.nano.IgameChargeActicity;
import com.yy.mobile.framework.revenuesdk.baseapi.IResult;
import com.yy.mobile.framework.revenuesdk.gift.IGiftRequestCallback;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.ToInfoResult;
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo;
import com.yy.mobile.framework.revenuesdk.payapi.callbackresult.ProductListResult;

public interface IChargeUIService {
    void queryProductList(IResult<ProductListResult> iResult);

    void sendHeartBeat();

    boolean isChargeSuccess();

    /**
     * Starts a payment from separate product fields plus payer and anchor uids and a channel;
     * payWithProductInfo takes a single ProductInfo instead.
     */
    void payWithProducts(Activity activity, int productId, String productName, double price, String currency, long uid, long anchorUid,String channel);

    void payWithProductInfo(Activity activity, ProductInfo productInfo);

    void tryConsumePurchaseOrder(Activity activity);

    void queryUserBalance(IGiftRequestCallback<ToInfoResult> iGiftRequestCallback);
    void getActivitySwitch(IResult<IgameChargeActicity.ActivitySwitchResp> iResult);

    void clearUnConsumeOrder(Activity activity);
}
