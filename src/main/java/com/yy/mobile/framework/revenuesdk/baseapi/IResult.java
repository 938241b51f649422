package com.yy.mobile.framework.revenuesdk.baseapi;

/**
 * Answer of an asynchronous revenue call: one of the two methods is called once.
 */
public interface IResult<T> {
    void onSuccess(T result);

    void onFail(int code, String failReason);
}
