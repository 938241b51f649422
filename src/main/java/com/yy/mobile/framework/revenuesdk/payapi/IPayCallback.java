package com.yy.mobile.framework.revenuesdk.payapi;

/**
 * Progress of a payment: onPayStart when the store's purchase screen opens, then onSuccess or
 * onFail once.
 */
public interface IPayCallback<T> {
    void onSuccess(T result);

    void onFail(int code, String failReason);

    void onPayStart();
}
