/*
 * Holds the request and response types of one server call. The request names the service and
 * function and carries the encoded bytes with optional header and routing maps. The response
 * returns the caller's context, a result code, the bytes and headers. Fields are final, but arrays
 * and maps are stored as given, so later changes to them show through.
 */
package com.yy.platform.baseservice.task;

import java.util.Map;

/**
 * A call to a server function over the service channel.
 */
public final class RPCTask {

    private RPCTask() {
    }

    public static final class RequestParam {
        /** Caller's context, sent back unchanged; may be empty. */
        public final String mContext;
        public final String mServiceName;
        public final String mFunctionName;
        public final byte[] mRequestData;
        /** How the data is encoded, e.g. "yy-rp-pb"; empty for the default. */
        public final String mProtoType;
        public final Map<String, String> mHeaders;
        public final Map<String, String> mRouteArgs;
        public final Map<String, String> mClientHeaders;

        public RequestParam(String serviceName, String functionName, byte[] requestData) {
            // Uses empty strings for context and proto type and null for all three maps, so code
            // reading the maps must handle null.
            this("", serviceName, functionName, requestData, "", null, null, null);
        }

        public RequestParam(String context, String serviceName, String functionName, byte[] requestData,
                            String protoType, Map<String, String> headers, Map<String, String> routeArgs,
                            Map<String, String> clientHeaders) {
            mContext = context;
            mServiceName = serviceName;
            mFunctionName = functionName;
            mRequestData = requestData;
            mProtoType = protoType;
            mHeaders = headers;
            mRouteArgs = routeArgs;
            mClientHeaders = clientHeaders;
        }
    }

    public static final class ResponseParam {
        public final String mContext;
        public final int mResCode;
        public final byte[] mResponseData;
        public final Map<String, String> mHeaders;

        public ResponseParam(String context, int resCode, byte[] responseData, Map<String, String> headers) {
            mContext = context;
            mResCode = resCode;
            mResponseData = responseData;
            mHeaders = headers;
        }
    }
}
