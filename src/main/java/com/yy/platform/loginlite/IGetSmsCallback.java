/*
 * Receives one SMS-code request's outcome; onNext also carries the server's code and description.
 */
package com.yy.platform.loginlite;

public interface IGetSmsCallback {
    void onSuccess(int requestId);

    void onNext(int requestId, int code, String description, NextVersionInfo info);

    void onFail(int requestId, int errType, int errCode, String description);
}
