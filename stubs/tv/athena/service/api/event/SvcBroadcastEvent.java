// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api.event;

/** A message the server pushed to a broadcast group; see {@link tv.athena.service.api.a.a}. */
public class SvcBroadcastEvent extends tv.athena.service.api.a.a {
    public SvcBroadcastEvent(long uid, long groupType, long groupId, String serverName, String funcName, byte[] data) {
        super(uid, groupType, groupId, serverName, funcName, data);
    }
}
