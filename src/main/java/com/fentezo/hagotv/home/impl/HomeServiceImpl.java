/*
 * Implements the home service by delegating page loading and URLs to shared objects and by
 * resolving buckets from the home domain configuration. init fetches remote config and caches each
 * non-empty "homedomain" value in CommonPref. getHomeDomain, getCimRegion and isTargetCountry each
 * read that cached JSON, fall back to the bundled homedomain.json asset when nothing is cached,
 * parse it into HomeDomain and match routeList against the device country code.
 */
package com.fentezo.hagotv.home.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.fentezo.hagotv.framework.datasource.ILivePageDataSource;
import com.fentezo.hagotv.home.api.IHomeService;
import com.fentezo.hagotv.home.bean.HomeDomain;
import com.fentezo.hagotv.home.livepage.DiscoverLivePageDataSource;
import com.fentezo.hagotv.home.live.viewmodel.LiveIndexViewModel;
import com.fentezo.hagotv.settings.api.OnEnvChangeListener;
import com.yy.mobile.framework.urlprovider.HomeUrlPrivider;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.athena.annotation.ServiceRegister;
import tv.athena.config.manager.AppConfig;
import tv.athena.config.manager.event.ConfigKeyChangedCallBack;
import tv.athena.klog.api.KLog;
import tv.athena.util.ContextHolder;
import tv.athena.util.CountryUtils;
import tv.athena.util.FP;
import tv.athena.util.pref.CommonPref;

@ServiceRegister(serviceInterface = IHomeService.class)
public class HomeServiceImpl implements IHomeService {

    @Override
    public void init() {
        AppConfig.INSTANCE.fetchConfig();
        AppConfig.INSTANCE.addKeyChangedListener("homedomain", new ConfigKeyChangedCallBack() {
            @Override
            public void keyChanged(@NotNull String value) {
                // Empty values are ignored, keeping the last cached configuration.
                if (!FP.empty(value)) {
                    CommonPref.getSharedInstance().putString("homedomain", value);
                }
            }
        });
    }

    /**
     * Returns the same HomeUrlPrivider singleton that getHotLiveUrl reads from.
     */
    @Override
    public OnEnvChangeListener getEnvChangeListener() {
        return HomeUrlPrivider.INSTANCE;
    }

    @Override
    public void loadLivePage() {
        //加载直播数据
        LiveIndexViewModel.loadLiveIndex();
    }

    @Override
    public String getHotLiveUrl() {
        return HomeUrlPrivider.INSTANCE.getHOT_LIVE_LIST_URL();
    }

    /**
     * Returns null when the JSON parses to nothing; otherwise a URL built from the matched or
     * default bucket.
     */
    @Override
    public String getHomeDomain(String domain) {
        String data = CommonPref.getSharedInstance().getString("homedomain");
        String json;
        // Nothing cached yet: use the asset shipped with the app.
        if (FP.empty(data)) {
            json = readAssetText("homedomain.json");
        } else {
            json = data;
        }
        // Parsed anew on every call; no result is kept.
        HomeDomain homeDomain = new Gson().fromJson(json, HomeDomain.class);
        if (homeDomain != null) {
            return resolveBucketUrl(domain, homeDomain);
        }
        return null;
    }

    /**
     * Same config lookup as getHomeDomain, but returns the IM bucket, and an empty string when
     * parsing yields null.
     */
    @Override
    public String getCimRegion() {
        String data = CommonPref.getSharedInstance().getString("homedomain");
        String json;
        if (FP.empty(data)) {
            json = readAssetText("homedomain.json");
        } else {
            json = data;
        }
        HomeDomain homeDomain = new Gson().fromJson(json, HomeDomain.class);
        if (homeDomain != null) {
            return resolveImBucket(homeDomain);
        }
        return "";
    }

    /**
     * A new data source on each call.
     */
    @Override
    public ILivePageDataSource getLivePageDataSource() {
        return new DiscoverLivePageDataSource();
    }

    /**
     * True only when routeList holds an entry whose country equals the device code ignoring case;
     * false with no config or no routeList.
     */
    @Override
    public boolean isTargetCountry() {
        String data = CommonPref.getSharedInstance().getString("homedomain");
        String json;
        if (FP.empty(data)) {
            json = readAssetText("homedomain.json");
        } else {
            json = data;
        }
        HomeDomain homeDomain = new Gson().fromJson(json, HomeDomain.class);
        if (homeDomain == null || homeDomain.routeList == null) {
            return false;
        }
        List<HomeDomain.CountryBean> list = homeDomain.routeList;
        String countryCode = CountryUtils.getCountryCode();
        KLog.info("isTargetCountry ", "init countryCode " + countryCode);
        for (HomeDomain.CountryBean countryBean : list) {
            if (countryCode.equalsIgnoreCase(countryBean.country)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Case-sensitive match on country; the first matching entry's imBucket wins, even if null. No
     * match or an empty routeList falls back to imDefaultBucket.
     */
    private String resolveImBucket(HomeDomain homeDomain) {
        String country = CountryUtils.getCountryCode();
        KLog.info("HomeService", "homeDomain:" + homeDomain + ",country:" + country);
        if (!FP.empty(homeDomain.routeList)) {
            for (HomeDomain.CountryBean bean : homeDomain.routeList) {
                if (country.equals(bean.country)) {
                    return bean.imBucket;
                }
            }
        }
        return homeDomain.imDefaultBucket;
    }

    /**
     * Same matching as resolveImBucket, using bucket and defaultBucket instead.
     */
    private String resolveBucketUrl(String domain, HomeDomain homeDomain) {
        String country = CountryUtils.getCountryCode();
        KLog.info("HomeService", "homeDomain:" + homeDomain + ",country:" + country);
        if (!FP.empty(homeDomain.routeList)) {
            for (HomeDomain.CountryBean bean : homeDomain.routeList) {
                if (country.equals(bean.country)) {
                    return buildBucketUrl(domain, bean.bucket);
                }
            }
        }
        return buildBucketUrl(domain, homeDomain.defaultBucket);
    }

    private String buildBucketUrl(String domain, String bucket) {
        String bucketUrl = "https://" + bucket + "-" + domain;
        KLog.info("HomeService", "bucketUrl:" + bucketUrl);
        return bucketUrl;
    }

    /**
     * Reads an asset file line by line and joins the lines without separators, so line breaks are
     * dropped. Any failure returns an empty string; close errors are only logged.
     */
    public String readAssetText(String file) {
        StringBuilder result = new StringBuilder();
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        try {
            //从资源文件中获取输入流
            Context context = ContextHolder.getContext();
            inputReader = new InputStreamReader(context.getResources().getAssets().open(file));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                result.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                inputReader.close();
                bufReader.close();
            } catch (Throwable throwable) {
                KLog.info("HomeService", "close error");
            }
        }
        return result.toString();
    }
}
