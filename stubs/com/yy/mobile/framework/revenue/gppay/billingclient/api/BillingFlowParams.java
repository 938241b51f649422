// Stand-in for the Google Play Billing client library (repackaged under gppay.billingclient.api),
// which is not served here. Billing is never available: every purchase answers unpaid.
package com.yy.mobile.framework.revenue.gppay.billingclient.api;

public class BillingFlowParams {
    private String sku;
    private String type;
    private String payload;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return sku;
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public Builder setType(String type) {
            params.type = type;
            return this;
        }

        public Builder setPayload(String payload) {
            params.payload = payload;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
