package com.yy.platform.baseservice;

/**
 * Callbacks of the calls made on the service channel. sdkResCode is the channel's own result
 * ({@link ConstCode.SdkResCode}); when it is {@link ConstCode.SdkResCode#RECV_RESPONSE} the server
 * answered and srvResCode is the server's failure ({@link ConstCode.SrvResCode}).
 */
public interface IRPCChannel {

    interface RPCCallback<T> {
        void onSuccess(int requestId, T response);

        void onFail(int requestId, int sdkResCode, int srvResCode, Exception exception);
    }

    /**
     * Like RPCCallback, with the trace id that the call carried.
     */
    interface RPCCallbackWithTrace {
        void onSuccess(int requestId, String trace, Object response);

        void onFail(int requestId, String trace, int sdkResCode, int srvResCode, Exception exception);
    }
}
