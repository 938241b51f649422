/*
 * Holds a default bucket string and a list of country-to-bucket pairs; both classes only carry
 * public fields and print them in toString.
 */
package com.fentezo.hagotv.common.fullbroadcast.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

import java.util.List;

@DontProguardClass
public class AllChannelDomainData {


    public String defaultBucket;

    public List<CountryBean> routeList;


    /**
     * CountryBean is a non-static inner class, so each instance belongs to an enclosing
     * AllChannelDomainData.
     */
    @DontProguardClass
    public class CountryBean {
        @Override
        public String toString() {
            return "CountryBean{" +
                    "country='" + country + '\'' +
                    ", bucket='" + bucket + '\'' +
                    '}';
        }

        public String country;
        public String bucket;

    }

    @Override
    public String toString() {
        return "AllChannelDomainData{" +
                "defaultBucket='" + defaultBucket + '\'' +
                ", routeList=" + routeList +
                '}';
    }
}
