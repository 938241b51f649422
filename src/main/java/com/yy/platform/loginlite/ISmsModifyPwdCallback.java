package com.yy.platform.loginlite;

/**
 * onSuccess means the server answered: code and description are its result.
 */
public interface ISmsModifyPwdCallback {
    void onSuccess(int requestId, int code, String description);

    void onFail(int requestId, int errType, int errCode, String description);
}
