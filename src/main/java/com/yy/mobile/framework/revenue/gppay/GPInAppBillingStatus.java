/*
 * Each constant pairs a numeric code with a fixed message. valueOf(int) turns a code received from
 * the billing service back into a constant, and a code with no match becomes UNKNOWN.
 */
package com.yy.mobile.framework.revenue.gppay;

/**
 * Response codes of the Google Play billing service, with a message for each.
 */
public enum GPInAppBillingStatus {
    SERVICE_TIMEOUT(-3, "The request has reached the maximum timeout before Google Play responds"),
    FEATURE_NOT_SUPPORTED(-2, "Requested feature is not supported by Play Store on the current device"),
    SERVICE_DISCONNECTED(-1, "Play Store service is not connected now"),
    OK(0, "Success"),
    USER_CANCELED(1, "User pressed back or canceled a dialog"),
    SERVICE_UNAVAILABLE(2, "Network connection is down"),
    BILLING_UNAVAILABLE(3, "Billing API version is not supported for the type requested"),
    ITEM_UNAVAILABLE(4, "Requested product is not available for purchase"),
    DEVELOPER_ERROR(5, "Invalid arguments provided to the API"),
    ERROR(6, "Fatal error during the API action"),
    ITEM_ALREADY_OWNED(7, "Failure to purchase since item is already owned"),
    ITEM_NOT_OWNED(8, "Failure to consume since item is not owned"),
    UNKNOWN(-100, "Unknown error");

    /**
     * Package-private, so code in this package may read it directly instead of through getCode.
     */
    final int code;
    private final String message;

    GPInAppBillingStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The status for a response code; UNKNOWN for a code the service does not define.
     */
    public static GPInAppBillingStatus valueOf(int code) {
        // This is a linear search over all constants. valueOf(7) gives ITEM_ALREADY_OWNED,
        // valueOf(42) matches nothing and gives UNKNOWN, and valueOf(-100) also gives UNKNOWN
        // through its own code. It overloads the enum's built-in valueOf(String), which looks
        // constants up by name.
        for (GPInAppBillingStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
