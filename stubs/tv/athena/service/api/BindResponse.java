// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

/** The answer to binding a user to the connection. */
public class BindResponse {
    private final long uid;

    public BindResponse(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
