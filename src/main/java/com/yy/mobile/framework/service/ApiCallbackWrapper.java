/*
 * Extends ApiCallback with onDataBack, a second method that also receives result data.
 */
package com.yy.mobile.framework.service;

/**
 * 提供数据回调的 {@link ApiCallback}
 */
public interface ApiCallbackWrapper<T> extends ApiCallback<T> {
    void onDataBack(T data);
}
