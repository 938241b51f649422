/*
 * Shows the user's wallet balance and a list of purchasable products, and opens payment, history,
 * detail and agency-pay pages from adapter callbacks. onViewCreated sets up the feedback link and
 * the list, then starts three independent async queries: balance, product list and agency-pay URL.
 * The product query races a three-second timer that fills the list with a built-in default set,
 * and either result updates the same adapter. Activity-switch responses then annotate the products
 * currently in the adapter with per-product numbers. Wallet-update and payment-confirm events
 * arriving through the binder trigger a fresh balance query.
 */
package com.fentezo.hagotv.personalcenter.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentezo.hagotv.appsflyer.api.IAppsFlyer;
import com.fentezo.hagotv.framework.log.AppLog;
import com.fentezo.hagotv.framework.util.AccountLookup;
import com.fentezo.hagotv.framework.util.CountryUtils;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.personalcenter.R;
import com.fentezo.hagotv.personalcenter.adapter.MyWalletChargeAdapter;
import com.fentezo.hagotv.personalcenter.bean.ProductWrapInfo;
import com.fentezo.hagotv.personalcenter.links.UrlConfig;
import com.fentezo.hagotv.settings.api.INavigateFeedbackService;
import com.yy.igame.chargeactivity.pojo.proto.nano.IgameChargeActicity;
import com.yy.mobile.framework.platform.basecomponent.BaseFragment;
import com.yy.mobile.framework.revenuesdk.baseapi.IResult;
import com.yy.mobile.framework.revenuesdk.gift.IGiftRequestCallback;
import com.yy.mobile.framework.revenuesdk.gift.bean.AccountCurrencyInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.AccountPeriodInfo;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.ToInfoResult;
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo;
import com.yy.mobile.framework.revenuesdk.payapi.callbackresult.ProductListResult;
import com.yy.mobile.framework.webview.WebNavigationUtils;
import com.yy.mobile.revenu.ui.api.IRevenueUIService;
import com.yy.simpleui.util.SpannableUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tv.athena.annotation.MessageBinding;
import tv.athena.auth.api.AuthManager;
import tv.athena.core.axis.Axis;
import tv.athena.klog.api.KLog;
import tv.athena.revenue.api.event.PackageWalletUpdateEvent;
import tv.athena.revenue.api.event.PayConsumeConfirmEvent;
import tv.athena.util.NetworkUtil;

/**
 * Registers itself as the adapter's listener, so row taps come back as onCharge, onHistory,
 * toDiamondDetail and onAgencyPay.
 */
public class MyWalletChargeFragment extends BaseFragment implements MyWalletChargeAdapter.IMyWalletListener {

    private static final String TAG = "MyWalletChargeFragment";

    /**
     * Assigned with findViewById in onViewCreated, after the ButterKnife bind in onCreateView.
     */
    RecyclerView chargeList;
    TextView feedbackView;

    /**
     * Null until onViewCreated; several async callbacks and event handlers check it because they
     * can run before the view exists.
     */
    MyWalletChargeAdapter adapter;

    /**
     * Taken from the first product of a successful server list; it is not read anywhere in this
     * class.
     */
    private String currencySymbol;
    /**
     * Stays empty until the agency-pay query returns a non-empty URL; onAgencyPay does nothing
     * while it is empty.
     */
    private String agencyPayUrl = "";
    /**
     * True from the start of loadProductList until either of its callbacks runs;
     * setUserVisibleHint uses it to show the loading state when the page becomes visible
     * mid-query.
     */
    private boolean productLoading = false;

    public static MyWalletChargeFragment newInstance() {
        return new MyWalletChargeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charge, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chargeList = (RecyclerView) view.findViewById(R.id.charge_list);
        feedbackView = (TextView) view.findViewById(R.id.tv_feedback);

        // LinkMovementMethod is required for the ClickableSpan below to receive taps.
        feedbackView.setMovementMethod(LinkMovementMethod.getInstance());
        // Joins three tip strings with spaces; only the middle string gets a clickable span.
        feedbackView.setText(
                SpannableUtil.newInstance()
                        .append(getString(R.string.revenue_charge_tips1), new Object[]{})
                        .append(" ", new Object[]{})
                        .append(getString(R.string.revenue_charge_tips2), new Object[]{
                                new ClickableSpan() {
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        // Overrides the default link look with a fixed color and
                                        // an underline.
                                        ds.setColor(Color.parseColor("#3ac990"));
                                        ds.setUnderlineText(true);
                                    }

                                    @Override
                                    public void onClick(View widget) {
                                        Axis.INSTANCE.getService(INavigateFeedbackService.class).toStartFeedbackAct(getActivity(), 2);
                                    }
                                }
                        })
                        .append(" ", new Object[]{})
                        .append(getString(R.string.revenue_charge_tips3), new Object[]{})
                        .build()
        );

