/*
 * Holds the per-app settings the SDK reads. RevenueSdk logs the uid, and the services use
 * usedChannel as a default. Requests go out through dataSender, and without it nothing is sent.
 * Values are set only through RevenueConfigBuilder; unset ones keep Java defaults (0 or null), and
 * nothing is validated.
 */
package com.yy.mobile.framework.revenuesdk;

import android.content.Context;

import com.yy.mobile.framework.revenuesdk.baseapi.data.IRevenueDataSender;
import com.yy.mobile.framework.revenuesdk.baseapi.reporter.IReporter;

/**
 * The settings of one revenue instance (one app id): who the user is, which channel and currency
 * it uses, and how requests reach the server.
 */
public class RevenueConfig {
    private long uid;
    /**
     * Revenue passes this to its services, which use it as the channel for requests whose params
     * carry 0.
     */
    private int usedChannel;
    private int currencyType;
    private String countryCode;
    /**
     * Services read it for each request through RevenueConfigCenter rather than keeping it. When
     * it is null, heartbeats are skipped and payment requests fail.
     */
    private IRevenueDataSender dataSender;
    private Context context;
    private String hdid;
    private String clientVersion;
    private IReporter reporter;

    public long getUid() {
        return uid;
    }

    public int getUsedChannel() {
        return usedChannel;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public IRevenueDataSender getDataSender() {
        return dataSender;
    }

    public Context getContext() {
        return context;
    }

    public String getHdid() {
        return hdid;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public IReporter getReporter() {
        return reporter;
    }

    public static final class RevenueConfigBuilder {
        /**
         * The builder fills one config object in place. build therefore returns this same instance
         * every time, and a setter called after build still changes the config already handed out.
         */
        private final RevenueConfig config = new RevenueConfig();

        /**
         * Private, so builders are created only through aRevenueConfig.
         */
        private RevenueConfigBuilder() {
        }

        public static RevenueConfigBuilder aRevenueConfig() {
            return new RevenueConfigBuilder();
        }

        public RevenueConfigBuilder setUid(long uid) {
            config.uid = uid;
            return this;
        }

        public RevenueConfigBuilder setUsedChannel(int usedChannel) {
            config.usedChannel = usedChannel;
            return this;
        }

        public RevenueConfigBuilder setCurrencyType(int currencyType) {
            config.currencyType = currencyType;
            return this;
        }

        public RevenueConfigBuilder setCountryCode(String countryCode) {
            config.countryCode = countryCode;
            return this;
        }

        public RevenueConfigBuilder setDataSender(IRevenueDataSender dataSender) {
            config.dataSender = dataSender;
            return this;
        }

        public RevenueConfigBuilder setContext(Context context) {
            config.context = context;
            return this;
        }

        public RevenueConfigBuilder setHdid(String hdid) {
            config.hdid = hdid;
            return this;
        }

        public RevenueConfigBuilder setClientVersion(String clientVersion) {
            config.clientVersion = clientVersion;
            return this;
        }

        public RevenueConfigBuilder setReporter(IReporter reporter) {
            config.reporter = reporter;
            return this;
        }

        /**
         * No copy is made and nothing is checked. A config built without any setters has uid 0,
         * usedChannel 0 and a null dataSender.
         */
        public RevenueConfig build() {
            return config;
        }
    }
}
