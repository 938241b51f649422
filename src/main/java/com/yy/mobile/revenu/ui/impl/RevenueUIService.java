/*
 * Serves revenue settings and entry points to the app. Revenue service names come from a JSON
 * config that init keeps cached in shared prefs under revenueservice as remote config changes,
 * with the revenueservice.json asset as fallback; the config picks a server set by device country.
 * Other methods build noble, diamond and growth page URLs from RevenueUrlProvider, hand out new
 * gift and charge UI services, and fetch an agency pay URL over HTTP with a signed request. init
 * has to run for remote updates to reach the cache; until then, the asset is used unless a value
 * is already cached.
 */
package com.yy.mobile.revenu.ui.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fentezo.hagotv.framework.bean.DataResult;
import com.fentezo.hagotv.framework.log.AppLog;
import com.fentezo.hagotv.framework.util.CountryUtils;
import com.fentezo.hagotv.home.api.IHomeService;
import com.fentezo.hagotv.settings.api.OnEnvChangeListener;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.revenuesdk.baseapi.IResult;
import com.yy.mobile.framework.utils.DontProguardClass;
import com.yy.mobile.revenu.ui.api.IChargeUIService;
import com.yy.mobile.revenu.ui.api.IGiftUIService;
import com.yy.mobile.revenu.ui.api.IRevenueUIService;
import com.yy.mobile.revenu.ui.repository.IAgencyPayApi;

import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import tv.athena.annotation.ServiceRegister;
import tv.athena.auth.api.AuthLogoutHelper;
import tv.athena.auth.api.AuthManager;
import tv.athena.config.manager.AppConfig;
import tv.athena.config.manager.event.ConfigKeyChangedCallBack;
import tv.athena.core.axis.AxisServiceLocator;
import tv.athena.http.api.IHttpService;
import tv.athena.klog.api.KLog;
import tv.athena.util.ContextHolder;
import tv.athena.util.FP;
import tv.athena.util.LocaleUtils;
import tv.athena.util.SignUtils;
import tv.athena.util.pref.CommonPref;

@ServiceRegister(serviceInterface = IRevenueUIService.class)
public class RevenueUIService implements IRevenueUIService {

    private static final String TAG = "RevenueUIService";

    /**
     * Gson target for the revenueservice config. countrySet maps a country code to a key of set,
     * set maps that key to a Server, and defaultSet is the key used for countries not in
     * countrySet.
     */
    @DontProguardClass
    class ServerBean {

        Map<String, String> countrySet;
        Map<String, Server> set;
        String defaultSet;

        @DontProguardClass
        class Server {
            String s2sname;
            String serviceName;
            String functionName;
            String broadcastGroupType;
            TestServer test;

            @Override
            public String toString() {
                return "Server{" +
                        "s2sname='" + s2sname + '\'' +
                        ", serviceName='" + serviceName + '\'' +
                        ", functionName='" + functionName + '\'' +
                        ", broadcastGroupType='" + broadcastGroupType + '\'' +
                        ", test=" + test +
                        '}';
            }
        }

        @DontProguardClass
        class TestServer {
            String s2sname;
            String serviceName;
            String functionName;
            String broadcastGroupType;

            @Override
            public String toString() {
                return "TestServer{" +
                        "s2sname='" + s2sname + '\'' +
                        ", serviceName='" + serviceName + '\'' +
                        ", functionName='" + functionName + '\'' +
                        ", broadcastGroupType='" + broadcastGroupType + '\'' +
                        '}';
            }
        }

        /**
         * A failure while formatting is logged and an empty string returned, so the info log in
         * getBucketFromDomain cannot throw from here.
         */
        @Override
        public String toString() {
            try {
                return "ServerBean{" +
                        "countrySet=" + countrySet +
                        ", set=" + set +
                        ", defaultSet='" + defaultSet + '\'' +
                        '}';
            } catch (Exception e) {
                KLog.error(TAG, "ServerBean toString error", e);
                return "";
            }

        }
    }


