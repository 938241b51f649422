package com.yy.platform.loginlite;

/**
 * errType of onFail: 0 channel failure, 1 server failure, 3 bad answer or no stored credit, 4
 * login refused.
 */
public interface ICreditLoginCallback {
    void onSuccess(int requestId, LoginResult result);

    void onNext(int requestId, NextVersionInfo info);

    void onFail(int requestId, int errType, int errCode, String description);
}
