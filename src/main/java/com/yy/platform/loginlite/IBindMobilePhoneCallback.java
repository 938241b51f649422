/*
 * Receives one phone-binding request's outcome: success, a further verification step, or failure.
 */
package com.yy.platform.loginlite;

public interface IBindMobilePhoneCallback {
    void onSuccess(int requestId);

    void onNext(int requestId, NextVersionInfo info);

    void onFail(int requestId, int errType, int errCode, String description);
}
