// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

/**
 * The answer to one request: the server's result code (200 when the request was handled), its
 * description, extra information, and the reply message decoded into the type the callback asked
 * for.
 */
public class ServiceResult<T> {
    private final int code;  // not named like the getters: Kotlin reads getX() as property x
    private final String desc;
    private final T body;
    private final String extra;

    public ServiceResult(int resultCode, String description, T message) {
        this(resultCode, description, "", message);
    }

    public ServiceResult(int resultCode, String description, String extraInfo, T message) {
        this.code = resultCode;
        this.desc = description == null ? "" : description;
        this.extra = extraInfo == null ? "" : extraInfo;
        this.body = message;
    }

    public T getMessage() {
        return body;
    }

    public T message() {
        return body;
    }

    public T getData() {
        return body;
    }

    public T getBody() {
        return body;
    }

    public int getResultCode() {
        return code;
    }

    public int resultCode() {
        return code;
    }

    public String getDescription() {
        return desc;
    }

    public String description() {
        return desc;
    }

    public String getExtraInfo() {
        return extra;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{resultCode=" + code + ", description=" + desc + ", message=" + body + "}";
    }
}
