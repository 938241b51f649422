package com.yy.platform.loginlite;

/**
 * errType of onFail: 0 channel failure, 1 server failure, 3 bad answer, 4 login refused (errCode is
 * the server's code).
 */
public interface IPasswordLoginCallback {
    void onSuccess(int requestId, LoginResult result);

    void onNext(int requestId, int code, String description, NextVersionInfo info);

    void onFail(int requestId, int errType, int errCode, String description);
}
