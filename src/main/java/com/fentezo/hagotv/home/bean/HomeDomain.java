/*
 * Holds the parsed home domain configuration: fallback buckets plus per-country overrides, read by
 * Gson from the cached config or the bundled JSON asset.
 */
package com.fentezo.hagotv.home.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

import java.util.List;

/**
 * 首页地图配置参数
 */
@DontProguardClass
public class HomeDomain {
    /**
     * Used when no routeList entry matches the device country code.
     */
    public String defaultBucket;
    /**
     * IM counterpart of defaultBucket, with the same fallback rule.
     */
    public String imDefaultBucket;
    public List<CountryBean> routeList;

    @Override
    public String toString() {
        return "HomeDomain{" +
                "defaultBucket ='" + defaultBucket + '\'' +
                "imDefaultBucket ='" + imDefaultBucket + '\'' +
                ", routeList=" + routeList +
                '}';
    }

    @DontProguardClass
    public class CountryBean {

        public String country;
        public String bucket;
        public String imBucket;

        @Override
        public String toString() {
            return "CountryBean{" +
                    "country ='" + country + '\'' +
                    ", bucket ='" + bucket + '\'' +
                    ", imBucket ='" + imBucket + '\'' +
                    '}';
        }
    }
}
