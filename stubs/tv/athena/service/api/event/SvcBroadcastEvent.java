// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api.event;

/** A message the server pushed to a broadcast group. */
public class SvcBroadcastEvent {
    private final long uid;
    private final long groupType;
    private final long groupId;
    private final String serverName;
    private final String funcName;
    private final byte[] data;

    public SvcBroadcastEvent(long uid, long groupType, long groupId, String serverName, String funcName, byte[] data) {
        this.uid = uid;
        this.groupType = groupType;
        this.groupId = groupId;
        this.serverName = serverName == null ? "" : serverName;
        this.funcName = funcName == null ? "" : funcName;
        this.data = data == null ? new byte[0] : data;
    }

    public long getUid() {
        return uid;
    }

    public long getGroupType() {
        return groupType;
    }

    public long getGroupId() {
        return groupId;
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

    public byte[] getData() {
        return data;
    }

    public byte[] getMessage() {
        return data;
    }

    public long getUserId() {
        return uid;
    }

    /** The kind of message: its function name. */
    public String getMsgType() {
        return funcName;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{uid=" + uid + ", group=" + groupType + ":" + groupId + ", " + serverName + "." + funcName + "}";
    }
}
