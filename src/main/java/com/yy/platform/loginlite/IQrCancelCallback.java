/*
 * Receives the outcome of cancelling a QR login, keyed by request id.
 */
package com.yy.platform.loginlite;

public interface IQrCancelCallback {
    void onSuccess(int requestId);

    void onFail(int requestId, int errType, int errCode, String description);
}
