// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api.event;

/** A message the server pushed to one user. */
public class UnicastEvent {
    private final long uid;
    private final String serverName;
    private final String funcName;
    private final byte[] data;
    private final long requestId;

    public UnicastEvent(long uid, String serverName, String funcName, byte[] data) {
        this(uid, serverName, funcName, data, 0L);
    }

    /** With the id of the server's request, for messages the client must acknowledge. */
    public UnicastEvent(long uid, String serverName, String funcName, byte[] data, long requestId) {
        this.requestId = requestId;
        this.uid = uid;
        this.serverName = serverName == null ? "" : serverName;
        this.funcName = funcName == null ? "" : funcName;
        this.data = data == null ? new byte[0] : data;
    }

    public long getUid() {
        return uid;
    }

    public String getServerName() {
        return serverName;
    }

    public String getServiceName() {
        return serverName;
    }

    public String getFuncName() {
        return funcName;
    }

    public String getFunctionName() {
        return funcName;
    }

    /** The function name, which names the pushed message. */
    public String getName() {
        return funcName;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getMessage() {
        return data;
    }

    public long getUserId() {
        return uid;
    }

    public long getRequestId() {
        return requestId;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{uid=" + uid + ", " + serverName + "." + funcName + "}";
    }
}
