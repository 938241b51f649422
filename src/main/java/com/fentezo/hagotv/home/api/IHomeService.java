/*
 * Declares the home module's outward service: startup, an environment-change listener, live-page
 * loading and its data source, and lookups that derive a domain URL, an IM region and a
 * target-country check from the home domain configuration.
 */
package com.fentezo.hagotv.home.api;

import com.fentezo.hagotv.framework.datasource.ILivePageDataSource;
import com.fentezo.hagotv.settings.api.OnEnvChangeListener;

/**
 * home模块对外接口
 */
public interface IHomeService {


    void init();

    /**
     * 获取切换监听
     */
    OnEnvChangeListener getEnvChangeListener();


    /**
     * 加载首页，具体参考{@link LiveIndexViewModel#loadLiveIndex()}
     */
    void loadLivePage();

    String getHotLiveUrl();

    /**
     * 根据domain获取域名
     *
     * @param domain
     * @return
     */
    String getHomeDomain(String domain);

    /**
     * 获取cim区域
     *
     * @return
     */
    String getCimRegion();

    /**
     * 获取首页数据
     *
     * @return
     */
    ILivePageDataSource getLivePageDataSource();

    /**
     * 是否指定国家列表内
     *
     * @return
     */
    boolean isTargetCountry();
}
