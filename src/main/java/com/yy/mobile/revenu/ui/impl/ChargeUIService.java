/*
 * Runs Google Play purchases and their recovery through the revenue SDK's app-pay and gift
 * services, all under the single REVENUE_APP_ID. A plain purchase goes from payWithProductInfo
 * through a check for a pending (hang) order. That check leads to one of three things: a
 * retry/feedback prompt, a report followed by payment through doHangJobAndPayProduct, or a direct
 * doPayProduct. A gift purchase first debits through sendGiftToUser, and only when that succeeds
 * does it start the store flow, using the order id parsed from the gift result. The recharging
 * flag is set before the pending-order check and cleared when that flow ends in a prompt, an error
 * or a payment result. The PAY_FAILED_TIME preference is set when the user opens feedback and
 * reset to -1 after a successful recovery, and tryConsumePurchaseOrder uses it to hold back its
 * prompt for seven days.
 */
package com.yy.mobile.revenu.ui.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.fentezo.hagotv.framework.log.AppLog;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.fentezo.hagotv.settings.api.INavigateFeedbackService;
import com.yy.igame.chargeactivity.pojo.proto.nano.IgameChargeActicity;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.platform.dialog.ConfirmDialog;
import com.yy.mobile.framework.platform.dialog.OkDialog;
import com.yy.mobile.framework.revenuesdk.IRevenue;
import com.yy.mobile.framework.revenuesdk.RevenueConfigCenter;
import com.yy.mobile.framework.revenuesdk.apppay.PayStatus;
import com.yy.mobile.framework.revenuesdk.baseapi.IResult;
import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;
import com.yy.mobile.framework.revenuesdk.gift.IGiftRequestCallback;
import com.yy.mobile.framework.revenuesdk.gift.IGiftService;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.SendGiftResult;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.ToInfoResult;
import com.yy.mobile.framework.revenuesdk.gift.requestparam.GetToInfoParam;
import com.yy.mobile.framework.revenuesdk.gift.requestparam.SendGiftParam;
import com.yy.mobile.framework.revenuesdk.payapi.IAppPayService;
import com.yy.mobile.framework.revenuesdk.payapi.IPayCallback;
import com.yy.mobile.framework.revenuesdk.payapi.PayType;
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo;
import com.yy.mobile.framework.revenuesdk.payapi.bean.PurchaseInfo;
import com.yy.mobile.framework.revenuesdk.payapi.callbackresult.ProductListResult;
import com.yy.mobile.framework.revenuesdk.payapi.payservice.IPayMethod;
import com.yy.mobile.framework.revenuesdk.payapi.request.ChargeCurrencyReqParams;
import com.yy.mobile.framework.revenuesdk.payapi.request.QueryCurrencyReqParams;
import com.yy.mobile.framework.revenuesdk.payapi.request.ReportPurchaseReqParams;
import com.yy.mobile.framework.service.HagoSvcReq;
import com.yy.mobile.framework.service.ProtocolService;
import com.yy.mobile.revenu.ui.R;
import com.yy.mobile.revenu.ui.api.IChargeUIService;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import tv.athena.auth.api.AuthLogoutHelper;
import tv.athena.auth.api.AuthManager;
import tv.athena.core.axis.Axis;
import tv.athena.klog.api.KLog;
import tv.athena.revenue.api.IRevenueService;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.service.api.ServiceResult;
import tv.athena.util.FP;
import tv.athena.util.NetworkUtil;
import tv.athena.util.VersionUtil;
import tv.athena.util.pref.CommonPref;

public class ChargeUIService implements IChargeUIService {

    private static final String TAG = "ChargeUIService";

    /**
     * Rejects a second payWithProductInfo call with a toast while a plain purchase is in flight.
     * It is written both on the main-thread handler and directly inside SDK callbacks
     * (hasHangPayJob's onFail and the pay callbacks), hence volatile.
     */
    volatile boolean recharging = false;
    volatile boolean paying = false;
    /**
     * Function and server names of the protocol request sent by getActivitySwitch.
     */
    private static final String FUN_GET_ACTIVITY_SWITCH = "getChargeActivitySwitch";
    private static final String REVENUE_SERVICE_NAME = "igameActivity";
    /**
     * Main-looper handler, used to move the hasHangPayJob success result onto the UI thread before
     * any dialog is shown or activity state is read.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private static final int REVENUE_APP_ID = 1801;
    /**
     * Reset at the start of each payWithProductInfo and set true only in doPayProduct's success
     * callback, so isChargeSuccess reflects the latest plain purchase. Gift purchases never touch
     * it.
     */
    private boolean isChargeSuccess = false;

    /**
     * Preference key holding the epoch millis at which the user last chose feedback; -1 means no
     * pending suppression. tryConsumePurchaseOrder skips its failure prompt for seven days after
     * this time.
     */
    private static final String PAY_FAILED_TIME = "pay_failed_time";

