/*
 * Holds the product list passed to its constructor and returns that same reference, which may be
 * null, from getProductInfoList().
 */
package com.yy.mobile.framework.revenuesdk.payapi.callbackresult;

import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo;

import java.util.List;

public class ProductListResult {
    private final List<ProductInfo> productInfoList;

    public ProductListResult(List<ProductInfo> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public List<ProductInfo> getProductInfoList() {
        return productInfoList;
    }
}
