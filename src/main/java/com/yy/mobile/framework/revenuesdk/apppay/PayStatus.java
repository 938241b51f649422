/*
 * Fixed failure outcomes of a payment request, each pairing the server's negative result code with
 * a readable message; matching a server code means comparing it with getCode.
 */
package com.yy.mobile.framework.revenuesdk.apppay;

/**
 * Failure codes the revenue server gives to payment requests.
 */
public enum PayStatus {
    FAIL(-1, "payment failed"),
    CAN_NOT_USE(-31, "the account is frozen and cannot pay"),
    PRODUCT_NOT_EXIST(-32, "the product does not exist");

    private final int code;
    private final String message;

    PayStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
