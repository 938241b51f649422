package com.yy.mobile.framework.revenuesdk.payapi.bean;

/**
 * A currency product on sale: pay srcAmount (in srcCurrencySymbol) to get destAmount.
 */
public class ProductInfo {
    public int cid;
    public String productId;
    public String name;
    public int level;
    public double chargeRate;
    public double srcAmount;
    public String srcCurrencySymbol;
    public long destAmount;

    @Override
    public String toString() {
        return "ProductInfo{productId='" + productId + "', srcAmount=" + srcAmount + ", destAmount=" + destAmount + '}';
    }
}
