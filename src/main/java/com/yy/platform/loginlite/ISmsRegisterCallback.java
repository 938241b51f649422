package com.yy.platform.loginlite;

public interface ISmsRegisterCallback {
    void onSuccess(int requestId, LoginResult2 result);

    void onFail(int requestId, int errType, int errCode, String description);
}
