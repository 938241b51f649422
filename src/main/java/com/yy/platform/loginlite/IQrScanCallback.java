package com.yy.platform.loginlite;

/**
 * onSuccess carries the scanned app's information.
 */
public interface IQrScanCallback {
    void onSuccess(int requestId, String appInfo);

    void onFail(int requestId, int errType, int errCode, String description);
}