    @Override
    public void init() {
        AppConfig.instance.load();
        AppConfig.instance.addKeyChangedCallback("revenueservice", new ConfigKeyChangedCallBack() {
            @Override
            public void keyChanged(@NotNull String newValue) {
                // Empty updates are ignored, so the last non-empty config stays cached.
                if (!FP.empty(newValue)) {
                    CommonPref.getSharedInstance().putString("revenueservice", newValue);
                }
            }
        });
    }

    @Override
    public String getServiceName(boolean isTest) {
        String valueLocal = CommonPref.getSharedInstance().getString("revenueservice");
        String config = !FP.empty(valueLocal) ? valueLocal : getFromAssets("revenueservice.json");
        try {
            ServerBean serverBean = new Gson().fromJson(config, ServerBean.class);
            if (serverBean != null) {
                return getBucketFromDomain(isTest, serverBean);
            }
        } catch (Throwable e) {
            KLog.error(TAG, "error", e);
        }
        return "";
    }

    /**
     * Chooses the set key by country, then reads the name from that set. Example: with countrySet
     * {ID: a}, defaultSet b and set holding a and b, country ID reads set a while country BR reads
     * set b. isTest then decides between server.serviceName and server.test.serviceName.
     */
    private String getBucketFromDomain(boolean isTest, ServerBean serverBean) {
        String countryCode = LocaleUtils.getCountryCode();
        KLog.info(TAG, "revenueservice:" + serverBean + ",country:" + countryCode);
        String countrySu;
        if (!FP.empty(serverBean.countrySet) && serverBean.countrySet.containsKey(countryCode)) {
            countrySu = serverBean.countrySet.get(countryCode);
        } else {
            countrySu = serverBean.defaultSet;
        }
        KLog.info(TAG, "countryCode:" + countrySu);

        // With no sets at all, the result is an empty string, whatever key was chosen.
        if (FP.empty(serverBean.set))
            return "";

        ServerBean.Server server = serverBean.set.get(countrySu);
        if (!isTest) {
            KLog.info(TAG, "serviceName:" + server.serviceName);
            return server.serviceName;
        } else {
            ServerBean.TestServer testServer = server.test;
            KLog.info(TAG, "serviceName:" + testServer.serviceName);
            return testServer.serviceName;
        }
    }

