/*
 * Groups two separate sets of integer codes, the channel's own results and the server's, each with
 * a desc method that turns a code into short readable text. The two sets share no values, but each
 * desc only knows its own set, so the caller must pass a code to the matching one.
 */
package com.yy.platform.baseservice;

/**
 * Result codes of the service channel and their descriptions.
 */
public final class ConstCode {

    /**
     * No instances; only the nested constants and static methods are used.
     */
    private ConstCode() {
    }

    /**
     * The channel's own result of a call.
     */
    public static final class SdkResCode {
        public static final int SUCCESS = 0;
        /** The server answered with a failure: see the server code. */
        public static final int RECV_RESPONSE = 1;
        /**
         * Every failure the channel finds itself is negative; 0 and 1 are the only non-negative
         * codes in this set.
         */
        public static final int TIMEOUT = -1;
        public static final int NETWORK_UNAVAILABLE = -2;
        public static final int NOT_BOUND = -3;
        public static final int CHANNEL_CLOSED = -4;
        public static final int INVALID_PARAM = -5;

        private SdkResCode() {
        }

        /**
         * Unknown codes fall back to text carrying the number, so the result is never null.
         * Example: desc(-9) gives "sdk error -9".
         */
        public static String desc(int code) {
            switch (code) {
                case SUCCESS:
                    return "success";
                case RECV_RESPONSE:
                    return "server returned a failure";
                case TIMEOUT:
                    return "request timed out";
                case NETWORK_UNAVAILABLE:
                    return "network unavailable";
                case NOT_BOUND:
                    return "user not bound";
                case CHANNEL_CLOSED:
                    return "channel closed";
                case INVALID_PARAM:
                    return "invalid parameter";
                default:
                    return "sdk error " + code;
            }
        }
    }

    /**
     * The server's result of a call, HTTP-like.
     */
    public static final class SrvResCode {
        /**
         * Values match HTTP status numbers; 200 is the only success in this set.
         */
        public static final int SUCCESS = 200;
        public static final int BAD_REQUEST = 400;
        public static final int UNAUTHORIZED = 401;
        public static final int FORBIDDEN = 403;
        public static final int NOT_FOUND = 404;
        public static final int TOO_MANY_REQUESTS = 429;
        public static final int SERVER_ERROR = 500;
        public static final int SERVICE_UNAVAILABLE = 503;
        public static final int GATEWAY_TIMEOUT = 504;

        private SrvResCode() {
        }

        /**
         * Any code not listed yields "server error N"; for example, 502 gives "server error 502".
         */
        public static String desc(int code) {
            switch (code) {
                case SUCCESS:
                    return "success";
                case BAD_REQUEST:
                    return "bad request";
                case UNAUTHORIZED:
                    return "unauthorized";
                case FORBIDDEN:
                    return "forbidden";
                case NOT_FOUND:
                    return "service or function not found";
                case TOO_MANY_REQUESTS:
                    return "too many requests";
                case SERVER_ERROR:
                    return "server error";
                case SERVICE_UNAVAILABLE:
                    return "service unavailable";
                case GATEWAY_TIMEOUT:
                    return "service timed out";
                default:
                    return "server error " + code;
            }
        }
    }
}