    //支付，兼容个人中心CURRENCY 与 产品ID ，不能乱改
    @Override
    public void payWithProductInfo(final Activity act, final ProductInfo productInfo) {
        // Cleared first so that a success from an earlier purchase is not reported if this attempt
        // stops early.
        isChargeSuccess = false;
        final WeakReference<Activity> actWeak = new WeakReference<>(act);
        // The network, service and support checks all return before recharging is set, so none of
        // them can leave the flag stuck.
        if (!NetworkUtil.isNetworkAvailable(act)) {
            ToastUtil.showToastRes(R.string.network_error_tip);
            return;
        }
        IAppPayService payService = Axis.AxisServiceLocator.getService(IRevenueService.class).getRevenue(REVENUE_APP_ID).getAppPayService();
        if (payService == null) {
            return;
        }

        if (recharging) {
            ToastUtil.showToastRes(R.string.recharging_fail);
            return;
        }
        // An unsupported payment method gets a dialog the user must dismiss by its button.
        if (!payService.isSupported(act, PayType.GOOGLE_PLAY)) {
            new OkDialog.Builder()
                    .message(act.getString(R.string.not_support_pay))
                    .cancelable(false)
                    .outSideCancelable(false)
                    .build(act)
                    .show();
            return;
        }
        // Set before the asynchronous pending-order query, so a second tap made while the query
        // runs is already rejected.
        recharging = true;
        //先查询有没有没有未消耗的订单
        payService.hasHangPayJob(act, PayType.GOOGLE_PLAY, new IResult<Long>() {

            // The result is the uid that made the still-unconsumed purchase. It is posted to the
            // main thread because the branches below show dialogs.
            @Override
            public void onSuccess(final Long result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have finished while the query ran. The flag is cleared
                        // here so later purchases are not blocked.
                        if (!isActivityOk(act)) {
                            recharging = false;
                            return;
                        }
                        AppLog.log(TAG, "有未消耗的订单，lastUid=" + result + ", myUid=" + AuthManager.getUid());
                        //有未完成的订单，支付的用户和上个支付的用户一样，弹出提示框

                        if (result == AuthManager.getUid()) {
                            // Same user: the flag is cleared before prompting, because the
                            // prompt's retry and feedback paths recover through doHangJob rather
                            // than starting a new purchase.
                            recharging = false;
                            showHasUnConsumePurchaseOrder(act);
                        } else {
                            //不一样，就报订单并消耗;
                            AppLog.log(TAG, "上个用户有未消费的商品，上报并支付");
                            // Another user's pending order is reported first and then the new
                            // product is paid. recharging stays true until doPayProduct's callback
                            // clears it.
                            doHangJobAndPayProduct(act, productInfo);
                        }
                    }
                });

            }

