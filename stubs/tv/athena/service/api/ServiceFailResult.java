// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

/**
 * Why a request or subscription failed: a code and a description.
 */
public class ServiceFailResult {
    /** No server answers requests. */
    public static final int CODE_NO_SERVER = -1;
    /** The server failed while handling the request. */
    public static final int CODE_SERVER_ERROR = -2;
    /** The reply could not be read as the expected message. */
    public static final int CODE_BAD_REPLY = -3;

    private final int code;
    private final String description;

    public ServiceFailResult(int code, String description) {
        this.code = code;
        this.description = description == null ? "" : description;
    }

    public int getCode() {
        return code;
    }

    public int code() {
        return code;
    }

    public int getResultCode() {
        return code;
    }

    public int resultCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String description() {
        return description;
    }

    public String getMessage() {
        return description;
    }

    public int getFailCode() {
        return code;
    }

    public String getReason() {
        return description;
    }

    @Override
    public String toString() {
        return "ServiceFailResult{code=" + code + ", description=" + description + "}";
    }
}
