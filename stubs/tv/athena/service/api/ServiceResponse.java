// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

/** The answer to one request; see {@link ServiceResult}. */
public class ServiceResponse<T> extends ServiceResult<T> {
    public ServiceResponse(int resultCode, String description, T message) {
        super(resultCode, description, message);
    }

    public ServiceResponse(int resultCode, String description, String extraInfo, T message) {
        super(resultCode, description, extraInfo, message);
    }
}