            // The SDK reports "no pending order" through onFail with code 0, and this code treats
            // any other code as an error that ends the flow. This callback is not posted to
            // mHandler.
            @Override
            public void onFail(int errorCode, String failReason) {
                AppLog.log(TAG, "没有未消耗的订单，调起支付界面," + "=" + errorCode + ", failReason=" + failReason);
                if (errorCode != 0) {
                    recharging = false;
                    AppLog.log(TAG, "出现异常");
                    return;
                }
                // Code 0: no pending order, so the store purchase starts directly.
                doPayProduct(act, productInfo);
            }
        });
    }

    @Override
    public boolean isChargeSuccess() {
        // Returns false until doPayProduct's success callback runs for the latest
        // payWithProductInfo call.
        return isChargeSuccess;
    }

    /**
     * 调起支付；
     *
     * @param act
     * @param productInfo
     */
    private void doPayProduct(final Activity act, final ProductInfo productInfo) {
        // Starts the store purchase. It is reached either directly or after
        // doHangJobAndPayProduct's report, whichever way that report ended. Both pay callbacks
        // clear recharging.
        AppLog.log(TAG, "doPayProduct");
        // Checked again because it runs after asynchronous steps during which the activity may
        // have closed.
        if (!isActivityOk(act)) {
            recharging = false;
            return;
        }
        // The expand JSON has quantity 1 and unitPrice equal to the product's srcAmount. For
        // example, srcAmount 0.99 with symbol "$" gives
        // {"quantity":1,"unitPrice":0.99,"product_id":...,"hdid":...,"srcCurrencySymbol":"$"}.
        ChargeCurrencyReqParams requestParams = getChargeRequestParams(getPayExpand(1,
                productInfo.srcAmount, productInfo.productId, RevenueConfigCenter.getConfig(REVENUE_APP_ID).getHdid(), productInfo.srcCurrencySymbol));
        // Source marker for this flow. The gift flow sets 2, and pending-order reports set 3.
        requestParams.setFrom(1);
        IAppPayService payService =
                Axis.AxisServiceLocator.getService(IRevenueService.class).getRevenue(REVENUE_APP_ID).getAppPayService();
        payService.payWithProductInfo(act, requestParams, productInfo, PayType.GOOGLE_PLAY, 5, 3000, 10000,
                new IPayCallback<String>() {
                    // The callbacks send analytics events for start, success and failure. Failure
                    // uses one event for code 1 and another for all other codes.
                    @Override
                    public void onSuccess(String result) {
                        AppLog.log(TAG, "购买成功！" + result);
                        recharging = false;
                        isChargeSuccess = true;
                        HiidoUtils.sendEvent(new String[]{"10208", "0004"});
                    }

                    @Override
                    public void onFail(int code, String failReason) {
                        AppLog.log(TAG, "购买失败！" + failReason + "，code=" + code);
                        recharging = false;
                        if (1 == code) {
                            HiidoUtils.sendEvent(new String[]{"10208", "0003"});
                        } else {
                            HiidoUtils.sendEvent(new String[]{"10208", "0005"});
                        }
                        // Analytics and the flag reset above run even when the activity is gone;
                        // only the UI below is skipped.
                        if (!isActivityOk(act)) {
                            return;
                        }

                        // Failure UI has three outcomes: a frozen-account dialog, an
                        // unsupported-method dialog, or a generic recharge-failed toast.
                        if (PayStatus.CAN_NOT_USE.getCode() == code) {
                            //账号已冻结，无法支付
                            showAccountFrozenDialog(act);
                        } else if (IPayMethod.Status.NOT_SUPPORT.getCode() == code) {
                            new OkDialog.Builder()
                                    .message(act.getString(R.string.not_support_pay))
                                    .cancelable(false)
                                    .outSideCancelable(false)
                                    .build(act)
                                    .show();
                        } else {
                            ToastUtil.showToastRes(R.string.recharge_fail);
                        }
                    }

                    @Override
                    public void onPayStart() {
                        HiidoUtils.sendEvent(new String[]{"10208", "0002"});
                    }
                });
    }

    /**
     * 支付有礼物  ，兼容个人中心，sdk注册的商品Id 。不能乱改
     *
     * @param activity
     * @param propsId
     * @param productId
     * @param srcAmount
     * @param srcCurrencySymbol
     * @param receiverUid
     * @param sid
     * @param receiverNickname
     */
    @Override
    public void payWithProducts(final Activity activity, final int propsId, final String productId,
                                final double srcAmount,
                                final String srcCurrencySymbol, final long receiverUid, final long sid, final String receiverNickname) {
        // Public entry for a gift-backed purchase. It sends a start-of-flow event, checks the
        // network, then delegates to the private overload with a callback that only logs, reports
        // analytics and shows failure UI. It uses no recharging guard and does not set
        // isChargeSuccess.
        HiidoUtils.sendEvent(new String[]{"10208", "0001"});
        final WeakReference<Activity> actWeak = new WeakReference<>(activity);
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showToastRes(R.string.network_error_tip);
            return;
        }
        // The payment type is fixed to Google Play for this entry point.
        payWithProducts(activity, propsId, productId, srcAmount, srcCurrencySymbol, receiverUid, sid, receiverNickname, PayType.GOOGLE_PLAY,
                new IPayCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        AppLog.log(TAG, "payOrderSuccess,result:" + result);
                        HiidoUtils.sendEvent(new String[]{"10208", "0004"});
                    }

                    @Override
                    public void onFail(int code, String failReason) {
                        AppLog.log(TAG, "payFail,code=" + code + ",failReason:" + failReason);
                        if (1 == code) {
                            HiidoUtils.sendEvent(new String[]{"10208", "0003"});
                        } else {
                            HiidoUtils.sendEvent(new String[]{"10208", "0005"});
                        }
                        // The callback reaches the activity only through the weak reference, so
                        // the activity must still exist and be alive before any dialog is built.
                        if (actWeak.get() == null || actWeak.get().isFinishing() || actWeak.get().isDestroyed()) {
                            KLog.info(TAG, "act not alive");
                            return;
                        }
                        if (PayStatus.CAN_NOT_USE.getCode() == code) {
                            showAccountFrozenDialog(actWeak.get());
                        } else if (IPayMethod.Status.NOT_SUPPORT.getCode() == code) {
                            new OkDialog.Builder()
                                    .message(actWeak.get().getString(R.string.not_support_pay))
                                    .cancelable(false)
                                    .outSideCancelable(false)
                                    .build(actWeak.get())
                                    .show();
                        } else {
                            // A generic failure here shows pay_fail, not the recharge_fail toast
                            // used by the plain flow.
                            ToastUtil.showToastRes(R.string.pay_fail);
                        }
                    }

                    @Override
                    public void onPayStart() {
                        HiidoUtils.sendEvent(new String[]{"10208", "0002"});
                    }
                });
    }

    /**
     * Two-step gift purchase: sendGiftToUser debits through the gift service, and only its success
     * starts the store payment; a gift failure is forwarded to payCallback with its own code. If
     * the revenue, gift or app-pay service is missing, it returns without calling payCallback, so
     * the caller gets no outcome at all.
     */
    private void payWithProducts(final Activity act, final int propsId, final String productId,
                                 final double srcAmount,
                                 final String srcCurrencySymbol, final long receiverUid,
                                 final long sid, final String receiverNickname, final PayType payType,
                                 IPayCallback<String> payCallback) {
        final WeakReference<Activity> actWeak = new WeakReference<>(act);
        IRevenueService payService = Axis.AxisServiceLocator.getService(IRevenueService.class);
        if (payService == null) {
            return;
        }
        IGiftService giftService =
                payService.getRevenue(REVENUE_APP_ID).getGiftService();
        final IAppPayService appPayService =
                payService.getRevenue(REVENUE_APP_ID).getAppPayService();
        if (giftService == null || appPayService == null) {
            return;
        }
        // An unsupported method is reported through the callback as a NOT_SUPPORT failure, which
        // the public wrapper turns into its dialog.
        if (!appPayService.isSupported(act, payType)) {
            if (payCallback != null) {
                payCallback.onFail(IPayMethod.Status.NOT_SUPPORT.getCode(), IPayMethod.Status.NOT_SUPPORT.getMessage());
            }
            return;
        }
        // useAfterConsume is 0 when receiverUid is 0 and 1 for any other receiver, so receiverUid
        // 42 gives 1. sid is also passed as the channel id for the sender's per-channel
        // decorations.
        final String sendExpand = this.getSendExpand(1, srcAmount, productId,
                RevenueConfigCenter.getConfig(REVENUE_APP_ID).getHdid(),
                srcCurrencySymbol, receiverUid == 0L ? 0 : 1, sid);
        IPersonalCenter personalCenter = Axis.AxisServiceLocator.getService(IPersonalCenter.class);
        // When no user info is available, the sender nickname falls back to an empty string and
        // getSendExpand adds no sender decorations.
        final UserInfo userInfo = personalCenter.getCurrentLoginUserInfo();

        // The receiver uid and nickname fill both the plain and the "real" receiver fields, and
        // sid fills both sid and ssid. Count is 1 with auto-buy enabled.
        final SendGiftParam param =
                SendGiftParam.SendGiftParamBuilder.aSendGiftParam().setAppId(REVENUE_APP_ID)
                        .setPropsId(propsId)
                        .setSenderuid(AuthManager.getUid())
                        .setSendernickname(userInfo != null ? userInfo.nickName : "")
                        .setRecveruid(receiverUid)
                        .setRealRecveruid(receiverUid)
                        .setRecvernickname(receiverNickname)
                        .setRealRecvernickname(receiverNickname)
                        .setSid(sid)
                        .setSsid(sid)
                        .setCount(1)
                        .setExpand(sendExpand)
                        .setIsAutoBuy(true)
                        .setChannelId(10002)
                        .setPayWay("29")
                        .build();
        final IPayCallback<String> finalPayCallback = payCallback;
        //扣费走送礼接口，再走google pay流程
        giftService.sendGiftToUser(param, new IGiftRequestCallback<SendGiftResult>() {
            @Override
            public void onSuccess(SendGiftResult result) {

                // The product is rebuilt from the arguments for the store call, with only id,
                // amount and currency symbol set.
                ProductInfo productInfo = new ProductInfo();
                productInfo.productId = productId;
                productInfo.srcAmount = srcAmount;
                productInfo.srcCurrencySymbol = srcCurrencySymbol;
                String confirmUrl = "";
                try {
                    KLog.info(TAG, "result,confirmUrl:" + result.resInfo.confirmUrl + ",expand:" + result.resInfo.expend);
                    // confirmUrl holds a JSON string whose chOrderId becomes the order id for the
                    // store payment. If parsing throws, the value stays "" and payment still goes
                    // ahead; optString also yields "" when the key is absent.
                    confirmUrl = (new JSONObject(result.resInfo.confirmUrl)).optString("chOrderId");
                } catch (Exception e) {
                    KLog.error(TAG, "parseConfirmUrl fail", e, new Object[0]);
                }

                // Only the weak reference is checked. A collected activity ends the flow with code
                // -1 instead of starting the store payment.
                if (actWeak.get() == null) {
                    if (finalPayCallback != null) {
                        finalPayCallback.onFail(-1, "activity ==null");
                    }
                    return;
                }
                // The charge request reuses the gift's send expand, so the store order carries the
                // same sender fields. Source marker 2 identifies the gift flow.
                ChargeCurrencyReqParams requestParams = ChargeUIService.this.getChargeRequestParams(param.expand);
                requestParams.setFrom(2);
                // The store result, success or failure, goes straight to the caller's callback.
                appPayService.payWithProductId(act,productInfo, requestParams, confirmUrl, PayType.GOOGLE_PLAY, finalPayCallback);
            }

            @Override
            public void onFail(int code, String error) {
                if (finalPayCallback != null) {
                    finalPayCallback.onFail(code, error);
                }
            }
        });
    }

    /**
     * Builds the plain-purchase expand JSON. A JSONException is logged, and the object built up to
     * that point is still returned.
     */
    private String getPayExpand(int quantity, Double unitPrice, String productId, String hdid, String srcCurrencySymbol) {
        JSONObject mainNode = new JSONObject();
        try {
            mainNode.put("quantity", quantity);
            mainNode.put("unitPrice", unitPrice);
            mainNode.put("product_id", productId);
            mainNode.put("hdid", hdid);
            mainNode.put("srcCurrencySymbol", srcCurrencySymbol);
        } catch (JSONException e) {
            RLog.error("ChargeCurrencyRequest", "ExpandBuilder.toJson", e);
        }
        return mainNode.toString();
    }

    /**
     * Extends the plain expand fields with useAfterConsume, then adds sender display fields when
     * user info exists. msgSource is always 0 there, and the avatar frame, chat colour and gift
     * background are always added. Medals and tail lights are added only when non-empty.
     */
    private String getSendExpand(int quantity, Double unitPrice, String productId, String hdid, String srcCurrencySymbol, int useAfterConsume, long channelId) {
        JSONObject mainNode = new JSONObject();
        IPersonalCenter personalCenter =
                Axis.AxisServiceLocator.getService(IPersonalCenter.class);
        UserInfo userInfo = personalCenter.getCurrentLoginUserInfo();
        try {
            mainNode.put("quantity", quantity);
            mainNode.put("unitPrice", unitPrice);
            mainNode.put("product_id", productId);
            mainNode.put("hdid", hdid);
            mainNode.put("srcCurrencySymbol", srcCurrencySymbol);
            mainNode.put("useAfterConsume", useAfterConsume);
            //补充信息兼容样式变化，添加字段
            if (userInfo != null) {
                mainNode.put("senderAvatar", userInfo.avatarUrl);
                mainNode.put("msgSource", 0);
                //勋章
                if (!FP.empty(userInfo.getMedalInChannel(channelId))) {
                    // Medals and tail lights are stored as Gson-serialised strings nested inside
                    // the JSON, not as JSON arrays.
                    mainNode.put("medals", new Gson().toJson(userInfo.getMedalInChannel(channelId)));
                }
                //尾灯
                if (!FP.empty(userInfo.tailLights)) {
                    mainNode.put("tailLights", new Gson().toJson(userInfo.tailLights));
                }
                mainNode.put("globalAvatarFrame", userInfo.getAvatarFrameInChannel(channelId));
                //弹幕颜色动画
                mainNode.put("globalChatColor", userInfo.getChatColorInChannel(channelId));
                //礼物背景动画
                mainNode.put("giftBackgroundUrl", userInfo.giftBackgroundUrl);
            }
        } catch (JSONException e) {
            RLog.error("ChargeCurrencyRequest", "ExpandBuilder.toJson", e);
        }
        return mainNode.toString();
    }

    /**
     * Carries the same identity, channel and client-version fields as getChargeRequestParams but
     * no expand. Callers set the source marker themselves.
     */
    private ReportPurchaseReqParams getReportRequestParams() {
        ReportPurchaseReqParams reportPurchaseReqParams = new ReportPurchaseReqParams();
        int REVENUE_CURRENCY_TYPE = 1801; //对应个人中心子类型
        reportPurchaseReqParams.setUid(AuthManager.getUid());
        reportPurchaseReqParams.setToken(AuthLogoutHelper.getToken(""));
        reportPurchaseReqParams.setAppId(REVENUE_APP_ID);
        reportPurchaseReqParams.setSid(0);
        reportPurchaseReqParams.setUsedChannel(10002);
        reportPurchaseReqParams.setCurrencyType(REVENUE_CURRENCY_TYPE);
        reportPurchaseReqParams.setClientVersion(VersionUtil.getVersion(BasicConfig.getInstance().getAppContext()).getVersionName());
        return reportPurchaseReqParams;
    }

    /**
     * Shared by both purchase flows; the caller supplies the expand JSON and sets the source
     * marker afterwards.
     */
    private ChargeCurrencyReqParams getChargeRequestParams(String expend) {
        ChargeCurrencyReqParams chargeCurrencyReqParams = new ChargeCurrencyReqParams();
        int REVENUE_CURRENCY_TYPE = 1801; //对应个人中心子类型
        chargeCurrencyReqParams.setUid(AuthManager.getUid());
        chargeCurrencyReqParams.setToken(AuthLogoutHelper.getToken(""));
        chargeCurrencyReqParams.setAppId(REVENUE_APP_ID);
        chargeCurrencyReqParams.setSid(0);
        chargeCurrencyReqParams.setUsedChannel(10002);
        chargeCurrencyReqParams.setCurrencyType(REVENUE_CURRENCY_TYPE);
        chargeCurrencyReqParams.setClientVersion(VersionUtil.getVersion(BasicConfig.getInstance().getAppContext()).getVersionName());
        chargeCurrencyReqParams.setExpand(expend);
        return chargeCurrencyReqParams;
    }

    /**
     * Non-cancelable single-button dialog; it can be closed only by its button.
     */
    private void showAccountFrozenDialog(Activity act) {
        new OkDialog.Builder()
                .message(act.getString(R.string.diamond_frozen)) //账号被锁定，无法付款
                .cancelable(false)
                .outSideCancelable(false)
                .build(act)
                .show();
    }

    /**
     * Same non-cancelable dialog that the purchase flows build inline for an unsupported payment
     * method.
     */
    private void showNotSupportDialog(Activity act) {
        new OkDialog.Builder()
                .message(act.getString(R.string.not_support_pay))
                .cancelable(false)
                .outSideCancelable(false)
                .build(act)
                .show();
    }

    @Override
    public void getActivitySwitch(final IResult<IgameChargeActicity.ActivitySwitchResp> callback) {
        // The caller's callback is held weakly, so a pending request does not keep it alive. If it
        // has been collected, a success is only logged and a failure is dropped.
        final WeakReference<IResult<IgameChargeActicity.ActivitySwitchResp>> weakCallback = new WeakReference<>(callback);
        // The request is sent with no fields set.
        final IgameChargeActicity.ChargeActivitySwitchReq request = new IgameChargeActicity.ChargeActivitySwitchReq();

        HagoSvcReq protoRequest = new HagoSvcReq();
        protoRequest.mFunctionName = FUN_GET_ACTIVITY_SWITCH;
        protoRequest.mServerName = REVENUE_SERVICE_NAME;
        protoRequest.mReqParam = request;

        ProtocolService.sendMsg(protoRequest, new ProtocolService.CallBack<IgameChargeActicity.ActivitySwitchResp>() {
            @Override
            public void onMessageSuccess(@NotNull ServiceResult<IgameChargeActicity.ActivitySwitchResp> result) {
                if (weakCallback.get() != null) {
                    weakCallback.get().onSuccess(result.getData());
                } else {
                    KLog.info(TAG, "weakCallback.get() == null");
                }
            }

            @Override
            public void onMessageFail(@NotNull ServiceFailResult result, @Nullable Exception exception) {
                KLog.error(TAG, "reqActivitySwitch Fail", exception, new Object[0]);
                if (weakCallback.get() != null) {
                    weakCallback.get().onFail(result.getCode(), result.getMessage());
                }
            }

            @NotNull
            @Override
            public IgameChargeActicity.ActivitySwitchResp get() {
                return new IgameChargeActicity.ActivitySwitchResp();
            }
        });
    }

    /**
     * 查询商品列表
     */
    @Override
    public void queryProductList(IResult<ProductListResult> iResult) {
        // Uses the same currency type, channel and app id as the charge and report requests. If
        // the pay service is missing, iResult is never called.
        int currencyType = 1801;
        QueryCurrencyReqParams reqParams = new QueryCurrencyReqParams();
        reqParams.setUid(AuthManager.getUid());
        reqParams.setToken(AuthLogoutHelper.getToken(""));
        reqParams.setAppId(REVENUE_APP_ID);
        reqParams.setUsedChannel(10002);
        reqParams.setCurrencyType(currencyType);

        IRevenueService revenueService =
                Axis.AxisServiceLocator.getService(IRevenueService.class);
        IAppPayService payService =
                revenueService.getRevenue(REVENUE_APP_ID).getAppPayService();
        if (payService == null) {
            return;
        }
        payService.queryProductList(reqParams, iResult);
    }

    @Override
    public void queryUserBalance(IGiftRequestCallback<ToInfoResult> iResult) {
        // Balance lookup for the logged-in uid. A missing gift service returns without calling
        // iResult.
        GetToInfoParam getToInfoParam = GetToInfoParam.GetToInfoParamBuilder.aGetToInfoParam()
                .setUid(AuthManager.getUid())
                .setChannelId(10002)
                .setAppId(REVENUE_APP_ID)
                .build();
        IRevenueService revenueService =
                Axis.AxisServiceLocator.getService(IRevenueService.class);
        IGiftService giftService =
                revenueService.getRevenue(REVENUE_APP_ID).getGiftService();
        if (giftService == null) {
            return;
        }
        giftService.getToInfo(getToInfoParam, iResult);
    }

    /**
     * 发送心跳包
     */
    @Override
    public void sendHeartBeat() {
        // Guards on login, service and revenue instance, each returning silently, so no heartbeat
        // goes out before login.
        if (!AuthManager.isLoggedIn()) {
            return;
        }
        IRevenueService revenueService =
                Axis.AxisServiceLocator.getService(IRevenueService.class);
        if (revenueService == null) {
            return;
        }
        IRevenue iRevenue = revenueService.getRevenue(REVENUE_APP_ID);
        if (iRevenue == null) {
            return;
        }
        iRevenue.sendHeartBeat(AuthManager.getUid(), AuthLogoutHelper.getToken(""));
    }

    /**
     * 主动查询是否有未消耗的订单,并处理
     *
     * @param activity 用于查询未消耗订单
     */
    @Override
    public void tryConsumePurchaseOrder(final Activity activity) {
        // Background recovery: any pending order is reported whichever uid made it. Success clears
        // PAY_FAILED_TIME, and failure shows the retry/feedback prompt unless it is still held
        // back. No pending order, or a query error, does nothing.
        IRevenueService revenueService =
                Axis.AxisServiceLocator.getService(IRevenueService.class);
        IAppPayService payService = revenueService.getRevenue(REVENUE_APP_ID).getAppPayService();
        if (payService == null) {
            return;
        }
        if (!AuthManager.isLoggedIn()) {
            return;
        }
        payService.hasHangPayJob(activity, PayType.GOOGLE_PLAY, new IResult<Long>() {

            @Override
            public void onSuccess(final Long result) {
                // The report runs against the current top activity, not the argument. If the top
                // is not an Activity, nothing is reported.
                Context context = BasicConfig.getInstance().getTopActivity();
                AppLog.log(TAG, "tryConsumePurchaseOrder 有未消耗的订单，result=" + result + "，" + context + "，myUid=" + AuthManager.getUid());
                if (context instanceof Activity) {
                    ReportPurchaseReqParams params = ChargeUIService.this.getReportRequestParams();
                    payService.doHangJob((Activity) context, params, PayType.GOOGLE_PLAY, new IResult<String>() {
                        @Override
                        public void onSuccess(String result) {
                            //处理订单成功
                            AppLog.log(TAG, "处理成功");
                            CommonPref.getSharedInstance().putLong(PAY_FAILED_TIME, -1L);
                        }

                        @Override
                        public void onFail(int i, String s) {
                            //处理订单失败(弹窗显示, 让用户引导反馈处理);
                            AppLog.log(TAG, "处理失败=code=" + i + "，failReason=" + s);

                            //上次反馈后7天内不再弹出未消耗订单提示
                            long failTime = CommonPref.getSharedInstance().getLong(PAY_FAILED_TIME, -1L);
                            // The window is seven calendar days after the stored time. Lenient
                            // Calendar rolls day 35 of a 31-day month over, so a failure on the
                            // 28th stays quiet until the same clock time on the 4th of the next
                            // month. A stored -1 skips the check entirely.
                            if (failTime > 0) {
                                //上次失败
                                Calendar currentCalendar = Calendar.getInstance();
                                currentCalendar.setTimeInMillis(failTime);
                                currentCalendar.set(Calendar.DATE, currentCalendar.get(Calendar.DATE) + 7);
                                Calendar current = Calendar.getInstance();
                                // Returns only while now is strictly before that moment; from then
                                // on the prompt is shown again.
                                if (current.before(currentCalendar)) {
                                    KLog.debug(TAG, "7天内不显示未消耗弹框");
                                    return;
                                }
                            }
                            // Re-read on failure, since the top activity may have changed during
                            // the report.
                            Context context = BasicConfig.getInstance().getTopActivity();
                            if (context instanceof Activity) {
                                showHasUnConsumePurchaseOrder((Activity) context);
                            }

                        }
                    });
                }
            }

            // Covers both "no pending order" (code 0) and real errors; neither triggers any action
            // here.
            @Override
            public void onFail(int i, String s) {

            }
        });
    }

    //清理未消耗订单异常
    @Override
    public void clearUnConsumeOrder(Activity activity) {
        IRevenueService revenueService =
                Axis.AxisServiceLocator.getService(IRevenueService.class);
        // Clears the pending order rather than reporting it. The outcome is shown as a toast: a
        // fixed English text on success, or the SDK's raw reason on failure.
        IAppPayService payService = revenueService.getRevenue(REVENUE_APP_ID).getAppPayService();
        if (payService == null) {
            return;
        }
        if (!AuthManager.isLoggedIn()) {
            return;
        }
        payService.clearHangJob(activity, PayType.GOOGLE_PLAY, new IResult<PurchaseInfo>() {
            @Override
            public void onSuccess(PurchaseInfo purchaseInfo) {
                ToastUtil.showToast("clearUnConsumeOrder success");
            }

            @Override
            public void onFail(int i, String s) {
                KLog.info(TAG, "code:" + i + ",failReason:" + s);
                ToastUtil.showToast(s);
            }
        });
    }

    /**
     * Reports another user's pending order with source marker 3, then pays the new product whether
     * the report succeeded or failed. If the pay service is missing, it returns before reporting.
     */
    private void doHangJobAndPayProduct(final Activity act, final ProductInfo productInfo) {
        final IAppPayService appPayService =
                Axis.AxisServiceLocator.getService(IRevenueService.class).getRevenue(REVENUE_APP_ID).getAppPayService();
        if (appPayService == null) {
            return;
        }
        AppLog.log(TAG, "doHangJobAndPayProduct");
        ReportPurchaseReqParams reportPurchaseReqParams = getReportRequestParams();
        //上报来源标识
        reportPurchaseReqParams.setFrom(3);
        appPayService.doHangJob(act, reportPurchaseReqParams, PayType.GOOGLE_PLAY, new IResult<String>() {
            @Override
            public void onSuccess(String result) {
                AppLog.log(TAG, "doHangJob onSuccess result=" + result);
                doPayProduct(act, productInfo);
            }

            @Override
            public void onFail(int code, String failReason) {
                AppLog.log(TAG, "onFail code=" + code + ",failReason=" + failReason);
                doPayProduct(act, productInfo);
            }
        });
    }

    /**
     * 处理未消耗订单
     *
     * @param act
     */
    private void doHangJob(final Activity act) {
        // User-driven retry from the dialogs: shows a loading dialog and reports the pending
        // order. Success clears PAY_FAILED_TIME and confirms; failure offers retry or feedback
        // again, so the loop lasts until a success or until the user opens feedback.
        if (!NetworkUtil.isNetworkAvailable(act)) {
            ToastUtil.showToastRes(R.string.network_error_tip);
            return;
        }
        final IAppPayService appPayService =
                Axis.AxisServiceLocator.getService(IRevenueService.class).getRevenue(REVENUE_APP_ID).getAppPayService();
        if (appPayService == null) {
            return;
        }
        // Cancelling the loading dialog reopens the pending-order prompt but does not stop the
        // report. The callbacks below dismiss the dialog only if it is still showing.
        final ConfirmDialog rechargeLoading = showRechargeLoading(act);
        AppLog.log(TAG, "doConsumeOrder");
        ReportPurchaseReqParams reportPurchaseReqParams = getReportRequestParams();
        //上报来源标识
        reportPurchaseReqParams.setFrom(3);
        appPayService.doHangJob(act, reportPurchaseReqParams, PayType.GOOGLE_PLAY, new IResult<String>() {
            @Override
            public void onSuccess(String result) {
                if (rechargeLoading.isShowing()) {
                    rechargeLoading.dismiss();
                }
                //处理异常订单成功
                CommonPref.getSharedInstance().putLong(PAY_FAILED_TIME, -1L);
                //提示:重试成功
                showConsumePurchaseFinished(act);
            }

            @Override
            public void onFail(int code, String failReason) {
                if (rechargeLoading.isShowing()) {
                    rechargeLoading.dismiss();
                }
                AppLog.log(TAG, "onFail code=" + code + ",failReason=" + failReason);
                //提示:重试失败,反馈
                showConsumePurchaseFailed(act);
            }
        });
    }

    private boolean isActivityOk(Activity activity) {
        // A null, finishing or destroyed activity counts as not alive, and the check is logged, so
        // callers can return before building dialogs on it.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            KLog.info(TAG, "act not alive");
            return false;
        }
        return true;
    }

    /**
     * 弹窗提示
     *
     * @param act
     */
    private void showHasUnConsumePurchaseOrder(final Activity act) {
        if (!isActivityOk(act)) {
            return;
        }
        AppLog.log(TAG, "showHasUnConsumePurchaseOrder=" + act);
        // The dialog cannot be closed by an outside tap. The cancel side, labelled retry, runs
        // doHangJob; the confirm side, labelled feedback, records the current time in
        // PAY_FAILED_TIME, which starts tryConsumePurchaseOrder's seven-day quiet period, and
        // opens feedback with type 2.
        new ConfirmDialog.Builder()
                .title(act.getString(R.string.tips))
                .cancelText(act.getString(R.string.retry)) //取消
                .canceledOnTouchOutside(false) //是否可以点外部关闭
                .confirmText(act.getString(R.string.feedback_title)) //确定文案
                .cancelListener(new ConfirmDialog.Builder.CancelListener() {
                    @Override
                    public void onCancel() {
                        //取消:处理未消耗订单
                        doHangJob(act);
                    }
                })
                .confirmListener(new ConfirmDialog.Builder.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        //反馈(记住反馈时间)
                        CommonPref.getSharedInstance().putLong(PAY_FAILED_TIME, new Date().getTime());
                        INavigateFeedbackService feedbackService = Axis.AxisServiceLocator.getService(INavigateFeedbackService.class);
                        feedbackService.toStartFeedbackAct(act, 2);
                    }
                })
                .content(act.getString(R.string.recharge_retry_unfinished))
                .build()
                .show(act);
    }

    /**
     * Shown at once without an activity liveness check. It is returned so that doHangJob's
     * callbacks can dismiss it.
     */
    private ConfirmDialog showRechargeLoading(final Activity act) {
        KLog.debug(TAG, "showRechargeLoading=" + act);
        ConfirmDialog dialog = new ConfirmDialog.Builder()
                .title(act.getString(R.string.recharge_fail_retry))
                .cancelText(act.getString(R.string.cancel)) //取消
                .hideConfirm(true)
                .canceledOnTouchOutside(false) //是否可以点外部关闭
                .cancelListener(new ConfirmDialog.Builder.CancelListener() {
                    @Override
                    public void onCancel() {
                        //取消后提示未完成订单,重试或者反馈流程
                        showHasUnConsumePurchaseOrder(act);
                    }
                })
                .content(act.getString(R.string.recharge_retry_patient))
                .build();
        dialog.show(act);
        return dialog;
    }

    private void showConsumePurchaseFinished(final Activity act) {
        // Informational dialog with a single OK button whose listener does nothing.
        if (!isActivityOk(act)) {
            return;
        }
        KLog.debug(TAG, "showConsumePurchaseFinished=" + act);
        ConfirmDialog dialog = new ConfirmDialog.Builder()
                .title(act.getString(R.string.tips))
                .confirmText(act.getString(R.string.ok)) //确定文案
                .hideCancel(true)
                .canceledOnTouchOutside(false) //是否可以点外部关闭
                .confirmListener(new ConfirmDialog.Builder.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }
                })
                .content(act.getString(R.string.recharge_retry_succeed))
                .build();
        dialog.show(act);
    }

    private void showConsumePurchaseFailed(final Activity act) {
        // Same retry/feedback choice as showHasUnConsumePurchaseOrder, with failure text. Choosing
        // feedback records the time that holds back the background prompt.
        if (!isActivityOk(act)) {
            return;
        }
        KLog.debug(TAG, "showConsumePurchaseFailed=" + act);
        new ConfirmDialog.Builder()
                .title(act.getString(R.string.tips))
                .cancelText(act.getString(R.string.retry)) //取消
                .confirmText(act.getString(R.string.feedback_title)) //确定文案
                .canceledOnTouchOutside(false) //是否可以点外部关闭
                .cancelListener(new ConfirmDialog.Builder.CancelListener() {
                    @Override
                    public void onCancel() {
                        //重试
                        doHangJob(act);
                    }
                })
                .confirmListener(new ConfirmDialog.Builder.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        CommonPref.getSharedInstance().putLong(PAY_FAILED_TIME, new Date().getTime());
                        //反馈(记住反馈时间)
                        INavigateFeedbackService feedbackService = Axis.AxisServiceLocator.getService(INavigateFeedbackService.class);
                        feedbackService.toStartFeedbackAct(act, 2);
                    }
                })
                .content(act.getString(R.string.recharge_retry_fail))
                .build()
                .show(act);
    }
}
