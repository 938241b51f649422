// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api.event;

/** A message the server pushed to one user; see {@link tv.athena.service.api.a.b}. */
public class UnicastEvent extends tv.athena.service.api.a.b {
    public UnicastEvent(long uid, String serverName, String funcName, byte[] data) {
        super(uid, serverName, funcName, data);
    }

    public UnicastEvent(long uid, String serverName, String funcName, byte[] data, long requestId) {
        super(uid, serverName, funcName, data, requestId);
    }
}
