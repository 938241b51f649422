package com.yy.mobile.framework.revenuesdk.payapi.request;

/**
 * Asks for the products on sale for a currency.
 */
public class QueryCurrencyReqParams extends PayReqParams {
}