    /**
     * Reads a whole asset file as text. Lines are joined with no separator, so line breaks are
     * lost. Any failure while opening or reading is logged and returns an empty string.
     */
    public String getFromAssets(String fileName) {
        try {
            InputStreamReader inputReader = new InputStreamReader(ContextHolder.getContext().getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            String Result = "";
            while ((line = bufReader.readLine()) != null) {
                Result += line;
            }
            inputReader.close();
            bufReader.close();
            return Result;
        } catch (Exception e) {
            KLog.error(TAG, "getFromAssets fail", e);
            return "";
        }
    }

    @Override
    public List<String> getAllRevenueSrvName(boolean isTest) {
        String valueLocal = CommonPref.getSharedInstance().getString("revenueservice");
        String config = !FP.empty(valueLocal) ? valueLocal : getFromAssets("revenueservice.json");
        List<String> revenueSrvList = new ArrayList<>();
        try {
            ServerBean serverBean = new Gson().fromJson(config, ServerBean.class);
            if (serverBean != null && !FP.empty(serverBean.set)) {
                for (Map.Entry<String, ServerBean.Server> entry : serverBean.set.entrySet()) {
                    ServerBean.Server server = entry.getValue();
                    if (isTest) {
                        revenueSrvList.add(server.test.serviceName);
                    } else {
                        revenueSrvList.add(server.serviceName);
                    }
                }
            }
        } catch (Throwable e) {
            KLog.error(TAG, "error", e);
        }
        return revenueSrvList;
    }

    @Override
    public String getNobleCenterUrl(int level, long userId, long needNobleTime) {
        String url = RevenueUrlProvider.INSTANCE.getNOBLE_CENTER_URL() + "?level=" + level + "&userId=" + AuthManager.getUid();
        if (userId != 0) {
            url = url + "&sid=" + userId;
        }
        if (needNobleTime != 0) {
            url = url + "&ownerId=" + needNobleTime;
        }
        return url;
    }


    @Override
    public String getDiamondDetailUrl() {
        // The detail page URL carries the logged-in uid as userId.
        return RevenueUrlProvider.INSTANCE.getDIAMOND_DETEAIL_URL() + "?userId=" + AuthManager.getUid();
    }

    @Override
    public String getPayGrowthLevelUrl() {
        return RevenueUrlProvider.INSTANCE.getPAY_GROWTH_URL();
    }

    @Override
    public OnEnvChangeListener getRevenueUrlInstance() {
        return RevenueUrlProvider.INSTANCE;
    }

    @Override
    public IGiftUIService getGiftService() {
        // Each call returns a new GiftUIService. It holds no instance fields, so separate
        // instances behave alike.
        return new GiftUIService();
    }

    @Override
    public IChargeUIService getChargeService() {
        return new ChargeUIService();
    }

    @Override
    public void getAgencyPayUrl(IResult<String> callback) {
        // The request URL is the agency pay path resolved against the home domain by IHomeService.
        String agencyPayUrl = AxisServiceLocator.INSTANCE.getService(IHomeService.class).getHomeDomain(RevenueUrlProvider.INSTANCE.getAGENCY_PAY_URL());

        JSONObject jsonObject = new JSONObject();
        try {
            // The request data is a JSON object holding the country code and the SIM country code.
            jsonObject.put("countryCode", CountryUtils.INSTANCE.getCountryCode());
            String simCountryCode = CountryUtils.INSTANCE.getSimCountryCode();
            // In debug builds a locally stored SIM country code may stand in for a missing one
            if (TextUtils.isEmpty(simCountryCode) && BasicConfig.getInstance().isDebuggable()) {
                String simCountryCodeDebug = CommonPref.getSharedInstance().getString("simCountryCode");
                if (!TextUtils.isEmpty(simCountryCodeDebug)) {
                    simCountryCode = simCountryCodeDebug;
                }
            }
            jsonObject.put("simCountryCode", simCountryCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        String appId = "1801";
        // The sign covers the prefix turnover followed by the exact data string sent, so any
        // change to data has to happen before signing.
        String sign = SignUtils.INSTANCE.sign("turnover" + data);
        String ticket = AuthLogoutHelper.getTicket("");
        String language = "1";
        KLog.debug(TAG, "getAgencyPayUrl data=" + data);
        // The call runs on the RxJava io scheduler, and both result handlers run on the Android
        // main thread.
        AxisServiceLocator.INSTANCE.getService(IHttpService.class).create(IAgencyPayApi.class)
                .getAgencyPayUrl(agencyPayUrl, appId, sign, data, ticket, language)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataResult<IAgencyPayApi.EntranceInfo>>() {
                    @Override
                    public void accept(DataResult<IAgencyPayApi.EntranceInfo> result) throws Exception {
                        AppLog.log(TAG, " getAgencyPayUrl result=" + result + " data=" + data);
                        // onSuccess fires only for code 1 with a non-empty URL. Any other
                        // response reports onFail.
                        if (result != null && result.code == 1) {
                            IAgencyPayApi.EntranceInfo entranceInfo = result.data;
                            if (entranceInfo != null && !TextUtils.isEmpty(entranceInfo.getAgencyPayUrl()) && callback != null) {
                                callback.onSuccess(entranceInfo.getAgencyPayUrl());
                                return;
                            }
                        }
                        if (callback != null) {
                            callback.onFail(0, "getAgencyPayUrl error");
                        }

                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parse error reports onFail with code 0 and the same message
                        // as an unusable response, so callers cannot tell the two apart.
                        KLog.error(TAG, "getAgencyPayUrl error", throwable);
                        if (throwable != null) {
                            AppLog.log(TAG, "getAgencyPayUrl error=" + throwable.getLocalizedMessage());
                        }
                        if (callback != null) {
                            callback.onFail(0, "getAgencyPayUrl error");
                        }
                    }
                });
    }
}