        // Vertical list with a divider drawable between rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        chargeList.setLayoutManager(layoutManager);
        adapter = new MyWalletChargeAdapter();
        adapter.setListener(this);
        chargeList.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_charge_list));
        chargeList.addItemDecoration(itemDecoration);

        // The three queries complete in any order; each callback updates the adapter
        // independently.
        refreshBalance();
        loadProductList();
        loadAgencyPayUrl();
    }

    @Override
    protected void onChangeVisibleToUser() {
        // Re-queries the activity switch on each visibility change, so the per-product numbers are
        // refreshed.
        super.onChangeVisibleToUser();
        // 可见,获取活动开关
        queryActivitySwitch();
    }

    /**
     * Queries the balance asynchronously. On failure a toast is shown. Called at view creation and
     * after the wallet-update and payment-confirm events.
     */
    private void refreshBalance() {
        // 查询用户余额
        Axis.INSTANCE.getService(IRevenueUIService.class).getChargeService().queryUserBalance(new IGiftRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                ToInfoResult callbackResult = (ToInfoResult) result;
                handleBalance(callbackResult);
            }

            @Override
            public void onFail(int code, String error) {
                AppLog.log(TAG, "查询用户余额失败！" + error + "，code=" + code);
                ToastUtil.showToastRes(R.string.request_fail);
            }

            // A null result is only logged. A missing adapter means the view is not built yet, so
            // the result is dropped.
            public void handleBalance(ToInfoResult info) {
                if (info == null) {
                    AppLog.log(TAG, "查询用户余额失败！");
                    return;
                }
                if (adapter == null) {
                    return;
                }
                // Both lookups use the same id. Either may return null, and updateAccountInfo
                // receives them unchanged.
                AccountCurrencyInfo goldAcc = AccountLookup.findCurrencyInfo(info, 1801);
                AccountPeriodInfo gold30Acc = AccountLookup.findPeriodInfo(info, 1801);
                adapter.updateAccountInfo(goldAcc, gold30Acc);
                if (goldAcc != null) {
                    AppLog.log(TAG, "查询用户余额成功！value:" + goldAcc.amount);
                } else {
                    AppLog.log(TAG, "查询用户余额成功！info==null");
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Shows the loading state only if the product query is still outstanding when the page
        // becomes visible.
        if (isVisibleToUser && productLoading) {
            onLoading();
        }
    }

    /**
     * Sets the loading flag and starts the async product query. If the list view exists, it also
     * posts a 3000 ms (1000 * 3) timer that shows default products. Both callbacks cancel the
     * timer. If the timer fires first, a later successful server list replaces the defaults
     * through showProducts.
     */
    public void loadProductList() {
        productLoading = true;
        // 查询产品列表
        Axis.INSTANCE.getService(IRevenueUIService.class).getChargeService().queryProductList(new IResult() {
            @Override
            public void onSuccess(Object result) {
                ProductListResult resp = (ProductListResult) result;
                handleProductList(resp);
            }

            @Override
            public void onFail(int code, String error) {
                AppLog.log(TAG, "拉取充值列表失败！" + error + "，code=" + code);
                productLoading = false;
                AppLog.log(TAG, "拉取充值列表失败！" + error + "，code=" + code);
                onLoaded();
                // The failure toast appears only when defaults are not loaded, that is, when the
                // adapter is missing or already holds more than one item.
                if (!loadDefaultProducts()) {
                    ToastUtil.showToastRes(R.string.request_fail);
                }

                if (chargeList != null) {
                    // Cancels the pending timer so loadDefaultProducts is not run a second time.
                    chargeList.removeCallbacks(timeoutRunnable);
                }
            }

            public void handleProductList(ProductListResult info) {
                productLoading = false;
                KLog.info(TAG, "拉取充值列表成功！");
                onLoaded();
                // This early return skips the timer removal, so the default list can still appear
                // at the three-second mark.
                if (info == null || info.getProductInfoList() == null || info.getProductInfoList().isEmpty()) {
                    return;
                }
                // The symbol comes from the first product only.
                currencySymbol = info.getProductInfoList().get(0).srcCurrencySymbol;
                showProducts(null, info.getProductInfoList());
                // 拉取活动开关
                queryActivitySwitch();

                if (chargeList != null) {
                    chargeList.removeCallbacks(timeoutRunnable);
                }
            }
        });

        if (chargeList != null) {
            chargeList.postDelayed(timeoutRunnable, 1000 * 3);
        }
    }

    /**
     * Runs three seconds after loadProductList starts unless a callback removes it first;
     * loadDefaultProducts itself declines when the list already has content.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            loadDefaultProducts();
        }
    };

    /**
     * Called on visibility changes, after a successful product list and after defaults load.
     * Failures are only logged.
     */
    private void queryActivitySwitch() {
        // 查询活动开关
        Axis.INSTANCE.getService(IRevenueUIService.class).getChargeService().getActivitySwitch(new IResult() {
            @Override
            public void onSuccess(Object result) {
                IgameChargeActicity.ActivitySwitchResp resp = (IgameChargeActicity.ActivitySwitchResp) result;
                handleActivitySwitch(resp);
            }

            @Override
            public void onFail(int code, String error) {
                KLog.debug(TAG, "queryActivitySwitch fail,code:" + code + ",failReason:" + error);
            }

            public void handleActivitySwitch(IgameChargeActicity.ActivitySwitchResp resp) {
                String productList = null;
                if (resp != null) {
                    productList = resp.productList;
                    KLog.debug(TAG, "resp activitySwitch:" + resp.activitySwitch + ",ratio" + resp.ratio + ",productList:" + resp.productList);
                } else {
                    KLog.debug(TAG, "resp == null");
                }

                // Only a non-null response with activitySwitch set changes the list. productList
                // is then parsed against the products the adapter currently holds.
                if (resp != null && resp.activitySwitch) {
                    updateSidyNums(productList, adapter.getProducts());
                }
            }
        });
    }

    private void loadAgencyPayUrl() {
        // 获取代付链接
        Axis.INSTANCE.getService(IRevenueUIService.class).getAgencyPayUrl(new IResult() {
            @Override
            public void onSuccess(Object result) {
                String payUrl = (String) result;
                handleAgencyPayUrl(payUrl);
            }

            @Override
            public void onFail(int code, String error) {
                KLog.info(TAG, "getAgencyPayUrl onFail ");
            }

            public void handleAgencyPayUrl(String payUrl) {
                KLog.info(TAG, "getAgencyPayUrl=" + payUrl);
                if (!TextUtils.isEmpty(payUrl)) {
                    agencyPayUrl = payUrl;
                    // Tells the adapter an agency-pay entry is available; onAgencyPay later opens
                    // the stored URL.
                    adapter.setHasAgency(true);
                }
            }
        });
    }

    /**
     * Wraps each ProductInfo in a new ProductWrapInfo and hands the whole new list to the adapter.
     * If given, resp is a JSON object keyed by destAmount that supplies sidyNum. An unparseable
     * resp is logged and treated like null, which leaves sidyNum unset.
     */
    private void showProducts(String resp, List<ProductInfo> productInfoList) {
        if (productInfoList == null) {
            KLog.debug(TAG, "productInfoList == null");
            return;
        }

        List<ProductWrapInfo> wrapInfoList = new ArrayList<ProductWrapInfo>();
        JSONObject respJson = null;

        try {
            if (resp != null) {
                respJson = new JSONObject(resp);
            } else {
                KLog.debug(TAG, "resp == null");
            }
        } catch (JSONException e) {
            KLog.error(TAG, "parseResp error", e);
        }

        for (ProductInfo productInfo : productInfoList) {
            ProductWrapInfo wrapInfo = new ProductWrapInfo();
            wrapInfo.info = productInfo;

            if (respJson != null) {
                // The key is destAmount as text, e.g. destAmount 297 reads key "297". optInt
                // yields 0 when the key is missing or not numeric.
                wrapInfo.sidyNum = respJson.optInt("" + productInfo.destAmount);
            } else {
                KLog.debug(TAG, "respJson == null");
            }

            wrapInfoList.add(wrapInfo);
        }

        if (adapter != null) {
            adapter.setProducts(wrapInfoList);
        }
    }

    /**
     * Rewrites sidyNum in place on the given wrappers. Example: resp {"42":5} gives 5 to the
     * product with destAmount 42 and 0 to every other product, since optInt defaults to 0.
     */
    private void updateSidyNums(String resp, List<ProductWrapInfo> productInfoList) {
        // A null or empty list returns before parsing, so the adapter is not touched.
        if (productInfoList == null || productInfoList.size() <= 0) {
            KLog.debug(TAG, "productInfoList == null || productInfoList.size() <= 0");
            return;
        }

        JSONObject respJson = null;

        try {
            if (resp != null) {
                respJson = new JSONObject(resp);
            } else {
                KLog.debug(TAG, "resp == null");
            }
        } catch (JSONException e) {
            KLog.error(TAG, "parseResp error", e);
        }

        for (ProductWrapInfo productInfo : productInfoList) {
            if (respJson != null) {
                productInfo.sidyNum = respJson.optInt("" + productInfo.info.destAmount);
            } else {
                KLog.debug(TAG, "respJson == null");
            }
        }

        if (adapter != null) {
            // productInfoList came from adapter.getProducts(), so a new list holding the same
            // wrappers is passed back instead of that same instance.
            List<ProductWrapInfo> copyList = new LinkedList<>();
            copyList.addAll(productInfoList);
            adapter.setProducts(copyList);
        }
    }

    /**
     * Ends the loading state in every case. If the adapter is missing or already holds more than
     * one item, it returns false and changes nothing. Otherwise it shows a built-in product set,
     * asks for activity data and returns true.
     */
    private boolean loadDefaultProducts() {
        AppLog.log(TAG, "使用内置默认充值列表！");
        onLoaded();
        // Keeps a server list that arrived first from being replaced, e.g. with five server
        // products shown the count exceeds 1 and this returns false.
        if (adapter != null && adapter.getItemCount() <= 1) {
            String defaultInfoJson = "[{\"chargeRate\":100.0,\"cid\":324,\"destAmount\":42,\"firstRushAmount\":0,\"hasAct\":false,\"hasCurrencyAct\":false,\"hasDestCurrencyAct\":false,\"hasFirstRush\":false,\"hasOtherCurrencyAct\":false,\"hasPropsAct\":false,\"level\":0,\"name\":\"Android-0.99美元\",\"offersRate\":0,\"offersTips\":\"\",\"offersType\":0,\"offers_currency_name\":\"\",\"offers_currency_same\":true,\"offers_currency_type\":0,\"otherCurrencies\":[],\"otherCurrenciesSum\":0,\"productId\":\"com.yy.hamo.gp.42diamonds\",\"props\":[],\"propsSum\":0,\"spAmount\":0,\"spSumAmount\":0,\"srcAmount\":0.99,\"srcCurrencySymbol\":\"$\"},{\"chargeRate\":100.0,\"cid\":325,\"destAmount\":297,\"firstRushAmount\":0,\"hasAct\":false,\"hasCurrencyAct\":false,\"hasDestCurrencyAct\":false,\"hasFirstRush\":false,\"hasOtherCurrencyAct\":false,\"hasPropsAct\":false,\"level\":1,\"name\":\"Android-6.99美元\",\"offersRate\":0,\"offersTips\":\"\",\"offersType\":0,\"offers_currency_name\":\"\",\"offers_currency_same\":true,\"offers_currency_type\":0,\"otherCurrencies\":[],\"otherCurrenciesSum\":0,\"productId\":\"com.yy.hamo.gp.297diamonds\",\"props\":[],\"propsSum\":0,\"spAmount\":0,\"spSumAmount\":0,\"srcAmount\":6.99,\"srcCurrencySymbol\":\"$\"},{\"chargeRate\":100.0,\"cid\":326,\"destAmount\":850,\"firstRushAmount\":0,\"hasAct\":false,\"hasCurrencyAct\":false,\"hasDestCurrencyAct\":false,\"hasFirstRush\":false,\"hasOtherCurrencyAct\":false,\"hasPropsAct\":false,\"level\":2,\"name\":\"Android-19.99美元\",\"offersRate\":0,\"offersTips\":\"\",\"offersType\":0,\"offers_currency_name\":\"\",\"offers_currency_same\":true,\"offers_currency_type\":0,\"otherCurrencies\":[],\"otherCurrenciesSum\":0,\"productId\":\"com.yy.hamo.gp.850diamonds\",\"props\":[],\"propsSum\":0,\"spAmount\":0,\"spSumAmount\":0,\"srcAmount\":19.99,\"srcCurrencySymbol\":\"$\"},{\"chargeRate\":100.0,\"cid\":327,\"destAmount\":2552,\"firstRushAmount\":0,\"hasAct\":false,\"hasCurrencyAct\":false,\"hasDestCurrencyAct\":false,\"hasFirstRush\":false,\"hasOtherCurrencyAct\":false,\"hasPropsAct\":false,\"level\":3,\"name\":\"Android-59.99美元\",\"offersRate\":0,\"offersTips\":\"\",\"offersType\":0,\"offers_currency_name\":\"\",\"offers_currency_same\":true,\"offers_currency_type\":0,\"otherCurrencies\":[],\"otherCurrenciesSum\":0,\"productId\":\"com.yy.hamo.gp.2552diamonds\",\"props\":[],\"propsSum\":0,\"spAmount\":0,\"spSumAmount\":0,\"srcAmount\":59.99,\"srcCurrencySymbol\":\"$\"},{\"chargeRate\":100.0,\"cid\":328,\"destAmount\":4288,\"firstRushAmount\":0,\"hasAct\":false,\"hasCurrencyAct\":false,\"hasDestCurrencyAct\":false,\"hasFirstRush\":false,\"hasOtherCurrencyAct\":false,\"hasPropsAct\":false,\"level\":4,\"name\":\"Android-99.99美元\",\"offersRate\":0,\"offersTips\":\"\",\"offersType\":0,\"offers_currency_name\":\"\",\"offers_currency_same\":true,\"offers_currency_type\":0,\"otherCurrencies\":[],\"otherCurrenciesSum\":0,\"productId\":\"com.yy.hamo.gp.4288diamonds\",\"props\":[],\"propsSum\":0,\"spAmount\":0,\"spSumAmount\":0,\"srcAmount\":99.99,\"srcCurrencySymbol\":\"$\"}]";
            Gson gson = new Gson();
            // The TypeToken carries the generic List<ProductInfo> type, so Gson builds ProductInfo
            // elements rather than untyped maps.
            List<ProductInfo> defaultInfoList = gson.fromJson(defaultInfoJson, new TypeToken<List<ProductInfo>>() {
            }.getType());
            showProducts(null, defaultInfoList);
            queryActivitySwitch();
            return true;
        }
        return false;
    }

    @Override
    public synchronized void onCharge(ProductInfo info) {
        // Passes the host activity and the tapped product to the charge service, which carries out
        // the payment.
        Axis.INSTANCE.getService(IRevenueUIService.class).getChargeService().payWithProductInfo(getActivity(), info);
    }

    @Override
    public void onHistory() {
        // Without network, a toast is shown and no page opens; the same guard precedes each web
        // navigation in this class.
        if (!NetworkUtil.instance.isNetworkAvailable(getContext())) {
            ToastUtil.showToastRes(R.string.network_error_tip);
            return;
        }
        WebNavigationUtils.toJSSupportedWebView(getActivity(), UrlConfig.INSTANCE.getDiamondHistoryUrl());
    }

    @Override
    public void toDiamondDetail() {
        if (!NetworkUtil.instance.isNetworkAvailable(getContext())) {
            ToastUtil.showToastRes(R.string.network_error_tip);
            return;
        }

        // Sends an analytics event with the current country code before opening the detail page.
        HiidoUtils.sendEvent("10202", "0003", CountryUtils.instance.getCountryCode());
        WebNavigationUtils.toJSSupportedWebView(getActivity(), Axis.INSTANCE.getService(IRevenueUIService.class).getDiamondDetailUrl());
    }

    @Override
    public void onAgencyPay() {
        if (!NetworkUtil.instance.isNetworkAvailable(getContext())) {
            ToastUtil.showToastRes(R.string.network_error_tip);
            return;
        }

        // Nothing opens while the agency-pay URL has not arrived.
        if (!TextUtils.isEmpty(agencyPayUrl)) {
            WebNavigationUtils.toJSSupportedWebView(getActivity(), agencyPayUrl);
        }
    }

    @MessageBinding
    public void onPackageWalletUpdateEvent(PackageWalletUpdateEvent event) {
        if (adapter == null) {
            return;
        }
        KLog.debug(TAG, "onPackageWalletUpdateEvent success");
        // 刷新余额
        refreshBalance();
    }

    @MessageBinding
    public void onPayConsumeConfirmEvent(PayConsumeConfirmEvent event) {
        // A null event is logged as a failed charge and nothing else happens.
        if (event == null) {
            AppLog.log(TAG, "充值失败！");
            return;
        }

        if (adapter == null) {
            return;
        }

        KLog.debug(TAG, "充值广播成功！CurrencyChargeMessage:value = " + event.getChargeMessage().toString());
        // Reports the charged currencyAmount and the user id as a purchase tracking event. The
        // balance is then re-queried so the new amount shows.
        Map<String, Object> params = new HashMap<>();
        params.put("af_revenue", event.getChargeMessage().currencyAmount);
        params.put("uid", AuthManager.getUid());
        Axis.INSTANCE.getService(IAppsFlyer.class).trackEvent("af_purchase", params);

        // 刷新余额
        refreshBalance();
    }
}
