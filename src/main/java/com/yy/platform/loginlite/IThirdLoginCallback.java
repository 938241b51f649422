/*
 * Receives a third-party login's outcome; success carries a ThirdLoginResult.
 */
package com.yy.platform.loginlite;

public interface IThirdLoginCallback {
    void onSuccess(int requestId, ThirdLoginResult result);

    void onFail(int requestId, int errType, int errCode, String description);
}
