package com.yy.mobile.framework.revenuesdk.payapi;

/**
 * The payment channels, each with the class of its IPayMethod.
 */
public enum PayType {
    GOOGLE_PLAY("com.yy.mobile.framework.revenue.gppay.PayMethodImpl");

    private final String payMethodClass;

    PayType(String payMethodClass) {
        this.payMethodClass = payMethodClass;
    }

    public String getPayMethodClass() {
        return payMethodClass;
    }
}
