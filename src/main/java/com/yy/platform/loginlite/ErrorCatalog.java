/*
 * Turns the login SDK's own numeric error codes into text; ErrorTable holds the named codes and
 * their descriptions.
 */
package com.yy.platform.loginlite;

/**
 * The login SDK's own error codes (errType 3 of the callbacks).
 */
public final class ErrorCatalog {

    private ErrorCatalog() {
    }

    public static final class ErrorTable {
        public static final int PARSE_ERROR = 0;
        public static final int NO_CREDIT = 1;
        public static final int NOT_INITIALIZED = 2;

        private ErrorTable() {
        }

        public static String desc(int code) {
            switch (code) {
                case PARSE_ERROR:
                    return "bad answer from server";
                case NO_CREDIT:
                    return "no stored credit for this user, log in again";
                case NOT_INITIALIZED:
                    return "login sdk not initialized";
                // Codes without a name still get text carrying the number, so desc(9) returns
                // "login error 9".
                default:
                    return "login error " + code;
            }
        }
    }
}
