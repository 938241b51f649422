package com.yy.mobile.framework.revenuesdk.gift;

/**
 * Answer of a gift request, delivered on the main thread.
 */
public interface IGiftRequestCallback<T> {
    void onSuccess(T result);

    void onFail(int code, String failReason);
}
