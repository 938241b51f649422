/*
 * Receives an SMS registration's outcome; success carries the new login result.
 */
package com.yy.platform.loginlite;

public interface ISmsRegisterCallback {
    void onSuccess(int requestId, LoginResult result);

    void onFail(int requestId, int errType, int errCode, String description);
}
