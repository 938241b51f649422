/*
 * Receives API outcomes: data, an ErrorBean failure, a network error, or a successful call with no
 * data.
 */
package com.yy.mobile.framework.service;

/**
 * 返回 Api 结果的回调
 */
public interface ApiCallback<T> {
    void onSuccess(T data);

    void onFailure(ErrorBean error);

    void onNetworkError();

    void onEmpty(); // 逻辑执行成功，返回数据为空
}
