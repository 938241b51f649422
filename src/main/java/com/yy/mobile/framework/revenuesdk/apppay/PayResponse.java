/*
 * Reads a payment answer's own fields. The base class takes the common ones first, then parse
 * pulls the order id and turns each object in the productList array into a ProductInfo, with zero
 * or empty defaults for missing keys.
 */
package com.yy.mobile.framework.revenuesdk.apppay;

import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.BaseJsonResponse;
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of a payment request: the product list, or the order id.
 */
class PayResponse extends BaseJsonResponse {
    /**
     * These fields have no initializers because parse runs inside the super constructor, before
     * this class's field initializers. An initializer here would overwrite what parse stored.
     */
    private String orderId;
    private List<ProductInfo> productList;

    PayResponse(String jsonMsg) {
        super(jsonMsg);
    }

    @Override
    protected void parse(JSONObject json) {
        orderId = json.optString("orderId", "");
        // A new list is made on every parse, so getProductList is never null; with no productList
        // array it is empty.
        productList = new ArrayList<>();
        JSONArray array = json.optJSONArray("productList");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                // Array entries that are not objects, such as numbers or null, are skipped instead
                // of failing the whole list.
                if (obj == null) {
                    continue;
                }
                ProductInfo info = new ProductInfo();
                info.cid = obj.optInt("cid", 0);
                info.productId = obj.optString("productId", "");
                info.name = obj.optString("name", "");
                info.level = obj.optInt("level", 0);
                info.chargeRate = obj.optDouble("chargeRate", 0);
                info.srcAmount = obj.optDouble("srcAmount", 0);
                info.srcCurrencySymbol = obj.optString("srcCurrencySymbol", "");
                info.destAmount = obj.optLong("destAmount", 0);
                productList.add(info);
            }
        }
    }

    String getOrderId() {
        return orderId;
    }

    List<ProductInfo> getProductList() {
        return productList;
    }
}
